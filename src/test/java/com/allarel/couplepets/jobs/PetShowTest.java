/*
 * Drives the pet-show screens end to end under Robolectric against the server that AppHost starts
 * once per class. Each test launches the app, usually seeds data through api() calls to "/pet/v1"
 * endpoints, then taps views and checks toasts, adapters, Room rows, overlay windows and the
 * server's own answers. The helpers share one way of finding things: layout() forces a fixed-size
 * layout so that item() can take bound RecyclerView rows, AppHost.follow() and idleUntil() wait
 * for the next activity or a condition, and page(), fragment(), menu() and action() reach the list
 * fragments and their menus. Several checks read the first item of a server or adapter list, so
 * they depend on that list's order.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.ChoicePetDialog;
import com.allarel.couplepets.dialog.MoreActionDialog;
import com.allarel.couplepets.dialog.PetActionEditDialog;
import com.allarel.couplepets.dialog.PetShowShareDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.module.feed.publisher.PublisherActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.petshow.details.PetShowDetailsActivity;
import com.allarel.couplepets.module.petshow.edit.PetShowEditActivity;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.petshow.mypetshow.MyPetShowActivity;
import com.allarel.couplepets.module.petshow.mypetshow.fragment.MyPetShowListFragment;
import com.allarel.couplepets.module.petshow.popular.PopularPetShowActivity;
import com.allarel.couplepets.module.petshow.recommend.PetShowRecommendActivity;
import com.allarel.couplepets.utils.RegexUtil;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.guideview.MaskView;
import com.allarel.cppets.R;
import com.prisavia.lib_data.local.database.data.ScriptData;
import com.prisavia.lib_data.local.database.provider.script.ScriptRepository;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMMessage;

import kotlin.io.FilesKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PetShowTest {
    /**
     * XIAO_CONG is the pid bought, chosen and scripted throughout. HELPER is a second uid: it owns
     * shows made for other users to see, and it is the chat partner in the sharing test.
     */
    static final long XIAO_CONG = 576321958930153472L, HELPER = 10000L;

    /**
     * Runs once before any test in the class, so every test talks to the same started server.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** A phone as the user has it: room on the disk for pet downloads, "draw over other apps" granted in the settings. */
    static MainTabActivity launch() {
        // The grants come first so that the app already finds them when it starts.
        Steps.deviceGrants();
        return AppHost.launch();
    }

    /**
     * Follows GlobalData's current user chain, so it only works once a user is in place, as after
     * launch(); with none, the chain throws NullPointerException.
     */
    static long uid() {
        return GlobalData.getInstance().currentUser.user.uid;
    }

    /**
     * The body always starts with the caller's uid, then takes kv as key/value pairs. For example,
     * api("/pets/buy", 7, "pid", X) posts {"uid":7,"pid":X} to "/pet/v1/pets/buy". kv must hold an
     * even count with String keys; a "uid" key would overwrite the first entry.
     */
    static JSONObject api(String path, long uid, Object... kv) {
        JSONObject body = new JSONObject().fluentPut("uid", uid);
        for (int i = 0; i < kv.length; i += 2) {
            body.put((String) kv[i], kv[i + 1]);
        }
        return AppHost.api("/pet/v1" + path, body);
    }

    /** A show of one talking 小聪, made on the server by its owner. */
    static long show(long owner, String name, int draft) {
        // One talk action: bubble text "hi" for "1000", entering and staying at the bottom border
        // at 50 percent. Every value is sent as a string.
        JSONObject talk = new JSONObject().fluentPut("ref", "talk").fluentPut("duration", "1000").fluentPut("content", "hi")
                .fluentPut("startBorderType", "BOTTOM").fluentPut("startPercent", "50").fluentPut("percent", "50").fluentPut("borderType", "BOTTOM");
        // Binds the talk action to XIAO_CONG, so each show made here has exactly one pet and one
        // action.
        JSONObject behavior = new JSONObject().fluentPut("pid", XIAO_CONG).fluentPut("borderType", "BOTTOM").fluentPut("endBorderType", "BOTTOM")
                .fluentPut("actionRefs", Collections.singletonList(talk));
        // draft is passed as isDraft: 0 gives a published show, as for the HELPER shows, and 1
        // gives a draft, as for "草稿秀". The new show's id is read from the reply's scriptId.
        return api("/script/edit", owner, "name", name, "isDraft", draft, "behaviors", Collections.singletonList(behavior)).getLongValue("scriptId");
    }

    /**
     * Measures and lays out at a fixed 720x1520 px, so that sizes, positions and bound rows are
     * current before a lookup or a touch.
     */
    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1520, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1520);
        return view;
    }

    /**
     * Lays out the whole window first, so the holder for position exists if it fits on screen. A
     * position that is not bound gives a null holder, and .itemView then throws, which is why
     * choose() scrolls before calling this.
     */
    static View item(RecyclerView list, int position) {
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lays out the window, then collects the text shown under view, so that rows bound by the
     * layout are included.
     */
    static String shown(View view) {
        layout(view.getRootView());
        return AppHost.texts(view);
    }

    /**
     * Only the most recent toast counts, and it may be left over from an earlier step, so tests
     * compare it inside idleUntil instead of reading it once.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the popular shows from the home button. Then it waits up to 3000 ms for at least one
     * show; the wait's result is not asserted, so an empty list only shows up in later checks.
     */
    static PopularPetShowActivity popular(MainTabActivity main) {
        main.findViewById(R.id.homepage_action_pet_show).performClick();
        PopularPetShowActivity popular = AppHost.follow(PopularPetShowActivity.class);
        AppHost.idleUntil(() -> popular.petShowListAdapter.getData().size() > 0, 3000);
        return popular;
    }

    /** The show editor opened from the popular shows by a user who has 小聪. */
    static PetShowEditActivity editor() {
        // Buys XIAO_CONG on the server before the editor opens, so the editor's pet list includes
        // it.
        MainTabActivity main = launch();
        api("/pets/buy", uid(), "pid", XIAO_CONG);
        popular(main).headerBinding.rlCreate.performClick();
        return followEditor();
    }

    /** The show editor just opened, once the user's pets have loaded for the chooser. */
    static PetShowEditActivity followEditor() {
        PetShowEditActivity edit = AppHost.follow(PetShowEditActivity.class);
        // allPetList turning non-null marks the chooser's data as ready. As in popular(), a
        // timeout is not asserted here.
        AppHost.idleUntil(() -> edit.mPresenter.allPetList != null, 3000);
        return edit;
    }

    /** Picks 小聪 in the pet chooser and confirms. */
    static void choose(ChoicePetDialog choice) {
        // Scans rows until one has XIAO_CONG's pid, so the pet must be in the chooser's list.
        int row = 0;
        while (choice.mChoicePetAdapter.getItem(row).pid != XIAO_CONG) {
            row++;
        }
        // Scrolls first, so that item() finds a bound holder for a row that starts off screen.
        choice.mPetBinding.rvPet.scrollToPosition(row);
        Steps.touch(item(choice.mPetBinding.rvPet, row));
        Steps.touch(choice.mPetBinding.tvChoiceCancel);
    }

    /**
     * Returns the MyPetShowActivity tab whose pageType matches type. It returns null if that
     * fragment is not attached yet.
     */
    static MyPetShowListFragment page(MyPetShowActivity my, int type) {
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPetShowListFragment && ((MyPetShowListFragment) f).pageType == type) {
                return (MyPetShowListFragment) f;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the given type, or null if there is none.
     */
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the menu of a creation or draft row and taps one of its entries. */
    static void menu(MyPetShowListFragment list, int row, String action) {
        // The 100 ms idle lets the MoreActionDialog attach as a child fragment before action()
        // looks for it.
        item(list.binding.petList, row).findViewById(R.id.pet_show_more).performClick();
        AppHost.idle(100);
        action(list, action);
    }

    static void action(MyPetShowListFragment list, String action) {
        // Expects a MoreActionDialog among the list's child fragments. The row tapped is where
        // action sits in more.menus, so action must be one of its labels.
        MoreActionDialog more = fragment(list.getChildFragmentManager().getFragments(), MoreActionDialog.class);
        RecyclerView actions = more.binding.actionList;
        layout(actions);
        item(actions, more.menus.indexOf(action)).performClick();
        AppHost.idle(100);
    }

    /**
     * Flattens every action's content across all behaviors, in server order. For a show made by
     * show(), the result is ["hi"].
     */
    static List<String> contents(JSONObject show) {
        List<String> out = new ArrayList<>();
        for (Object b : show.getJSONArray("behaviors")) {
            for (Object a : ((JSONObject) b).getJSONArray("actionRefs")) {
                out.add(((JSONObject) a).getString("content"));
            }
        }
        return out;
    }

    /** A popular show's pets are downloaded and act it out on the desktop; applying it binds it to them, kept in Room. */
    @Test
    public void popularShowPlaysOnDesktopAndIsApplied() {
        PopularPetShowActivity popular = popular(launch());
        // The cover at adapter position 1 is expected to open data item 0 (see the assertion on
        // sid), with the header taking position 0.
        long sid = popular.petShowListAdapter.getItem(0).scriptId;
        item(popular.binding.petShowList, 1).findViewById(R.id.pet_show_cover).performClick();
        // The 8000 ms allows for the pets' resources to download before the preview is added.
        assertTrue(AppHost.idleUntil(() -> popular.mPreviewShowDialog != null && popular.mPreviewShowDialog.isAdded(), 8000));
        PreviewShowDialog preview = popular.mPreviewShowDialog;
        assertEquals(sid, preview.mBean.scriptId);
        List<Long> acting = new ArrayList<>();
        // Each pet acting on the desktop is a PetView added to the WindowManager. Only the views
        // whose config.sid is this show are collected.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof PetView && ((PetView) v).config.sid == sid) {
                acting.add(((PetView) v).config.pid);
            }
        }
        List<Long> pets = new ArrayList<>();
        for (PetBean pet : preview.mBean.getPets()) {
            pets.add(pet.pid);
        }
        // The lists are compared in order, so the overlays must have been added in the order of
        // the bean's pets.
        assertEquals(pets, acting);

        // Applying shows the toast and hides the apply button, so the same preview cannot apply
        // twice.
        preview.mShowBinding.tvApplication.performClick();
        assertTrue(AppHost.idleUntil(() -> "应用成功".equals(toast()), 3000));
        assertEquals(View.GONE, preview.mShowBinding.tvApplication.getVisibility());
        long pid = pets.get(0);
        // The server's script list for the first pet must now contain sid, matched as the
        // "scriptId": text in its JSON.
        assertTrue(api("/pets/script", uid(), "pid", pid).toJSONString().contains("\"scriptId\":" + sid));
        // The Room copy may be written after the toast, so the repository's first emission for pid
        // is polled until it holds sid.
        assertTrue(AppHost.idleUntil(() -> {
            for (ScriptData s : ScriptRepository.INSTANCE.listScript(pid).blockingFirst()) {
                if (s.getScriptId() == sid) {
                    return true;
                }
            }
            return false;
        }, 3000));
        preview.mShowBinding.ivPreviewClose.performClick();
    }

    /** A popular show, and one on a pet's show page, whose pets' archives are on the phone but not unpacked: they are unpacked in the background as its info arrives, and it plays without a download. */
    @Test
    public void cachedArchivesOfAShowUnpackInTheBackground() throws Exception {
        MainTabActivity main = launch();
        PopularPetShowActivity popular = popular(main);
        // Caching happens before the tap, so that when the show's info arrives the app finds zips
        // but no unpacked folders.
        List<Long> pids = cacheArchives(popular.petShowListAdapter.getItem(0).scriptId);
        item(popular.binding.petShowList, 1).findViewById(R.id.pet_show_cover).performClick();
        // Called right after the tap, before any idle, so the unpacking has to progress off the
        // main looper for this wait to pass.
        awaitUnpacked(pids);
        assertTrue(AppHost.idleUntil(() -> popular.mPreviewShowDialog != null && popular.mPreviewShowDialog.isAdded(), 8000));
        popular.mPreviewShowDialog.mShowBinding.ivPreviewClose.performClick();

        // the same on a pet's show page
        PetShowDetailsActivity details = petShows(main);
        PetShowBean recommended = details.mRecommendAdapter.getItem(0);
        // The same state is set up for the first recommended show on the pet's page.
        pids = cacheArchives(recommended.scriptId);
        item(details.mBinding.rvShowRecommend, 0).findViewById(R.id.pet_show_cover).performClick();
        awaitUnpacked(pids);
        // isFinish on the bean is taken as the sign that the show has played without a download.
        assertTrue(AppHost.idleUntil(() -> recommended.isFinish, 8000));
    }

    /** Puts the archives of a show's pets on the phone, not unpacked. */
    static List<Long> cacheArchives(long sid) throws Exception {
        List<Long> pids = new ArrayList<>();
        // The pets and their petZip URLs come from the server's /script/info for sid.
        for (Object pet : api("/script/info", uid(), "sid", sid).getJSONArray("pets")) {
            long pid = ((JSONObject) pet).getLongValue("pid");
            // Removes the unpacked folder, so that only the archive is left on the phone.
            FilesKt.deleteRecursively(new File(PetResourceCheckUtils.PET_RESOURCE_ROOT + pid));
            try (InputStream in = new URL(((JSONObject) pet).getString("petZip")).openStream()) {
                // REPLACE_EXISTING lets a zip left by an earlier run be overwritten instead of
                // failing.
                Files.copy(in, Paths.get(PetResourceCheckUtils.PET_ZIP_ROOT + pid), StandardCopyOption.REPLACE_EXISTING);
            }
            pids.add(pid);
        }
        // The pids are returned in the server's order, for awaitUnpacked().
        return pids;
    }

    /** Waits for the archives to be unpacked, with the main thread left alone meanwhile. */
    static void awaitUnpacked(List<Long> pids) throws InterruptedException {
        // Polls every 20 ms until every pid passes the check, or until an 8000 ms deadline. The
        // final assertion repeats the check, so a timeout fails the test.
        long end = System.currentTimeMillis() + 8000;
        while (!pids.stream().allMatch(pid -> PetResourceCheckUtils.check(pid, false)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(pids.stream().allMatch(pid -> PetResourceCheckUtils.check(pid, false)));
    }

    /** 小聪's page of shows, opened from its detail. */
    static PetShowDetailsActivity petShows(MainTabActivity main) {
        PetDetailActivity.start(main, String.valueOf(XIAO_CONG));
        PetDetailActivity detail = AppHost.follow(PetDetailActivity.class);
        RecyclerView sections = detail.binding.recyclerView;
        // The show section's flag must be set before its "more" link can exist.
        assertTrue(AppHost.idleUntil(() -> detail.petDetailPetShowTitleAdapter.show, 5000));
        // Scrolls one position further each pass until the "more" link is bound and found by the
        // layout.
        for (int i = 0; layout(sections).findViewById(R.id.more_pet_show) == null; i++) {
            sections.scrollToPosition(i);
        }
        detail.findViewById(R.id.more_pet_show).performClick();
        PetShowDetailsActivity details = AppHost.follow(PetShowDetailsActivity.class);
        // Both adapters are created after the page loads; tests read from both of them.
        assertTrue(AppHost.idleUntil(() -> details.mAddedAdapter != null && details.mRecommendAdapter != null, 3000));
        return details;
    }

    /** A preview open when the phone is turned comes back playing the same show, and closes. */
    @Test
    @Config(application = PetDetailTest.NewProcess.class)
    public void previewComesBackWhenTurned() {
        // Launching may start other activities before this one, so started intents are taken until
        // the one for PopularPetShowActivity.
        launch().findViewById(R.id.homepage_action_pet_show).performClick();
        Intent shows;
        do {
            shows = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!PopularPetShowActivity.class.getName().equals(shows.getComponent().getClassName()));
        // The activity is built by its own controller, not followed, so that recreate() is
        // available to simulate turning the phone.
        ActivityController<PopularPetShowActivity> screen = Robolectric.buildActivity(PopularPetShowActivity.class, shows).setup();
        PopularPetShowActivity popular = screen.get();
        AppHost.idleUntil(() -> popular.petShowListAdapter.getData().size() > 0, 3000);
        long sid = popular.petShowListAdapter.getItem(0).scriptId;
        item(popular.binding.petShowList, 1).findViewById(R.id.pet_show_cover).performClick();
        assertTrue(AppHost.idleUntil(() -> popular.mPreviewShowDialog != null && popular.mPreviewShowDialog.isAdded(), 8000));

        // Recreation destroys the activity and builds a new one. The 300 ms idle lets the restored
        // preview fragment come back and show.
        screen.recreate();
        AppHost.idle(300);
        // The preview is looked up in the new activity's fragment manager under TAG, which proves
        // it was restored rather than kept.
        PreviewShowDialog preview = (PreviewShowDialog) screen.get().getSupportFragmentManager().findFragmentByTag(PopularPetShowActivity.TAG);
        assertEquals(sid, preview.mBean.scriptId);
        assertTrue(preview.getDialog().isShowing());
        preview.mShowBinding.ivPreviewClose.performClick();
        AppHost.idle(100);
        // Closing must detach the restored fragment, not just hide its dialog.
        assertFalse(preview.isAdded());
    }

    /** A pet's shows: the ones I added, the recommended ones and more of them; removing two added ones unbinds both. */
    @Test
    public void showsOfOnePetListedAndRemoved() {
        MainTabActivity main = launch();
        // Makes six published shows, "小聪秀0" to "小聪秀5", owned by HELPER.
        for (int i = 0; i < 6; i++) {
            show(HELPER, "小聪秀" + i, 0);
        }
        // Binds the first two results. The checks below expect them to be "小聪秀5" and "小聪秀4", so
        // this endpoint lists the newest first.
        JSONArray newest = api("/script/pet/more", uid(), "pid", XIAO_CONG).getJSONArray("scripts");
        api("/script/bind", uid(), "sid", newest.getJSONObject(0).getLongValue("scriptId"));
        api("/script/bind", uid(), "sid", newest.getJSONObject(1).getLongValue("scriptId"));
        PetShowDetailsActivity details = petShows(main);
        String added = shown(details.mBinding.rvShowAdded);
        assertTrue(added, added.contains("小聪秀5") && added.contains("小聪秀4"));
        // More than six rows means the page lists other shows besides the ones made here.
        assertTrue(details.mRecommendAdapter.getData().size() > 6);

        details.mBinding.tvShowDetailsMore.performClick();
        PetShowRecommendActivity more = AppHost.follow(PetShowRecommendActivity.class);
        assertTrue(AppHost.idleUntil(() -> more.mListAdapter != null && more.mListAdapter.getData().size() > 6, 3000));
        assertTrue(shown(more.mRecommendBinding.rvRecommend).contains("小聪秀0"));

        // The first tap enters edit mode, the cover taps select two rows, and the label then
        // changes to "移除". The second tap asks for confirmation in a dialog.
        details.mBinding.tvManagerEdit.performClick();
        item(details.mBinding.rvShowAdded, 0).findViewById(R.id.pet_show_cover).performClick();
        item(details.mBinding.rvShowAdded, 1).findViewById(R.id.pet_show_cover).performClick();
        assertEquals("移除", details.mBinding.tvManagerEdit.getText().toString());
        details.mBinding.tvManagerEdit.performClick();
        dialog().findViewById(R.id.sure).performClick();
        assertTrue(AppHost.idleUntil(() -> "我的创作被移除后会放进草稿箱".equals(toast()), 3000));
        for (PetShowBean left : details.mAddedAdapter.getData()) {
            assertFalse(left.name, left.name.equals("小聪秀5") || left.name.equals("小聪秀4"));
        }
        // Checks the server's bound list as well, so the removal has to reach the server and not
        // just the adapter.
        String bound = api("/script/pet/info", uid(), "pid", XIAO_CONG).getJSONArray("addedScripts").toJSONString();
        assertFalse(bound, bound.contains("小聪秀5") || bound.contains("小聪秀4"));
    }

    /** A finger on the middle of the hole that the editor's guide step now showing leaves in its mask. */
    static void tapGuideHole(PetShowEditActivity edit) {
        // Waits until the current guide step has drawn its mask.
        assertTrue(AppHost.idleUntil(() -> edit.guideList.get(edit.currentGuideIndex).mMaskView != null, 3000));
        RectF hole = edit.guideList.get(edit.currentGuideIndex).mMaskView.mTargetRect;
        // The touch goes to the decor view at the hole's center, so mTargetRect is taken to be in
        // the decor view's coordinates.
        Steps.touch(edit.getWindow().getDecorView(), hole.centerX(), hole.centerY());
    }

    /** On the first open the guide leads, by touch, through adding a pet and an action and playing them; the show of one text line is saved and listed in my creations; a new show with a recorded voice line is kept as a draft on leaving, then edited from the drafts and published with the same voice line. */
    @Test
    public void showSavedAsDraftThenEditedAndPublished() throws Exception {
        PetShowEditActivity guided = editor();
        // needGuide is true on the first open of the editor.
        assertTrue(guided.needGuide);
        tapGuideHole(guided);
        assertTrue(AppHost.idleUntil(() -> guided.mPetDialog != null && guided.mPetDialog.isShowing(), 3000));
        choose(guided.mPetDialog);
        // the chosen pet's download lands (the default cover is drawn from its frames)
        AppHost.idleUntil(() -> PetResourceCheckUtils.check(XIAO_CONG, false), 8000);

        tapGuideHole(guided);
        assertTrue(AppHost.idleUntil(() -> guided.mEditDialog != null && guided.mEditDialog.isShowing(), 3000));
        PetActionEditDialog action = guided.mEditDialog;
        // Chooses a text bubble, types it, then sets the start point at the bottom border's third
        // point.
        Steps.touch(action.binding.text);
        action.binding.textInput.setText("你好呀");
        Steps.touch(action.binding.startPoint.binding.bottom);
        Steps.touch(action.binding.startPoint.binding.point3);
        Steps.touch(action.binding.confirm);
        tapGuideHole(guided);
        assertTrue("the show plays and the guide ends", AppHost.idleUntil(() -> !guided.needGuide, 8000));
        // The guide is over only once its MaskView is gone from the window as well.
        assertTrue(AppHost.idleUntil(() -> InviteTest.find(guided.getWindow().getDecorView(), MaskView.class) == null, 8000));
        // the show played to its end: one tap on 播放 plays it again
        Steps.touch(guided.mBinding.petProgressView.playImg);
        // While the show plays, clPv is hidden; it becomes visible again when playback ends.
        assertEquals("playing", View.GONE, guided.mBinding.clPv.getVisibility());
        assertTrue(AppHost.idleUntil(() -> guided.mBinding.clPv.getVisibility() == View.VISIBLE, 8000));
        Steps.touch(guided.mBinding.tvSave);
        // The name typed in the confirm dialog becomes the show's name.
        guided.confirmDialog.viewBinding.input.setText("文字秀");
        guided.confirmDialog.viewBinding.sure.performClick();
        assertTrue(AppHost.idleUntil(guided::isFinishing, 5000));
        assertEquals("创建剧本成功", toast());
        MyPetShowActivity my = AppHost.follow(MyPetShowActivity.class);
        // After saving, the user lands on my shows, where the new show must appear among the
        // creations.
        MyPetShowListFragment creations = page(my, MyPetShowListFragment.TYPE_MY_CREATE);
        assertTrue(AppHost.idleUntil(() -> shown(creations.binding.petList).contains("文字秀"), 3000));

        // A second editor, driven by plain clicks, since the guide only appears on the first open.
        my.binding.createIcon.performClick();
        PetShowEditActivity edit = followEditor();
        edit.mBinding.tvAddPet.performClick();
        choose(edit.mPetDialog);
        // Tapping the first pet slot opens the action dialog for it.
        edit.findViewById(R.id.initPetOne).performClick();
        action = edit.mEditDialog;
        action.binding.audio.performClick();
        action.binding.startPoint.binding.bottom.performClick();
        action.binding.startPoint.binding.point3.performClick();
        // Two clicks 300 ms apart start and stop the recording.
        action.binding.recorder.performClick();
        AppHost.idle(300);
        action.binding.recorder.performClick();
        // the microphone's sound lands in the recorder's file, as on a phone (Robolectric's MediaRecorder writes none)
        Files.write(Paths.get(action.binding.recorder.getOutputPath()), new byte[64]);
        action.binding.confirm.performClick();
        // editActionListMap is keyed by pet index: pet 0 now has one action.
        assertEquals(1, edit.mPresenter.editActionListMap.get(0).size());

        // Leaving with unsaved work asks first; the dialog's sure button reads "存为草稿箱".
        edit.mBinding.ivBlack.performClick();
        assertEquals("存为草稿箱", ((TextView) dialog().findViewById(R.id.sure)).getText().toString());
        dialog().findViewById(R.id.sure).performClick();
        assertTrue(AppHost.idleUntil(edit::isFinishing, 5000));
        my = AppHost.follow(MyPetShowActivity.class);
        // Saving a draft opens my shows on tab 2, the drafts page. Publishing later returns to tab
        // 0.
        assertEquals(2, my.binding.viewpager.getCurrentItem());
        MyPetShowListFragment drafts = page(my, MyPetShowListFragment.TYPE_MY_DRAFTS);
        // The server's first draft is taken to be the one just saved, and the drafts list must
        // show it first.
        JSONObject draft = api("/script/mydraft", uid()).getJSONArray("scripts").getJSONObject(0);
        assertTrue(AppHost.idleUntil(() -> !drafts.myCreateListAdapter.getData().isEmpty()
                && drafts.myCreateListAdapter.getItem(0).scriptId == draft.getLongValue("scriptId"), 3000));
        assertTrue(shown(drafts.binding.petList).contains(draft.getString("name")));
        // The recorded contents are kept, so they can be compared with the published show.
        List<String> recorded = contents(api("/script/info", uid(), "sid", draft.getLongValue("scriptId")));
        // the voice line is kept as a path on the CDN host, where playback finds the upload
        String voice = RegexUtil.getAudioPath(recorded.get(0));
        assertTrue(voice, voice.startsWith("/pet/audio/"));
        // Reading one byte from the CDN proves the voice file was uploaded and not only
        // referenced.
        try (InputStream in = new URL(PrisaviaConstants.cdnhost + voice).openStream()) {
            assertTrue(in.read() != -1);
        }

        // Editing a draft opens the editor with its single pet's actions loaded.
        menu(drafts, 0, "编辑");
        PetShowEditActivity again = AppHost.follow(PetShowEditActivity.class);
        assertTrue(AppHost.idleUntil(() -> again.mPresenter.editActionListMap.size() == 1, 3000));
        again.mBinding.tvSave.performClick();
        again.confirmDialog.viewBinding.input.setText("我的秀");
        again.confirmDialog.viewBinding.sure.performClick();
        assertTrue(AppHost.idleUntil(again::isFinishing, 5000));
        assertEquals("创建剧本成功", toast());
        // Publishing a draft returns to my shows on tab 0, the creations page.
        assertEquals(0, AppHost.follow(MyPetShowActivity.class).binding.viewpager.getCurrentItem());
        // The same scriptId is now published under the new name. It keeps its pet and its voice
        // line, and it has left the drafts.
        JSONObject published = api("/script/info", uid(), "sid", draft.getLongValue("scriptId"));
        assertEquals("我的秀", published.getString("name"));
        assertEquals(Collections.singletonList("小聪"), published.getJSONArray("petNames").toJavaList(String.class));
        assertEquals(recorded, contents(published));
        assertFalse(api("/script/mydraft", uid()).toJSONString().contains("\"scriptId\":" + draft.getLongValue("scriptId")));
    }

    /** The editor refuses a show without pets, a pet without actions and a text bubble without text. */
    @Test
    public void editorRefusesIncompleteShow() {
        PetShowEditActivity edit = editor();
        // Each save attempt is refused with its own toast, in the order: no pet, then no action.
        edit.mBinding.tvSave.performClick();
        assertEquals("请添加宠物编辑宠物秀", toast());

        edit.mBinding.tvAddPet.performClick();
        choose(edit.mPetDialog);
        edit.mBinding.tvSave.performClick();
        assertEquals("请给小聪添加动作", toast());

        edit.findViewById(R.id.initPetOne).performClick();
        edit.mEditDialog.binding.text.performClick();
        edit.mEditDialog.binding.confirm.performClick();
        // A bubble with no text is refused inside the action dialog, which stays open and adds no
        // action.
        assertEquals("未设置气泡内容", toast());
        assertTrue(edit.mEditDialog.isShowing());
        assertTrue(edit.mPresenter.editActionListMap.isEmpty());
    }

    /** My creations, drafts and applied shows: play, rename, delete, and search the applied ones by pet. */
    @Test
    public void myShowsPlayedRenamedDeletedAndSearched() {
        MainTabActivity main = launch();
        api("/pets/buy", uid(), "pid", XIAO_CONG);
        // One published show, bound below so it also appears as applied, and one draft, all made
        // on the server before the screens open.
        long mine = show(uid(), "甲秀", 0);
        show(uid(), "草稿秀", 1);
        api("/script/bind", uid(), "sid", mine);
        popular(main).headerBinding.rlToMyPetShow.performClick();
        MyPetShowActivity my = AppHost.follow(MyPetShowActivity.class);
        MyPetShowListFragment creations = page(my, MyPetShowListFragment.TYPE_MY_CREATE);
        MyPetShowListFragment applied = page(my, MyPetShowListFragment.TYPE_MY_PET_SHOW);
        MyPetShowListFragment drafts = page(my, MyPetShowListFragment.TYPE_MY_DRAFTS);
        // Waits until all three tabs have loaded; the wait itself is not asserted.
        AppHost.idleUntil(() -> !creations.myCreateListAdapter.getData().isEmpty() && !applied.myPetListAdapter.getData().isEmpty()
                && !drafts.myCreateListAdapter.getData().isEmpty(), 3000);
        assertEquals(mine, creations.myCreateListAdapter.getItem(0).scriptId);
        assertTrue(shown(drafts.binding.petList).contains("草稿秀"));
        assertTrue(shown(applied.binding.petList).contains("小聪"));
        // Switches to the creations tab before its rows are tapped.
        my.binding.myCreateTitle.performClick();

        // Tapping a creation row opens the same preview as the popular list.
        item(creations.binding.petList, 0).performClick();
        assertTrue(AppHost.idleUntil(() -> creations.mPreviewShowDialog != null && creations.mPreviewShowDialog.isAdded(), 8000));
        assertEquals(mine, creations.mPreviewShowDialog.mBean.scriptId);
        creations.mPreviewShowDialog.mShowBinding.ivPreviewClose.performClick();

        // The rename goes through the list's own confirm dialog and must reach the server.
        menu(creations, 0, "重命名");
        creations.renameConfirmDialog.viewBinding.input.setText("乙秀");
        creations.renameConfirmDialog.viewBinding.sure.performClick();
        assertTrue(AppHost.idleUntil(() -> shown(creations.binding.petList).contains("乙秀"), 3000));
        assertEquals("乙秀", api("/script/info", uid(), "sid", mine).getString("name"));

        // A search with no matching pet empties the applied list; searching for "小聪" gives exactly
        // one row, XIAO_CONG.
        applied.headerBinding.petSearchInput.setText("无此宠物");
        applied.headerBinding.petSearchBtn.performClick();
        assertTrue(AppHost.idleUntil(() -> applied.myPetListAdapter.getData().isEmpty(), 3000));
        applied.headerBinding.petSearchInput.setText("小聪");
        applied.headerBinding.petSearchBtn.performClick();
        assertTrue(AppHost.idleUntil(() -> applied.myPetListAdapter.getData().size() == 1, 3000));
        assertEquals(XIAO_CONG, applied.myPetListAdapter.getItem(0).pid);

        AppHost.idle(500);
        // Deleting asks for confirmation. The check then polls the server until mine is gone from
        // the creations.
        menu(creations, 0, "删除");
        dialog().findViewById(R.id.sure).performClick();
        assertFalse(creations.myCreateListAdapter.getData().contains(new PetShowBean(mine, "", "", 0)));
        assertTrue(AppHost.idleUntil(() -> !api("/script/mycreation", uid()).toJSONString().contains("\"scriptId\":" + mine), 3000));
    }

    /** A returning user (logged in to chat) shares a show to a chat friend (an IM card), outside (the stand-in shares nothing) and to the feed's publisher. */
    @Test
    public void showSharedToFriendOutsideAndFeed() {
        // The first launch signs a user in so that uid() can make the show. The second launch is
        // the return visit being tested.
        launch();
        long mine = show(uid(), "甲秀", 0);
        MainTabActivity main = launch();
        // Chat must already be signed in as this uid for the share to send.
        assertEquals(String.valueOf(uid()), TIMManager.getInstance().getLoginUser());
        // an earlier chat with the helper, so the share sheet lists that conversation
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("在吗"), String.valueOf(HELPER), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    public void onProgress(int progress) { }
                    public void onError(int code, String desc) { }
                    public void onSuccess(V2TIMMessage message) { }
                });
        popular(main).headerBinding.rlToMyPetShow.performClick();
        MyPetShowActivity my = AppHost.follow(MyPetShowActivity.class);
        MyPetShowListFragment creations = page(my, MyPetShowListFragment.TYPE_MY_CREATE);
        AppHost.idleUntil(() -> !creations.myCreateListAdapter.getData().isEmpty() && creations.myCreateListAdapter.getItem(0).scriptId == mine, 3000);

        menu(creations, 0, "分享");
        PetShowShareDialog share = fragment(creations.getChildFragmentManager().getFragments(), PetShowShareDialog.class);
        // Tapping row 0 picks the helper's conversation; tvShareCancel then sends the show to the
        // picked friend.
        item(share.mBinding.rvFriends, 0).performClick();
        share.mBinding.tvShareCancel.performClick();
        assertTrue(AppHost.idleUntil(() -> "发送成功".equals(toast()), 3000));
        // The last C2C message to HELPER must be a custom element whose JSON data carries the
        // show's scriptId.
        TIMCustomElem card = (TIMCustomElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(HELPER)).getLastMsg().getElement(0);
        assertEquals(mine, JSON.parseObject(new String(card.getData())).getLongValue("scriptId"));

        // Calls action() without menu(), so it relies on the MoreActionDialog still being a child
        // fragment after the first share.
        action(creations, "分享");
        PetShowShareDialog again = fragment(creations.getChildFragmentManager().getFragments(), PetShowShareDialog.class);
        // The QQ entry leaves the share sheet open here.
        again.mBinding.includeShareList.ivShareQq.performClick();
        AppHost.idle(200);
        assertTrue(again.isAdded());
        // Sharing to the square closes the sheet and opens the publisher, which has to show both
        // the show's name and its pet's name.
        again.mBinding.includeShareList.ivShareSquare.performClick();
        assertTrue(AppHost.idleUntil(() -> !again.isAdded(), 3000));
        String publisher = shown(AppHost.follow(PublisherActivity.class).getWindow().getDecorView());
        assertTrue(publisher, publisher.contains("甲秀") && publisher.contains("小聪"));
    }
}

/*
 * Robolectric tests of the invite campaign, run against a stub server that starts once for the
 * class. Invitations and users are seeded through AppHost.api, then the UI is clicked through, and
 * both the screens' text and the server's replies are checked. The two popups are static fields,
 * so closePops dismisses them after every test. Tests set ShadowShareTrace.paramsData as the
 * install trace before starting ShareService. In sharedLinkCreditsInviter, the SharedLink shadow
 * holds the link a share hands over so the test can use it as the friend's trace.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.AppShareDialog;
import com.allarel.couplepets.dialog.VipGotDialog;
import com.allarel.couplepets.dialog.popwindow.BeInvitedPopWindow;
import com.allarel.couplepets.dialog.popwindow.ShareEventPopWindow;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.MainDialogManager;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.couplepets.service.ShareService;
import com.allarel.cppets.R;
import com.prisavia.lib_data.local.mmkv.provider.PetGuideRepository;
import com.prisavia.library.base.utils.GlobalParams;
import com.zhouwei.mzbanner.MZBannerView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite campaign, and being invited. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * Runs once before any test, so all tests share one server. Data written by one test is still
     * there for the next, which is why each test makes its own users instead of relying on counts
     * that start at zero.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Rule
    public final OwnPhone phone = new OwnPhone();

    /**
     * The popups live in static fields and outlive the activity that showed them. Dismissing them
     * here keeps a later test's isShowing wait from being met by a window left over from this one.
     */
    @After
    public void closePops() {
        BeInvitedPopWindow.popupWindow.dismiss();
        ShareEventPopWindow.popupWindow.dismiss();
    }

    /**
     * Registers a user by device id. Appending System.nanoTime makes each id unique, so repeated
     * calls with the same prefix, as in the four-friend loop, give four distinct uids rather than
     * one user four times.
     */
    static long newUser(String device) {
        return AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", device + System.nanoTime())).getJSONObject("user").getLongValue("uid");
    }

    /**
     * Depth-first, pre-order search for the first view of the given type, starting with v itself.
     * Children are visited in index order and the first match in any subtree wins. The loop
     * condition stops at once when v is not a ViewGroup, and null comes back when nothing matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Four friends accepted my link: the campaign page from the home banner shows the progress and the VIP it gave, and offers the link to share. */
    @Test
    public void fourInvitesGiveVip() {
        MainTabActivity main = AppHost.launch();
        long me = GlobalData.getInstance().currentUser.user.uid;
        // Binds four fresh users with me as formUid. That is exactly the count the page text
        // expects: 4 invited and 0 more needed.
        for (int k = 0; k < 4; k++) {
            AppHost.api("/pet/v1/invite/bind", new JSONObject().fluentPut("uid", newUser("friend")).fluentPut("formUid", me));
        }
        MZBannerView<?> banner = find(main.getWindow().getDecorView(), MZBannerView.class);
        // The first child of the banner's pager is taken as the campaign slide; clicking its image
        // is what opens ShareActivity.
        banner.getViewPager().getChildAt(0).findViewById(R.id.iv_index_banner).performClick();
        ShareActivity share = AppHost.follow(ShareActivity.class);
        // isLoaded turns true once the page has its data; reading the texts before that would see
        // an empty page.
        AppHost.idleUntil(() -> share.isLoaded, 3000);
        String shown = AppHost.texts(share.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已成功邀请4人") && shown.contains("再邀请0人即可获得会员"));
        assertEquals("71", share.binding.countdownHour.getText().toString());
        // Reaching four invites makes the page pop VipGotDialog by itself, and the server then
        // reports vip as 1 for me.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipGotDialog);
        assertEquals(1, AppHost.api("/pet/v1/invite/index", new JSONObject().fluentPut("uid", me)).getIntValue("vip"));

        // showToOther leads on to the share-channel dialog; picking a channel must close it within
        // 200 ms of idling.
        share.vipGotDialog.binding.showToOther.performClick();
        AppShareDialog channels = share.appShareDialog;
        assertTrue(channels.isShowing());
        channels.binding.WeChat.performClick();
        AppHost.idle(200);
        assertFalse(channels.isShowing());
    }

    /** The service the main screen starts reads the install trace: with none it prompts the campaign once a day; from a friend's link it shows the invitation and tells the server. */
    @Test
    public void installTraceShowsInvitation() {
        long inviter = newUser("inviter");
        // Reset so this launch starts ShareService again, even if an earlier launch in the same
        // process already set the flag.
        MainDialogManager.getInstance().hasStartService.set(false);
        // the first-run guide (server switch 4) seen, as the app records it: the chain goes on to sign-in
        PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
        MainTabActivity main = AppHost.launch();
        // Accepts the privacy dialog, waits for the sign-in dialog (recognised by its bt_sign
        // button), then closes it. This lets the main screen's start-up chain go on to starting
        // its services.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_confirm).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_sign) != null, 3000);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Intent started;
        // Drains the queue of started services until ShareService's intent turns up or the queue
        // runs out. Other services started first are skipped, and started ends as null if
        // ShareService never started.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(ShareService.class.getName()));
        assertTrue("the main screen starts the share service", started != null);

        // Each buildService call makes a new service instance from the captured intent. The start
        // ids 1, 2 and 3 only tell the runs apart.
        Robolectric.buildService(ShareService.class, started).create().startCommand(0, 1);
        AppHost.idleUntil(ShareEventPopWindow.popupWindow::isShowing, 3000);
        ShareEventPopWindow.popupWindow.dismiss();

        // The trace's k parameter is the Base64 of uid=<inviter>&t=1 with NO_WRAP, so it has no
        // line break. The inviter's uid travels inside it, which is how the server can credit the
        // inviter below.
        ShadowShareTrace.paramsData = "appkey=x&k=" + Base64.encodeToString(("uid=" + inviter + "&t=1").getBytes(), Base64.NO_WRAP);
        Robolectric.buildService(ShareService.class, started).create().startCommand(0, 2);
        AppHost.idleUntil(BeInvitedPopWindow.popupWindow::isShowing, 3000);
        // The server now counts one invite for the inviter, listed under this device's user's
        // nickname.
        JSONObject detail = AppHost.api("/pet/v1/invite/detail", new JSONObject().fluentPut("uid", inviter));
        assertEquals(1, detail.getIntValue("invitedNum"));
        assertEquals(GlobalData.getInstance().currentUser.user.nickName, detail.getJSONArray("names").getString(0));
        BeInvitedPopWindow.popupWindow.getContentView().findViewById(R.id.go_to_share).performClick();
        AppHost.follow(ShareActivity.class);
        AppHost.idle(500);
        assertEquals("谢谢你的应援，我把会员的秘密告诉你", ShadowToast.getTextOfLatestToast());

        // invited already and prompted today: the next start shows nothing
        ShadowShareTrace.paramsData = null;
        BeInvitedPopWindow.popupWindow.dismiss();
        // Same captured intent, but with paramsData cleared to null, so this run sees no trace at
        // all.
        Robolectric.buildService(ShareService.class, started).create().startCommand(0, 3);
        AppHost.idle(500);
        assertFalse(ShareEventPopWindow.popupWindow.isShowing() || BeInvitedPopWindow.popupWindow.isShowing());
    }

    /** The link my share click builds is one clean line, and a friend who installs from it counts as my invite. */
    @Test
    @Config(shadows = SharedLink.class)
    public void sharedLinkCreditsInviter() {
        // Marks the first-run guide as seen before launch, as the previous test does, so the
        // start-up chain reaches the home page.
        PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
        MainTabActivity main = AppHost.launch();
        long me = GlobalData.getInstance().currentUser.user.uid;
        MZBannerView<?> banner = find(main.getWindow().getDecorView(), MZBannerView.class);
        Steps.touch(banner.getViewPager().getChildAt(0).findViewById(R.id.iv_index_banner));
        ShareActivity share = AppHost.follow(ShareActivity.class);
        AppHost.idleUntil(() -> share.isLoaded, 3000);
        Steps.touch(share.binding.inviteBtn);
        Steps.touch(share.appShareDialog.binding.WeChat);
        // url holds whatever setUrl was last given. The (?s) pattern fails on any whitespace
        // anywhere in the link, line breaks included.
        String link = SharedLink.url;
        assertFalse(link, link.matches("(?s).*\\s.*"));

        // the friend's phone: a new install that the install trace ties to my link
        GlobalData.getInstance().reset();
        GlobalParams.getInstance().deviceId = "friend-" + System.nanoTime();
        AppHost.launch();
        // Only the text after the first '?' is used as the trace, that is, the link's query
        // string.
        ShadowShareTrace.paramsData = link.substring(link.indexOf('?') + 1);
        Robolectric.buildService(ShareService.class).create().startCommand(0, 1);
        assertTrue(AppHost.idleUntil(BeInvitedPopWindow.popupWindow::isShowing, 3000));
        // Unlike the earlier waits, idleUntil's result is asserted here, so a timeout fails the
        // test instead of passing silently.
        assertTrue(AppHost.idleUntil(() -> AppHost.api("/pet/v1/invite/detail", new JSONObject().fluentPut("uid", me)).getIntValue("invitedNum") == 1, 3000));
    }

    /** The share stand-in drops what it is given: the link last handed to it, kept for the test to read. */
    @Implements(OnekeyShare.class)
    public static class SharedLink {
        /**
         * Static so the value outlives the OnekeyShare instance. Nothing in this class resets it,
         * so it holds the last link given during any test that uses this shadow.
         */
        static String url;

        /**
         * Runs in place of OnekeyShare.setUrl while the shadow is active, recording the link
         * instead of running the real method.
         */
        @Implementation
        protected void setUrl(String link) {
            url = link;
        }
    }
}

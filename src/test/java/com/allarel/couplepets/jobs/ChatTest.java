/*
 * A Robolectric test walks one chat with the helper account 10000, against a local server started
 * once for the class. helperSendsCard borrows the in-process IM to log in as the helper, send the
 * user a custom message built from the server's first script, and log out. It runs before the
 * app's own IM login, which the test sets off by starting the splash screen again. lastSent reads
 * what the logged-in user last sent to the helper. The test checks each step (text, picture,
 * follow, report and the card's show) through the screen, the IM and the server.
 */
package com.allarel.couplepets.jobs;

import static com.allarel.couplepets.jobs.Steps.tap;
import static com.allarel.couplepets.jobs.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.BindPhoneDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.chat.ChatDetailsActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.photoalbum.AlbumActivity;
import com.allarel.couplepets.module.splash.SplashActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.cppets.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The helper's own phone (the same in-process IM) sends the user a pet-show card. */
    static void helperSendsCard(String to) {
        // One no-op callback serves both login and logout, so a failed login shows only later, as
        // a card that never arrives.
        TIMCallBack none = new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        };
        TIMManager.getInstance().login("10000", "sig", none);
        // The card payload is the JSON text of the first script in the server's index, as bytes in
        // the platform default charset; an empty index throws here.
        byte[] card = AppHost.api("/pet/v1/script/index", new JSONObject()).getJSONArray("scripts").getJSONObject(0).toJSONString().getBytes();
        // Sent to the user's uid as a one-to-one message: no group id, priority 0, not
        // online-only, no push info, and a callback that ignores the outcome.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(card), to, null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    public void onProgress(int progress) {
                    }

                    public void onSuccess(V2TIMMessage message) {
                    }

                    public void onError(int code, String desc) {
                    }
                });
        // Logging out frees the IM for the app's own login as the user.
        TIMManager.getInstance().logout(none);
    }

    /**
     * The newest message in the C2C conversation with the helper, as seen by whoever is logged in;
     * after the app's login, these are the user's sends.
     */
    static TIMMessage lastSent() {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10000").getLastMsg();
    }

    /** From a user's page, chat: text and a picture once the phone is bound, a pet-show card that plays (its cached pet archives unpacked in the background), follow, report. */
    @Test
    public void chatWithUser() throws Exception {
        Steps.newUser();
        MainTabActivity main = AppHost.launch();
        Steps.deviceGrants();
        Steps.galleryPicture(false);
        String me = String.valueOf(GlobalData.getInstance().currentUser.user.uid);
        // Sent before the app's IM login below.
        helperSendsCard(me);
        // the next start of the app, for a user the app now knows, logs in to IM
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AppHost.idleUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()), 3000);

        UserHomepageActivity.start(main, 10000);
        UserHomepageActivity home = AppHost.follow(UserHomepageActivity.class);
        AppHost.idle(500);
        home.binding.ivChat.performClick();
        ChatDetailsActivity chat = AppHost.follow(ChatDetailsActivity.class);
        AppHost.idle(500);
        View root = chat.getWindow().getDecorView();
        assertEquals("萌宠小助手", chat.mBinding.tvTitle.getText().toString());
        assertTrue(chat.mBinding.tvFollow.isShown());

        chat.mBinding.etMsg.setText("你好呀");
        chat.mBinding.ivChatAdd.performClick();
        // With the phone not yet bound, the add button under a typed message shows BindPhoneDialog
        // instead of sending.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog && ShadowDialog.getLatestDialog().isShowing());
        Steps.bindPhone();
        // Once the phone is bound, the same button sends the typed text, which then shows in the
        // list and is the last IM message.
        chat.mBinding.ivChatAdd.performClick();
        AppHost.idleUntil(() -> text(root, "你好呀") != null, 2000);
        assertEquals("你好呀", ((TIMTextElem) lastSent().getElement(0)).getText());

        chat.mBinding.ivChatAdd.performClick();
        chat.mBinding.ivChatPicture.performClick();
        AlbumActivity album = AppHost.follow(AlbumActivity.class);
        AppHost.idleUntil(() -> album.mAlbumGridViewAdapter.getCount() > 0, 2000);
        Steps.find(album.mImageSquareGridView, v -> v.getId() == R.id.layout_check_number).performClick();
        album.commitTv.performClick();
        // Robolectric does not pass results between activities, so the album's result is handed to
        // the chat here, matched through the album's starting intent.
        shadowOf(chat).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        AppHost.idleUntil(() -> lastSent().getElement(0) instanceof TIMImageElem, 2000);
        assertEquals(3, chat.mBinding.chatLayout.getMessageLayout().getAdapter().getItemCount());

        chat.mBinding.tvFollow.performClick();
        AppHost.idleUntil(() -> !chat.mBinding.tvFollow.isShown(), 2000);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The server's search for the helper, as seen by the user, reports followStatus 1 after
        // the follow.
        assertEquals(1, AppHost.api("/pet/v1/user/search", new JSONObject().fluentPut("uid", me).fluentPut("ouid", 10000))
                .getJSONArray("users").getJSONObject(0).getIntValue("followStatus"));

        chat.mBinding.ivMore.performClick();
        AppHost.idle(200);
        View sheet = chat.mDialog.getView();
        tap(text(sheet, "举报"));
        // The idles let the sheet show, then let its report step switch to the list of reasons.
        AppHost.idle(100);
        tap(text(sheet, "涉嫌广告宣传"));
        AppHost.idleUntil(() -> "举报成功!".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("举报成功!", ShadowToast.getTextOfLatestToast());

        // Scrolls to the first item, the card, so its view is bound and its text can be found.
        chat.mBinding.chatLayout.getMessageLayout().scrollToPosition(0);
        AppHost.idle(100);
        // the card's pets are on the phone as archives: they are unpacked in the background as the show's info arrives
        List<Long> pids = PetShowTest.cacheArchives(AppHost.api("/pet/v1/script/index", new JSONObject()).getJSONArray("scripts").getJSONObject(0).getLongValue("scriptId"));
        tap(text(root, "一起散步"));
        PetShowTest.awaitUnpacked(pids);
        // After unpacking, the chat is expected to show a PreviewShowDialog fragment and to keep
        // its own fragment under ChatDetailsActivity.TAG.
        AppHost.idleUntil(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PreviewShowDialog), 3000);
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag(ChatDetailsActivity.TAG));
    }
}

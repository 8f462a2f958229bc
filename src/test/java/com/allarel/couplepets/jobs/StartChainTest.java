/*
 * Follows the dialogs that the main screen shows in order on a first launch: privacy, then the
 * notification notice, then either the settings screen or sign-in followed by the interstitial ad
 * step. Notifications are turned off before each test, so the notice about them is part of the
 * chain. The second test checks that the chain moved on by comparing MainDialogManager's ad
 * manager instance before and after, and checks the gold both on the server and in the reward
 * toast.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.NoticeDialog;
import com.allarel.couplepets.dialog.PrivacyDialog;
import com.allarel.couplepets.dialog.SignInDialog;
import com.allarel.couplepets.event.SignEvent;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.MainDialogManager;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.prisavia.lib_data.local.mmkv.provider.PetGuideRepository;
import com.prisavia.library.base.utils.GlobalParams;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;

import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dialog chain on the main screen of a first start, with notifications turned off. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * Set before each test from the Robolectric application; used to read started activities and
     * strings.
     */
    private Application app;

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void notificationsOff() {
        app = RuntimeEnvironment.getApplication();
        // Disabled on the NotificationManager shadow before the app launches.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    }

    /** The privacy dialog, then the notice's "open": the terms and policy links open the browser on their pages, declining keeps the dialog, agreeing is stored and the notice follows. */
    @Test
    public void privacyAgreedThenNoticeOpensSettings() throws IOException {
        AppHost.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        TextView message = privacy.findViewById(R.id.tv_privacy_message);
        Spanned text = (Spanned) message.getText();
        for (String link : new String[]{"服务协议", "隐私政策"}) {
            // Each link is located by its bracketed text, and the clickable span at its first
            // character is clicked the way a tap would.
            int at = text.toString().indexOf("《" + link + "》");
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
            Intent browser = shadowOf(app).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
            // The browser must receive a URL whose page title, as BrowserTest.title reads it, is
            // the link's own name.
            assertEquals(link, BrowserTest.title(browser.getStringExtra(BrowserActivity.BD_URL)));
        }

        // Declining shows the tips toast and keeps the dialog up; only confirming closes it and
        // stores the agreement flag.
        privacy.findViewById(R.id.tv_privacy_cancle).performClick();
        assertEquals(app.getString(R.string.dialog_privacy_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_privacy_confirm).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(SharePrefManager.getDefaultSystemInstance(app).getBoolean("is_agreement_service", false));

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog && notice.isShowing());
        notice.findViewById(R.id.iv_go_open).performClick();
        // Open leads to this app's notification settings with its package name, and it closes the
        // notice.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(notice.isShowing());
    }

    /** The notice's "close": the 7-day sign-in follows, claiming today's gold is kept by the server, the chain goes on to the ad step. */
    @Test
    public void noticeClosedThenSignInClaimsGold() {
        // another phone: the device user of earlier tests may have signed in today already
        GlobalParams.getInstance().deviceId = UUID.randomUUID().toString();
        // the first-run guide (server switch 4) seen, as the app records it: the chain goes on to sign-in
        PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
        AppHost.launch();
        // The user that the launch signed in as; their balance is read before and after the claim.
        long uid = GlobalData.getInstance().currentUser.user.uid;
        int balance = balance(uid);
        // Agrees to privacy, then closes the notice with its close icon, which leads on to
        // sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog, 5000));
        Dialog sign = ShadowDialog.getLatestDialog();
        String shown = AppHost.texts(sign.getWindow().getDecorView());
        // The dialog's texts become the failure message if the expected labels are missing.
        assertTrue(shown, shown.contains("立即签到") && shown.contains("第6天") && shown.contains("1只热门宠物"));

        // Kept for comparison: a new ad manager instance after signing in shows that the chain
        // went on.
        InteractionAdManager interstitial = MainDialogManager.getInstance().mInteractionAdManager;
        sign.findViewById(R.id.bt_sign).performClick();
        assertTrue(AppHost.idleUntil(() -> !sign.isShowing(), 5000));
        // The reward is read as the difference in server balance, so the test holds for whatever
        // amount the day gives.
        int gold = balance(uid) - balance;
        assertTrue("gold " + gold, gold > 0);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_coin_add_num);
        // The coin toast has a custom view whose amount must match that difference.
        assertEquals("+" + gold, toast.getText().toString());
        assertNotSame("the chain went on to the interstitial", interstitial, MainDialogManager.getInstance().mInteractionAdManager);
        JSONObject signed = AppHost.api("/pet/v1/reward/sighin/get", new JSONObject().fluentPut("uid", uid));
        // The day index is zero-based against the count of sign-ins: after a first sign-in,
        // signedTimes 1 gives indexOfDays 0.
        assertEquals(signed.getIntValue("signedTimes") - 1, signed.getIntValue("indexOfDays"));

        // signed today: the next ask for sign-in (as the guide's end posts it) skips the dialog
        InteractionAdManager afterSign = MainDialogManager.getInstance().mInteractionAdManager;
        EventBus.getDefault().post(new SignEvent());
        // The chain reaches the ad step again and replaces the manager, while the latest dialog
        // remains the old sign-in dialog, so no new one was shown.
        assertTrue(AppHost.idleUntil(() -> MainDialogManager.getInstance().mInteractionAdManager != afterSign, 3000));
        assertSame(sign, ShadowDialog.getLatestDialog());
    }

    private static int balance(long uid) {
        // Reads the balance from the user record in the server's my/load response.
        return AppHost.api("/pet/v1/my/load", new JSONObject().fluentPut("uid", uid)).getJSONObject("user").getIntValue("balance");
    }
}

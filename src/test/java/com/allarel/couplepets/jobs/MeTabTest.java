/*
 * Robolectric tests for the Me tab's menu rows, each driving the real screens against the shared
 * stub server and then checking both the UI and the server's record. ProfileTest's helpers make
 * the user (freshUser), find the tab's view (meTab), look up a row by title (row) and read the
 * server's view of a user (serverUser). Dialogs that hold a button behind a countdown are released
 * by countdown, which advances the main looper's virtual clock. checkForUpdate changes
 * StubServer's static apk field by reflection and sets it back to null in a finally block, so
 * later tests see no update offered.
 */
package com.allarel.couplepets.jobs;

import static com.allarel.couplepets.jobs.ProfileTest.freshUser;
import static com.allarel.couplepets.jobs.ProfileTest.meTab;
import static com.allarel.couplepets.jobs.ProfileTest.row;
import static com.allarel.couplepets.jobs.ProfileTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.module.lover.LoverHelpActivity;
import com.allarel.couplepets.module.lover.LoverUnBindActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.house.PetHouseActivity;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.pet.house.widget.PetHouseWidget;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.setting.IssueActivity;
import com.allarel.couplepets.module.setting.IssueDetailActivity;
import com.allarel.couplepets.module.setting.account.AccountActivity;
import com.allarel.couplepets.stubserver.StubServer;
import com.allarel.cppets.R;
import com.tencent.imsdk.TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/** The Me tab's menu: break up with the lover, check for an update, FAQ, destroy the account. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Looks the row up only inside the my_operate_menu container, so a title that also appears
     * elsewhere on the tab is not matched.
     */
    static View menu(View me, String title) {
        return row(me.findViewById(R.id.my_operate_menu), title);
    }

    /** Waits out a dialog button's countdown on the looper's clock. */
    static void countdown() {
        // Advances the paused main looper by six seconds of virtual time, running the delayed
        // ticks without waiting in real time. A countdown longer than six seconds would leave the
        // button still locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /** A seeded lover relation is broken from "情侣关系"; both sides are free on the server and the menu item goes. */
    @Test
    public void breakUpWithLover() {
        long uid = freshUser().getLongValue("uid");
        // The lover is a second user whose device id is derived from my uid, so it is unique for
        // each fresh user.
        long lover = AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", "lover-" + uid)).getJSONObject("user").getLongValue("uid");
        // The lover sends action 1 with my uid as code, seeding the relation on the server before
        // the app starts. That is what makes the 情侣关系 row appear.
        AppHost.api("/pet/v1/pet/love/edit", new JSONObject().fluentPut("uid", lover).fluentPut("action", 1).fluentPut("code", uid));
        View me = meTab(AppHost.launch());
        menu(me, "情侣关系").performClick();
        LoverUnBindActivity page = AppHost.follow(LoverUnBindActivity.class);
        page.findViewById(R.id.iv_lover_unbind).performClick();
        // The dialog is captured before countdown runs, then its confirm button is clicked once
        // the countdown has finished.
        Dialog dialog = ShadowDialog.getLatestDialog();
        countdown();
        dialog.findViewById(R.id.tv_lover_break_confirm).performClick();
        assertTrue(AppHost.idleUntil(page::isFinishing, 3000));
        assertEquals("已解除情侣关系", ShadowToast.getTextOfLatestToast());
        assertFalse(serverUser(uid).getBooleanValue("bind"));
        assertFalse(serverUser(lover).getBooleanValue("bind"));
        // The menu updates after the page finishes; the short idle lets that happen before the
        // row's absence is checked.
        AppHost.idle(300);
        assertFalse(AppHost.texts(me.findViewById(R.id.my_operate_menu)).contains("情侣关系"));
    }

    /** "检查更新" toasts when the server offers no apk and shows the update dialog when it offers a newer one. */
    @Test
    public void checkForUpdate() throws Exception {
        View me = meTab(AppHost.launch());
        menu(me, "检查更新").performClick();
        // Before apk is set, the server offers no apk and the app answers with this toast.
        assertTrue(AppHost.idleUntil(() -> "当前渠道暂不支持更新".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // apk is a private static field, hence setAccessible and set(null, …) with no instance.
        // The app must read apkVersionNum 99999 as newer than itself for the update dialog to
        // appear.
        Field apk = StubServer.class.getDeclaredField("apk");
        apk.setAccessible(true);
        apk.set(null, new JSONObject().fluentPut("apkVersionNum", "99999").fluentPut("apkVersion", "9.9.9")
                .fluentPut("apkUpdateContent", "修复了一些问题").fluentPut("apkUrl", "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/static/app.apk"));
        try {
            menu(me, "检查更新").performClick();
            assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 3000));
            String shown = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(shown, shown.contains("发现新版本 9.9.9") && shown.contains("修复了一些问题"));
        } finally {
            apk.set(null, null);
        }
    }

    /** The FAQ lists the questions, one opens its answer, and the lover help page (started by nothing) opens and offers the QQ group. */
    @Test
    public void faqAndHelp() {
        View me = meTab(AppHost.launch());
        menu(me, "常见问题").performClick();
        IssueActivity faq = AppHost.follow(IssueActivity.class);
        String questions = AppHost.texts(faq.getWindow().getDecorView());
        assertTrue(questions, questions.contains("宠物不显示怎么办？") && questions.contains("宠物被隐藏了怎么办？"));
        faq.tvPetHide.performClick();
        IssueDetailActivity answer = AppHost.follow(IssueDetailActivity.class);
        String shown = AppHost.texts(answer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("宠物被隐藏了怎么办？") && shown.contains("在“我的宠物”中重新放出宠物即可。"));

        // No screen opens the help page, so it is started directly with the FAQ activity as its
        // context.
        LoverHelpActivity.start(faq);
        LoverHelpActivity help = AppHost.follow(LoverHelpActivity.class);
        help.findViewById(R.id.iv_help_join).performClick();
        // The join button's intent is checked by its URI scheme only, not by the rest of the URI.
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
    }

    /** From the Me tab: the privacy policy and service terms open in the browser on their pages. */
    @Test
    public void policiesOpenFromMeTab() throws IOException {
        View me = meTab(AppHost.launch());
        me.findViewById(R.id.tv_privacy).performClick();
        // BrowserTest.title turns the opened page's url into its title, which must match the menu
        // entry clicked.
        assertEquals("隐私政策", BrowserTest.title(AppHost.follow(BrowserActivity.class).url));
        me.findViewById(R.id.tv_clause).performClick();
        assertEquals("服务协议", BrowserTest.title(AppHost.follow(BrowserActivity.class).url));
    }

    /** With two pets on the desktop (a house for two, paid with the phone task's gold): logging out from "账号与安全" closes both pets. */
    @Test
    @Config(application = PetDetailTest.NewProcess.class)
    public void logOutWithTwoDesktopPets() {
        long uid = freshUser().getLongValue("uid");
        // Binding a phone number with code 1234 is the phone task; its gold pays for the second
        // house, so each pet can get a place.
        AppHost.api("/pet/v1/user/mobile", new JSONObject().fluentPut("uid", uid).fluentPut("mobile", "13800138000").fluentPut("code", "1234"));
        MainTabActivity main = PetDetailTest.launch();
        // Registers the pet-house widget provider with the shadow AppWidgetManager, so the house
        // page finds the widget installed.
        AppWidgetProviderInfo widget = new AppWidgetProviderInfo();
        widget.provider = new ComponentName(main, PetHouseWidget.class);
        shadowOf(AppWidgetManager.getInstance(main)).addInstalledProvider(widget);
        main.findViewById(R.id.homepage_action_pet_house).performClick();
        PetHouseActivity house = AppHost.follow(PetHouseActivity.class);
        AppHost.idleUntil(() -> Steps.text(house.rvPetHouse, "糖果屋") != null, 3000);
        View row = Steps.text(house.rvPetHouse, "糖果屋");
        // Climbs from the matched text view up through its parents until it reaches the view that
        // holds the get button for that house.
        while (row.findViewById(R.id.iv_house_get) == null) {
            row = (View) row.getParent();
        }
        // The first touch brings up a tip dialog. After confirming it, the second touch on the
        // same button must raise the supported pet count to 2.
        Steps.touch(row.findViewById(R.id.iv_house_get));
        AppHost.idle(300);
        Steps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.iv_get_tip_confirm));
        AppHost.idle(300);
        Steps.touch(row.findViewById(R.id.iv_house_get));
        assertTrue(AppHost.idleUntil(() -> PetHouseAction.getInstance().getHouseSupportNum() == 2, 3000));
        DesktopPetTest.startOnDesktop(main, "豆豆");
        DesktopPetTest.startOnDesktop(main, "小爱");
        assertEquals(2, PetFloatManagerNew.getInstance().getRunningPets().size());

        menu(meTab(main), "账号与安全").performClick();
        Steps.touch(AppHost.follow(AccountActivity.class).ivUserLogout);
        // Starts the service through PetDetailTest, after which the pet float must no longer be
        // showing.
        PetDetailTest.startService();
        AppHost.idle(300);
        assertFalse(PetFloatManagerNew.getInstance().isShowing());
    }

    /** With a bound phone, "账号与安全" destroys the account after the countdown; the server forgets it, the IM login is cleared and the Me tab shows the device's new user. */
    @Test
    public void destroyAccount() {
        JSONObject old = freshUser();
        long uid = old.getLongValue("uid");
        // A bound phone is needed for the account page to offer destruction.
        AppHost.api("/pet/v1/user/mobile", new JSONObject().fluentPut("uid", uid).fluentPut("mobile", "13800138000").fluentPut("code", "1234"));
        View me = meTab(AppHost.launch());
        // Waits for the IM login to finish, so the empty login user checked at the end is a real
        // change.
        assertTrue(AppHost.idleUntil(() -> !TIMManager.getInstance().getLoginUser().isEmpty(), 3000));
        menu(me, "账号与安全").performClick();
        AccountActivity account = AppHost.follow(AccountActivity.class);
        account.layoutAccountOut.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_agree starts unclickable; only countdown makes it clickable.
        assertFalse("no agreeing before the countdown ends", dialog.findViewById(R.id.tv_agree).isClickable());
        countdown();
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(AppHost.idleUntil(account::isFinishing, 3000));
        assertNull(serverUser(uid));
        assertFalse(GlobalData.getInstance().isLogin());
        assertTrue(TIMManager.getInstance().getLoginUser().isEmpty());
        // After destruction the app registers the device again; the wait lasts until a non-zero
        // uid arrives.
        assertTrue(AppHost.idleUntil(() -> GlobalData.getInstance().currentUser.user.uid != 0, 3000));
        JSONObject now = serverUser(GlobalData.getInstance().currentUser.user.uid).getJSONObject("user");
        AppHost.idle(300);
        String shown = AppHost.texts(me);
        // A new user starts with 500 candies, and the old nickname must be gone from the tab.
        assertTrue(shown, shown.contains(now.getString("nickName")) && shown.contains("糖果：500") && !shown.contains(old.getString("nickName")));
    }
}

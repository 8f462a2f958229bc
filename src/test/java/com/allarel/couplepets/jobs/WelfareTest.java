/*
 * Robolectric tests that tap welfare tasks on the Me tab and check their rows, toasts, started
 * intents and the gold balance the server reports. openMe launches the app and stores the main
 * activity and its Me fragment in static fields that row, tap and the tests read, so it must run
 * first in each test. nextStarted pops the next activity intent started from the application. The
 * tests call it once without using the result to discard an earlier intent before checking the one
 * a task starts.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The welfare tasks on the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Rule
    public final OwnPhone phone = new OwnPhone();

    /**
     * Shared across tests and replaced by every openMe call.
     */
    static MainTabActivity main;
    static MySelfFragment me;

    static void openMe() {
        main = AppHost.launch();
        main.changeTab(1);
        me = (MySelfFragment) main.getFragment(1);
    }

    /** The task's row, scrolled into view as the user does. */
    static View row(String task) {
        // Uses ProfileTest.row on the welfare list.
        return ProfileTest.row(me.rvMyselfWelfare, task);
    }

    static void tap(String task) {
        // Clicks the row's tag view, the part of the row that starts the task.
        row(task).findViewById(R.id.layout_myself_welfare_tag).performClick();
    }

    /**
     * The current user's balance as the server stores it, so the checks do not depend on what the
     * screen shows.
     */
    static int balance() {
        return AppHost.api("/pet/v1/my/load", new JSONObject().fluentPut("uid", GlobalData.getInstance().currentUser.user.uid))
                .getJSONObject("user").getIntValue("balance");
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Rating the app opens the store and pays at once; joining the QQ group pays on coming back to the app. */
    @Test
    public void rateAndQqGroupTasksPayGold() {
        openMe();
        // Discards any intent already queued, so the next call returns the one the rate task
        // starts.
        nextStarted();
        int gold = balance();
        tap("给个好评");
        // The rate task opens the app's own store page.
        assertEquals("market://details?id=com.allarel.cppets", nextStarted().getDataString());
        AppHost.idleUntil(() -> AppHost.texts(row("给个好评")).contains("已完成"), 3000);
        // The gold toast uses a custom view; its trimmed text must be +100, matching the balance
        // rise checked next.
        assertEquals("+100", AppHost.texts(ShadowToast.getLatestToast().getView()).trim());
        assertEquals(gold + 100, balance());

        tap("加入QQ群");
        assertTrue(nextStarted().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));
        // Runs the activity's pause and resume by reflection to mimic leaving for QQ and coming
        // back; this task pays on that resume.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back from QQ"));
        AppHost.idleUntil(() -> AppHost.texts(row("加入QQ群")).contains("已完成"), 3000);
        // Rating paid 100 and the group 50, so 150 over the starting balance.
        assertEquals(gold + 150, balance());
    }

    /** The video, share and bind-phone tasks go as far as their stand-ins let them: no ad (the user is told), nothing shared, the bind-phone screen. */
    @Test
    public void otherTasksStopAtTheirStandIns() {
        openMe();
        int gold = balance();
        // The video task gets no ad and shows a toast; the 1000 ms idle lets that happen.
        tap("看视频领糖果");
        AppHost.idle(1000);
        assertEquals("广告走丢了，请重试", ShadowToast.getTextOfLatestToast());
        tap("分享到QQ");
        AppHost.idle(500);
        // The counter still reads 0 of 10 and the share reward is still offered at +30, so neither
        // task completed.
        assertTrue(AppHost.texts(row("看视频领糖果")).contains("（0/10）"));
        assertTrue(AppHost.texts(row("分享到QQ")).contains("+30"));
        // No task in this test pays.
        assertEquals(gold, balance());
        // Drops any queued intent so the next one read is the one the bind-phone tap starts.
        nextStarted();
        tap("绑定手机号");
        assertEquals(BindPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

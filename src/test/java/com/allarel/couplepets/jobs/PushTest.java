/*
 * Simulates push notifications by calling the app's push receiver directly with messages whose
 * extras are JSON strings, then checks which activity the receiver started. open() calls the
 * opened callback with the application context and takes the next started activity from the
 * application's shadow, which is null when nothing was started. The first test publishes a post on
 * the stub server and builds the opened screen from the intent to check its content. The second
 * test walks through the notification types and the arrived callback.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.popwindow.InviteSuccessPopWindow;
import com.allarel.couplepets.module.chat.ChatDetailsActivity;
import com.allarel.couplepets.module.feed.details.FeedDetailsActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.couplepets.sdk.jpush.PushMessageReceiver;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import cn.jpush.android.api.NotificationMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Only the id and extras are filled in; the tests route purely through the extras JSON.
     */
    static NotificationMessage notification(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = 7;
        message.notificationExtras = extras;
        return message;
    }

    /** The user taps a notification: the push SDK hands it to the app's receiver with the application context. */
    static Intent open(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        new PushMessageReceiver().onNotifyMessageOpened(app, notification(extras));
        return shadowOf(app).getNextStartedActivity();
    }

    /** A notification about a post opens the post. */
    @Test
    public void notificationOpensPost() {
        AppHost.launch();
        // Publishes as uid 10000 so the post has an author whose name the details screen must
        // show; feed.fid from the response is the id put in the notification.
        long fid = AppHost.api("/pet/v1/feed/publish", new JSONObject().fluentPut("uid", 10000).fluentPut("content", "推送来的动态"))
                .getJSONObject("feed").getLongValue("fid");
        Intent intent = open("{\"type\":\"3\",\"fid\":" + fid + ",\"cid\":0}");
        assertEquals(FeedDetailsActivity.class.getName(), intent.getComponent().getClassName());
        FeedDetailsActivity details = Robolectric.buildActivity(FeedDetailsActivity.class, intent).setup().get();
        // The author id being set marks the details load as done, and the test waits up to 2000 ms
        // for it.
        AppHost.idleUntil(() -> details.mFeedUserId != 0, 2000);
        String shown = AppHost.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("推送来的动态") && shown.contains("萌宠小助手"));
    }

    /** Each other kind opens its screen with what it needs; an unknown kind opens nothing; an invite notice shows its popup. */
    @Test
    public void eachKindOpensItsScreen() {
        MainTabActivity main = AppHost.launch();
        Intent pet = open("{\"type\":\"1\",\"pid\":\"576321958930153472\"}");
        assertEquals(PetDetailActivity.class.getName(), pet.getComponent().getClassName());
        // The pet id is passed as a string extra, exactly as it appears in the JSON.
        assertEquals("576321958930153472", pet.getStringExtra(PetDetailActivity.BD_PID));
        Intent getPet = open("{\"type\":\"2\"}");
        assertEquals(MainTabActivity.class.getName(), getPet.getComponent().getClassName());
        assertTrue(getPet.getBooleanExtra(MainTabActivity.KEY_SHOW_GET_PET_DIALOG, false));
        Intent chat = open("{\"type\":\"4\",\"ouid\":\"10000\",\"name\":\"萌宠小助手\",\"icon\":\"\"}");
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10000", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertEquals(ShareActivity.class.getName(), open("{\"type\":\"5\"}").getComponent().getClassName());
        // Type 9 is not routed, so no activity starts and open returns null.
        assertNull(open("{\"type\":\"9\"}"));

        // An arrived (not opened) type 5 message, given the main activity, shows the invite popup
        // instead of starting a screen.
        new PushMessageReceiver().onNotifyMessageArrived(main, notification("{\"type\":\"5\"}"));
        AppHost.idle(100);
        assertTrue(InviteSuccessPopWindow.popupWindow.isShowing());
        // The popup is held in a static field, so it is dismissed here rather than left showing.
        InviteSuccessPopWindow.popupWindow.dismiss();
    }
}

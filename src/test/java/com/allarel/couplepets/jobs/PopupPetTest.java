/*
 * Opens a push notification for a new user and checks that it brings up GetPetByAdDialog, which
 * shows the video button rather than the text one. Tapping the video button closes the popup but
 * opens no reward dialog. The user's pet count on the server stays the same, and the popup award
 * count stays at zero.
 */
package com.allarel.couplepets.jobs;

import static com.allarel.couplepets.jobs.ProfileTest.freshUser;
import static com.allarel.couplepets.jobs.ProfileTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.GetPetByAdDialog;
import com.allarel.couplepets.dialog.RewardPetDialog2;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.sdk.jpush.PushMessageReceiver;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.NotificationMessage;

/** The free-pet popup opened by a "get a pet" push; the video stand-in grants no reward, so no pet is claimed. */
@RunWith(RobolectricTestRunner.class)
public class PopupPetTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void popupWithoutRewardGrantsNothing() {
        // A fresh user, so the pet count and the popup award count start from a known state.
        long uid = freshUser().getLongValue("uid");
        AppHost.launch();
        // The pet count before the push, compared with the count at the end.
        int pets = serverUser(uid).getJSONArray("pets").size();
        NotificationMessage push = new NotificationMessage();
        // The extras carry type 2, which the assertion below expects to open GetPetByAdDialog.
        push.notificationExtras = "{\"type\":\"2\"}";
        new PushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        AppHost.follow(MainTabActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof GetPetByAdDialog && popup.isShowing());
        assertEquals("no VIP: the video button, not the text one", View.GONE, popup.findViewById(R.id.tv_get).getVisibility());
        popup.findViewById(R.id.img_get).performClick();
        // Gives the video flow 1500 ms to finish before the popup and the reward are checked.
        AppHost.idle(1500);
        assertFalse(popup.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof RewardPetDialog2);
        assertEquals(pets, serverUser(uid).getJSONArray("pets").size());
        assertEquals(0, AppHost.api("/pet/v1/reward/popup/get", new JSONObject().fluentPut("uid", uid)).getIntValue("awardCount"));
    }
}

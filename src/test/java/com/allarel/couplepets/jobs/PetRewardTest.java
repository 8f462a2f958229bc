/*
 * One Robolectric test of the Pet tab's timed coin and reward chest, checked against the balance
 * the server reports for the current user. Claiming the ready coin must add gold on the server and
 * show the same amount in a dialog and a toast, then start a countdown. During the countdown a tap
 * claims nothing. The chest dialog shows the server's next reward, and opening it by video grants
 * nothing when no ad is served.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.RewardChestDialog;
import com.allarel.couplepets.dialog.RewardGoldDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PetRewardTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    static int balance(long uid) {
        // Asks the server directly, so checks do not depend on what the screen shows.
        return AppHost.api("/pet/v1/user/balance", new JSONObject().fluentPut("uid", uid)).getIntValue("balance");
    }

    /**
     * The ready coin gives the next gold step (dialog, toast, balance) and starts its countdown; the chest shows its
     * next reward, which opens by a reward video: with no ad it grants nothing.
     */
    @Test
    public void claimGoldAndOpenChest() {
        PetFragment pet = (PetFragment) AppHost.launch().fragments[0];
        long uid = GlobalData.getInstance().currentUser.user.uid;
        int before = balance(uid);
        // A coin that is ready shows 立即领取 instead of a countdown.
        assertEquals("立即领取", pet.tvCoinTime.getText().toString());
        pet.ivCoinGet.performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardGoldDialog, 3000));
        Dialog gold = ShadowDialog.getLatestDialog();
        // The step amount is whatever the server granted, taken as the difference in balance:
        // before 100 and after 130 gives got = 30, shown as "+30".
        int got = balance(uid) - before;
        assertTrue("gold added on the server", got > 0);
        assertEquals("+" + got, ((TextView) gold.findViewById(R.id.tv_coin_num)).getText().toString());
        assertEquals("+" + got, ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_coin_add_num)).getText().toString());
        // The countdown must read 04:xx or 05:xx, between 04:00 and 05:59.
        assertTrue(pet.tvCoinTime.getText().toString(), pet.tvCoinTime.getText().toString().matches("0[45]:\\d\\d"));
        assertEquals(View.VISIBLE, pet.ivCoinWait.getVisibility());

        gold.findViewById(R.id.iv_close).performClick();
        pet.ivCoinWait.performClick();
        AppHost.idle(300);
        // The balance must still be before + got after the wait icon is tapped.
        assertEquals("no claim while counting down", before + got, balance(uid));

        // Reads the chest before the tap, so the dialog can be compared with the server's next
        // reward.
        JSONObject chest = AppHost.api("/pet/v1/reward/chest/get", new JSONObject().fluentPut("uid", uid));
        pet.ivChestOpen.performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardChestDialog, 3000));
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("+" + chest.getJSONObject("nextReward").getIntValue("rewardGold"), ((TextView) box.findViewById(R.id.tv_box_get_coin)).getText().toString());
        box.findViewById(R.id.iv_box_get_video).performClick();
        // Waits 1000 ms so any video or reward request would have finished before the balance is
        // checked.
        AppHost.idle(1000);
        assertEquals("no video, no chest", before + got, balance(uid));
    }
}

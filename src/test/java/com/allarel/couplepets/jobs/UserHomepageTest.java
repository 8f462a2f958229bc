/*
 * Robolectric test of the user homepage screen: the current user's own page opened from the Me
 * tab, then the page of user 10000, where it follows, unfollows, reports and opens the pet list.
 * Follow state is checked both on screen and at the server through followStatus. Report choices
 * are picked by row text in the visible action dialog through tapAction. freshUser, meTab and row
 * come from ProfileTest.
 */
package com.allarel.couplepets.jobs;

import static com.allarel.couplepets.jobs.ProfileTest.freshUser;
import static com.allarel.couplepets.jobs.ProfileTest.meTab;
import static com.allarel.couplepets.jobs.ProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.MoreActionDialog;
import com.allarel.couplepets.module.pet.mine.PetMineActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My homepage from the Me tab; another user's homepage with posts, follow and unfollow, report and pets. */
@RunWith(RobolectricTestRunner.class)
public class UserHomepageTest {
    /**
     * uid 10000; every check on another user's page, including its posts and pets, uses this user.
     */
    static final long HELPER = 10000L;

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Asks the server for HELPER's detail as seen by uid; the test expects 1 after following and 0
     * after unfollowing.
     */
    static int followStatus(long uid) {
        return AppHost.api("/pet/v1/user/detail", new JSONObject().fluentPut("uid", uid).fluentPut("ouid", HELPER)).getJSONObject("user").getIntValue("followStatus");
    }

    /**
     * reduce keeps the last visible MoreActionDialog in the manager's list, so when earlier
     * dialogs remain the newest one is used; get throws if none is visible.
     */
    static void tapAction(UserHomepageActivity page, String action) {
        MoreActionDialog dialog = (MoreActionDialog) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoreActionDialog && f.isVisible()).reduce((a, b) -> b).get();
        row(dialog.binding.actionList, action).performClick();
        AppHost.idle(100);
    }

    @Test
    public void homepages() {
        // The user whose nickname and uid my homepage must show.
        JSONObject user = freshUser();
        long uid = user.getLongValue("uid");
        meTab(AppHost.launch()).findViewById(R.id.go_homepage).performClick();
        UserHomepageActivity mine = AppHost.follow(UserHomepageActivity.class);
        AppHost.idle(300);
        String shown = AppHost.texts(mine.getWindow().getDecorView());
        assertTrue(shown, shown.contains(user.getString("nickName")) && shown.contains(String.valueOf(uid)));
        // On my own page the edit button shows and the follow button is hidden, the reverse of the
        // other user's page below.
        assertEquals(View.VISIBLE, mine.binding.tvUserInfoEdit.getVisibility());
        assertEquals(View.GONE, mine.binding.tvAdd.getVisibility());

        // Opens HELPER's page from my page; AppHost.follow picks up the activity that start
        // launched.
        UserHomepageActivity.start(mine, HELPER);
        UserHomepageActivity other = AppHost.follow(UserHomepageActivity.class);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(other.getWindow().getDecorView()).contains("小聪和小爱今天一起去散步啦"), 3000));
        assertTrue(AppHost.texts(other.getWindow().getDecorView()).contains("萌宠小助手"));
        // First click follows: the toast and the button text change, and the server's status
        // becomes 1.
        other.binding.tvAdd.performClick();
        assertTrue(AppHost.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("已关注", other.binding.tvAdd.getText().toString());
        assertEquals(1, followStatus(uid));
        // Second click asks for confirmation; the latest dialog's sure button completes the
        // unfollow.
        other.binding.tvAdd.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(AppHost.idleUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(0, followStatus(uid));

        other.binding.homepageMoreAction.performClick();
        AppHost.idle(100);
        // Three picks in order, the report entry, then a category, then the reason, each taken
        // from whichever action dialog is visible at that moment.
        tapAction(other, "举报");
        tapAction(other, "昵称");
        tapAction(other, "涉嫌广告宣传");
        assertTrue(AppHost.idleUntil(() -> "举报成功!".equals(ShadowToast.getTextOfLatestToast()), 3000));

        // Opens the other user's pets; the wait checks that a pet name appears.
        other.binding.showPetDetail.performClick();
        PetMineActivity pets = AppHost.follow(PetMineActivity.class);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(pets.getWindow().getDecorView()).contains("小爱"), 3000));
    }
}

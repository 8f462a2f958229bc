package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.chat.FindFriendsActivity;
import com.allarel.couplepets.module.follow.FollowActivity;
import com.allarel.couplepets.module.message.MessageActivity;
import com.allarel.couplepets.module.official.OfficialMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens only the feed and chat tabs open (tabs the main screen no longer has): each opens when started. */
@RunWith(RobolectricTestRunner.class)
public class UnjoinedTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    static String shown(Activity activity) {
        AppHost.idle(500);
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void messagesNoticesFollowsAndFindFriendsOpen() {
        AppHost.launch();
        long me = GlobalData.getInstance().currentUser.user.uid;
        AppHost.api("/pet/v1/user/follow", new JSONObject().fluentPut("uid", 10000).fluentPut("ouid", me));
        AppHost.api("/pet/v1/user/follow", new JSONObject().fluentPut("uid", me).fluentPut("ouid", 10000));

        String messages = shown(Robolectric.buildActivity(MessageActivity.class).setup().get());
        assertTrue(messages, messages.contains("关注了你"));
        String notices = shown(Robolectric.buildActivity(OfficialMessageActivity.class).setup().get());
        assertTrue(notices, notices.contains("把喜欢的宠物放到桌面上"));
        String follows = shown(Robolectric.buildActivity(FollowActivity.class).setup().get());
        assertTrue(follows, follows.contains("萌宠小助手"));
        FindFriendsActivity find = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        find.mFriendBinding.etUserSearch.setText("10000");
        find.mFriendBinding.tvSearch.performClick();
        String found = shown(find);
        assertTrue(found, found.contains("萌宠小助手"));
    }
}

/*
 * Robolectric tests that open screens directly by class instead of through the main screen's tabs,
 * against the local server that startServer brings up once for the class. Each test calls
 * AppHost.launch first so GlobalData holds a current user, seeds data with AppHost.api calls, then
 * reads what the screens render as text or through their adapters. One test checks that the
 * message, notice, follow and find-friends screens show seeded content. Another checks that a
 * recreated avatar page and pager keep their type and topic, and the last that message paging
 * reaches the server's total without duplicates.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.chat.FindFriendsActivity;
import com.allarel.couplepets.module.follow.FollowActivity;
import com.allarel.couplepets.module.main.avatar_wallpaper.list.ListFragment;
import com.allarel.couplepets.module.main.avatar_wallpaper.pager.PagerFragment;
import com.allarel.couplepets.module.main.avatar_wallpaper.pager.PagerPresenter;
import com.allarel.couplepets.module.message.MessageActivity;
import com.allarel.couplepets.module.official.OfficialMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

/** The screens only the feed and chat tabs open (tabs the main screen no longer has): each opens when started. */
@RunWith(RobolectricTestRunner.class)
public class UnjoinedTest {
    /**
     * Runs once before all tests of the class; every api call and every screen load below depends
     * on the server it starts.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Gives queued work 500 ms to run so asynchronous loads can land, then collects every text
     * under the activity's decor view; a load slower than that is not waited for.
     */
    static String shown(Activity activity) {
        AppHost.idle(500);
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void messagesNoticesFollowsAndFindFriendsOpen() {
        AppHost.launch();
        // The uid launch signed in with; the two follows below link it with uid 10000 in both
        // directions, so both the message screen and the follow screen have that user to show.
        long me = GlobalData.getInstance().currentUser.user.uid;
        AppHost.api("/pet/v1/user/follow", new JSONObject().fluentPut("uid", 10000).fluentPut("ouid", me));
        AppHost.api("/pet/v1/user/follow", new JSONObject().fluentPut("uid", me).fluentPut("ouid", 10000));

        String messages = shown(Robolectric.buildActivity(MessageActivity.class).setup().get());
        assertTrue(messages, messages.contains("关注了你"));
        String notices = shown(Robolectric.buildActivity(OfficialMessageActivity.class).setup().get());
        assertTrue(notices, notices.contains("把喜欢的宠物放到桌面上"));
        // The controller is kept so the same screen can be recreated below, as the system does on
        // rotation.
        ActivityController<FollowActivity> followScreen = Robolectric.buildActivity(FollowActivity.class).setup();
        String follows = shown(followScreen.get());
        assertTrue(follows, follows.contains("萌宠小助手"));
        // turned, the screen is built again with both its lists
        follows = shown(followScreen.recreate().get());
        assertTrue(follows, follows.contains("萌宠小助手"));
        // The search is driven through the view binding: fill the field, click the search button,
        // then shown waits for the result.
        FindFriendsActivity find = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        find.mFriendBinding.etUserSearch.setText("10000");
        find.mFriendBinding.tvSearch.performClick();
        String found = shown(find);
        assertTrue(found, found.contains("萌宠小助手"));
    }

    /** An avatar page and the avatar pager, built again by the system when the phone is turned, load their own topic and type. */
    @Test
    public void avatarPageKeepsItsTopicWhenTurned() {
        AppHost.launch();
        // A bare FragmentActivity hosts both fragments so they can be recreated without the main
        // screen; the tags let the restored instances be found afterwards.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds both fragments synchronously, so they exist and start loading before the
        // server is queried and the idle below.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ListFragment(PagerFragment.TYPE_AVATAR, 1, null), "page")
                .add(android.R.id.content, PagerFragment.getInstance(PagerFragment.TYPE_AVATAR), "pager").commitNow();
        // Asks the server for the same type and topic 1 the page was built with and keeps the
        // resIds in server order; the restored page must list exactly these.
        List<Object> topic = AppHost.api("/pet/v1/res/loading", new JSONObject().fluentPut("resType", PagerFragment.TYPE_AVATAR)
                .fluentPut("topicId", 1)).getJSONArray("resList").stream().map(r -> ((JSONObject) r).get("resId")).collect(Collectors.toList());
        // With an empty topic, the size wait and order check below would pass with nothing loaded.
        assertFalse(topic.isEmpty());
        AppHost.idle(1000);
        // recreate destroys the activity and the fragment manager restores both fragments as new
        // instances it creates itself, so topic and type must come from what the fragments saved.
        host.recreate();
        ListFragment page = (ListFragment) host.get().getSupportFragmentManager().findFragmentByTag("page");
        // Waits up to 3000 ms for the restored page to hold as many rows as the server returned;
        // the order check follows.
        assertTrue(AppHost.idleUntil(() -> page.listAdapter.getData().size() == topic.size(), 3000));
        assertEquals(topic.toString(), page.listAdapter.getData().stream().map(r -> r.resId).collect(Collectors.toList()).toString());
        PagerFragment pager = (PagerFragment) host.get().getSupportFragmentManager().findFragmentByTag("pager");
        // The restored pager's presenter must still request the avatar type.
        assertEquals(PagerFragment.TYPE_AVATAR, ((PagerPresenter) pager.presenter).avatarWallpaperRequest.getResType());
    }

    /** Three pages of messages: each load-more at the end of the list adds the next page. */
    @Test
    public void messagesLoadPageByPage() {
        AppHost.launch();
        long me = GlobalData.getInstance().currentUser.user.uid;
        // 45 new users each follow the current user; nanoTime keeps each deviceId distinct so
        // every call yields its own user.
        for (int k = 0; k < 45; k++) {
            long fan = AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", "fan" + k + "-" + System.nanoTime())).getJSONObject("user").getLongValue("uid");
            AppHost.api("/pet/v1/user/follow", new JSONObject().fluentPut("uid", fan).fluentPut("ouid", me));
        }
        // The server's message count for the user is the target, not 45, so any messages the user
        // already had are counted too.
        int total = AppHost.api("/pet/v1/msg/load", new JSONObject().fluentPut("uid", me)).getIntValue("total");

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The first page is expected to hold 20 items; the wait's result is not asserted, and the
        // loop below works from whatever count is shown.
        AppHost.idleUntil(() -> messages.messageListAdapter.getItemCount() == 20, 3000);
        // Two load-more rounds for pages 2 and 3; three pages of 20 hold up to 60 items, enough
        // for the 45 follows.
        for (int page = 2; page <= 3; page++) {
            int shown = messages.messageListAdapter.getItemCount();
            // Scrolls to the last row so the list is at its end before the swipe.
            messages.messageList.scrollToPosition(shown - 1);
            AppHost.idle(100);
            // A swipe of -400 on the refresh layout is the gesture this test uses for load-more;
            // the helper is shared from PetHomeTest.
            PetHomeTest.swipe(messages.refreshLayout, -400);
            // shown is captured per round, so each wait ends only when this round has added rows.
            AppHost.idleUntil(() -> messages.messageListAdapter.getItemCount() > shown, 3000);
        }
        // Distinct ids equal to total show no page was added twice; the item-count check then
        // shows nothing beyond total was listed.
        assertEquals(total, messages.messageListAdapter.getData().stream().map(m -> m.id).distinct().count());
        assertEquals(total, messages.messageListAdapter.getItemCount());
    }
}

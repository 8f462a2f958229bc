/*
 * Robolectric tests of posts and topics: publishing from a topic page, the publisher's rules, the
 * details page with likes, comments, replies and delete, reporting someone else's post, topic
 * circles, and paging to the end of lists. The helpers open a topic page and its first post,
 * publish straight through the API as any uid, and pick every gallery picture in the album. Steps
 * supplies shared actions such as creating a user, seeding the gallery, binding the phone and
 * touching views. Data is created through AppHost.api before the UI is driven and read back
 * afterwards. Topic names and contents are suffixed with the current uid, so tests sharing the one
 * server do not see each other's posts.
 */
package com.allarel.couplepets.jobs;

import static com.allarel.couplepets.jobs.Steps.find;
import static com.allarel.couplepets.jobs.Steps.tap;
import static com.allarel.couplepets.jobs.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.BindPhoneDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.module.feed.details.FeedDetailsActivity;
import com.allarel.couplepets.module.feed.publisher.PublisherActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.photoalbum.AlbumActivity;
import com.allarel.couplepets.module.topic.feed.TopicFeedActivity;
import com.allarel.couplepets.module.topic.group.TopicGroupActivity;
import com.allarel.couplepets.module.video.VideoActivity;
import com.allarel.couplepets.stubserver.StubServer;
import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @BeforeClass
    public static void server() {
        // One stub server for the class; its data builds up across tests.
        AppHost.startServer();
    }

    static long me() {
        // Read on every call, so it reflects whichever user is current at that moment.
        return GlobalData.getInstance().currentUser.user.uid;
    }

    /** A topic's page, opened as a post's topic tag opens it, with its first page in. */
    static TopicFeedActivity topicPage(Activity from, String topic) {
        TopicFeedActivity.start(from, topic, null, null);
        TopicFeedActivity page = AppHost.follow(TopicFeedActivity.class);
        // The page is returned only once its first page of posts has arrived.
        AppHost.idleUntil(() -> page.feedsAdapter.getData().size() > 0, 2000);
        return page;
    }

    /** The first post of a topic's page, opened by a tap. */
    static FeedDetailsActivity openFirst(TopicFeedActivity page) {
        page.topicFeedBinding.feedListLayout.getChildAt(0).performClick();
        FeedDetailsActivity details = AppHost.follow(FeedDetailsActivity.class);
        // A nonzero mFeedUserId marks the post's details as loaded.
        AppHost.idleUntil(() -> details.mFeedUserId != 0, 2000);
        return details;
    }

    static JSONObject publishAs(long uid, JSONObject post) {
        // The uid is put into the caller's object itself before sending; only the created post's
        // "feed" object is returned.
        return AppHost.api("/pet/v1/feed/publish", post.fluentPut("uid", uid)).getJSONObject("feed");
    }

    static void pickFromGallery(Activity picker) {
        AlbumActivity album = AppHost.follow(AlbumActivity.class);
        AppHost.idleUntil(() -> album.mAlbumGridViewAdapter.getCount() > 0, 2000);
        // Every visible cell that has a check box is ticked; cells without one, for which find
        // returns null, are skipped.
        for (int i = 0; i < album.mImageSquareGridView.getChildCount(); i++) {
            View check = find(album.mImageSquareGridView.getChildAt(i), v -> v.getId() == R.id.layout_check_number);
            if (check != null) {
                Steps.touch(check);
            }
        }
        album.commitTv.performClick();
        // The album's result is delivered to the publisher by hand, as the system would on return.
        shadowOf(picker).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** From a topic's page, bind the phone when asked, pick a picture, add a second topic and publish. */
    @Test
    public void publishPostWithPictureAndTopics() throws Exception {
        Steps.newUser();
        MainTabActivity main = AppHost.launch();
        Steps.galleryPicture(false);
        TopicFeedActivity topic = topicPage(main, "萌宠日常");
        topic.topicFeedBinding.topicJoin.performClick();
        PublisherActivity pub = AppHost.follow(PublisherActivity.class);
        // A new user entering the publisher is asked to bind a phone before anything else.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog && ShadowDialog.getLatestDialog().isShowing());
        Steps.bindPhone();

        pub.mPublisherBinding.rvList.getChildAt(0).performClick();
        pickFromGallery(pub);
        // Publishing waits until every picked image has finished uploading.
        AppHost.idleUntil(() -> pub.mPresenter.isAllUploadImgSuccess(pub.currentList), 3000);
        pub.mPublisherBinding.tvTopicAdd.performClick();
        AppHost.idle(300);
        pub.mTopicDialog.binding.search.setText("晒宠");
        // The topic typed into the search is created and then added to the post.
        pub.mTopicDialog.binding.createTopic.topic.performClick();
        pub.mTopicDialog.binding.add.performClick();
        // The uid suffix makes the content unique on the shared server.
        String content = "我家小聪会撒娇" + me();
        pub.mPublisherBinding.etBlogwrite.setText(content);
        pub.mPublisherBinding.tvPublish.performClick();
        AppHost.idleUntil(pub::isFinishing, 3000);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The topic page shows the new post once the publisher finishes.
        assertTrue(AppHost.texts(topic.getWindow().getDecorView()).contains(content));
        JSONObject post = AppHost.api("/pet/v1/feed/topic/getlist", new JSONObject().fluentPut("topic", "晒宠"))
                .getJSONArray("feeds").getJSONObject(0).getJSONObject("feed");
        assertEquals(content, post.getString("content"));
        // The page's own topic comes first and the added one second.
        assertEquals(JSONArray.parseArray("[\"萌宠日常\",\"晒宠\"]"), post.getJSONArray("topics"));
        String image = post.getJSONArray("images").getString(0);
        // The image lives under the poster's folder, and fetching it from the stub's storage path
        // proves the bytes were uploaded.
        assertTrue(image, image.startsWith("/pet/ugc/" + me() + "/"));
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/cos" + image).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** The publisher's rules: nothing to publish is refused; a video whose compression fails is not uploaded and, once confirmed, the text goes alone. */
    @Test
    public void emptyPostRefusedAndFailedVideoLeftOut() throws Exception {
        Steps.newUser();
        MainTabActivity main = AppHost.launch();
        Steps.galleryPicture(true);
        topicPage(main, "萌宠日常").topicFeedBinding.topicJoin.performClick();
        PublisherActivity pub = AppHost.follow(PublisherActivity.class);
        Steps.bindPhone();
        pub.mPublisherBinding.tvPublish.performClick();
        // Publishing with no text and no media is refused with a toast.
        assertEquals("发布内容不能空哦！", ShadowToast.getTextOfLatestToast());

        pub.mPublisherBinding.rvList.getChildAt(0).performClick();
        pickFromGallery(pub);
        AppHost.idle(500);
        // The retry label marks the video whose compression failed.
        assertNotNull(text(pub.mPublisherBinding.rvList, "点击重新上传"));
        String content = "散步视频" + me();
        pub.mPublisherBinding.etBlogwrite.setText(content);
        // Waits out the repeat-click guard, so the second publish click is not dropped as a double
        // tap.
        AppHost.idleUntil(() -> System.currentTimeMillis() - OnMultiClickListener.lastClickTime >= OnMultiClickListener.MIN_CLICK_DELAY_TIME, 3000);
        pub.mPublisherBinding.tvPublish.performClick();
        AppHost.idle(200);
        View dialog = pub.mNoUploadDialog.getView();
        assertNotNull(text(dialog, "主人,有视频未上传"));
        // Confirming the warning about the video not yet uploaded publishes the text alone.
        dialog.findViewById(R.id.tv_commit).performClick();
        AppHost.idleUntil(pub::isFinishing, 3000);

        JSONObject post = AppHost.api("/pet/v1/feed/topic/getlist", new JSONObject().fluentPut("topic", "萌宠日常"))
                .getJSONArray("feeds").getJSONObject(0).getJSONObject("feed");
        assertEquals(content, post.getString("content"));
        // The post reaches the server with no video at all.
        assertNull(post.get("video"));
    }

    /** The publisher's grid: with nine pictures picked, deleting the ninth leaves eight and the add cell, which opens the album again. */
    @Test
    public void deleteNinthOfNinePictures() throws Exception {
        Steps.newUser();
        MainTabActivity main = AppHost.launch();
        Steps.galleryPictures(false, 9);
        topicPage(main, "萌宠日常").topicFeedBinding.topicJoin.performClick();
        PublisherActivity pub = AppHost.follow(PublisherActivity.class);
        Steps.bindPhone();
        // Touch events are used here instead of performClick.
        Steps.touch(pub.mPublisherBinding.rvList.getChildAt(0));
        pickFromGallery(pub);
        AppHost.idle(500);
        assertEquals(9, pub.currentList.size());

        // Index 8 is the ninth picture's cell.
        Steps.touch(pub.mPublisherBinding.rvList.getChildAt(8).findViewById(R.id.iv_delete));
        AppHost.idle(500);
        assertEquals(8, pub.currentList.size());
        // Nine children: the eight pictures left plus the add cell that takes the freed place.
        assertEquals(9, pub.mPublisherBinding.rvList.getChildCount());
        // Index 8 is now the add cell, so touching it opens the album again.
        Steps.touch(pub.mPublisherBinding.rvList.getChildAt(8));
        assertNotNull(AppHost.follow(AlbumActivity.class));
    }

    /** Open a post from its topic, load more comments, like it, comment (binding the phone when asked), reply, delete it. */
    @Test
    public void readLikeCommentReplyAndDeleteOwnPost() {
        Steps.newUser();
        MainTabActivity main = AppHost.launch();
        String topic = "散步日记" + me();
        long fid = publishAs(me(), new JSONObject().fluentPut("content", "今天的小聪").fluentPut("topics", topic)).getLongValue("fid");
        // Twenty-one comments from uid 10000, more than the details page shows at first, so
        // "查看更多评论" appears and the oldest, comment 1, is left out.
        for (int i = 1; i <= 21; i++) {
            AppHost.api("/pet/v1/feed/comment/publish", new JSONObject().fluentPut("uid", 10000).fluentPut("fid", fid).fluentPut("content", "评论" + i));
        }
        FeedDetailsActivity details = openFirst(topicPage(main, topic));
        View root = details.getWindow().getDecorView();
        assertTrue(AppHost.texts(root).contains("今天的小聪"));
        assertNull(text(root, "评论1"));
        tap(text(root, "查看更多评论"));
        AppHost.idleUntil(() -> text(root, "评论1") != null, 2000);
        // With every comment loaded, the load-more link disappears.
        assertNull(text(root, "查看更多评论"));

        // With the comment input empty, this button acts as the like and then shows a count of 1.
        details.tvFeedCommit.performClick();
        AppHost.idleUntil(() -> "1".contentEquals(details.tvFeedCommit.getText()), 2000);
        details.etComment.setText("好可爱");
        // The first send asks the new user to bind a phone; it is sent again after binding.
        details.tvFeedCommit.performClick();
        Steps.bindPhone();
        details.tvFeedCommit.performClick();
        AppHost.idleUntil(() -> text(root, "好可爱") != null, 2000);
        // Tapping a comment makes it the reply target, and the hint names that comment's author.
        tap(text(root, "评论21"));
        assertEquals("@萌宠小助手：", details.etComment.getHint().toString());
        details.etComment.setText("谢谢");
        details.tvFeedCommit.performClick();
        AppHost.idleUntil(() -> text(root, "谢谢") != null, 2000);

        JSONObject detail = AppHost.api("/pet/v1/feed/detail", new JSONObject().fluentPut("uid", me()).fluentPut("fid", fid));
        assertEquals("1", detail.getJSONObject("feed").getJSONObject("statistics").getString("likeNum"));
        // Comments come newest first: the reply, then the plain comment; the reply's cUser is uid
        // 10000, the author of the comment replied to.
        JSONObject reply = detail.getJSONArray("comments").getJSONObject(0);
        assertEquals("谢谢", reply.getJSONObject("comment").getString("content"));
        assertEquals(10000, reply.getJSONObject("comment").getJSONObject("cUser").getLongValue("uid"));
        assertEquals("好可爱", detail.getJSONArray("comments").getJSONObject(1).getJSONObject("comment").getString("content"));

        details.findViewById(R.id.iv_more).performClick();
        AppHost.idle(200);
        details.mReportDialog.getView().findViewById(R.id.tv_delete).performClick();
        AppHost.idleUntil(details::isFinishing, 2000);
        assertTrue(details.isFinishing());
        // Once deleted, the uid-suffixed topic has no posts left.
        assertEquals(0, AppHost.api("/pet/v1/feed/topic/getlist", new JSONObject().fluentPut("topic", topic)).getJSONArray("feeds").size());
    }

    /** Someone else's post: its pet show plays, its video opens the player, it can be reported but not deleted. */
    @Test
    public void playAndReportOthersPost() {
        MainTabActivity main = AppHost.launch();
        Steps.deviceGrants();
        String topic = "视频" + me();
        // The first script from the index is attached, so the post carries a pet show.
        long sid = AppHost.api("/pet/v1/script/index", new JSONObject()).getJSONArray("scripts").getJSONObject(0).getLongValue("scriptId");
        publishAs(10000, new JSONObject().fluentPut("content", "散步视频").fluentPut("topics", topic).fluentPut("scriptId", sid)
                .fluentPut("videoUrl", "/pet/ugc/walk.mp4").fluentPut("videoCover", "/pet/ugc/walk.jpg").fluentPut("videoWidth", 720).fluentPut("videoHeight", 1280));
        FeedDetailsActivity details = openFirst(topicPage(main, topic));
        tap(text(details.findViewById(R.id.pet_show), "一起散步"));
        // The preview opens asynchronously as a fragment of the details page.
        AppHost.idleUntil(() -> details.mPreviewShowDialog != null, 3000);
        assertTrue(details.getSupportFragmentManager().getFragments().contains(details.mPreviewShowDialog));
        details.pvVideo.performClick();
        assertNotNull(AppHost.follow(VideoActivity.class));

        details.findViewById(R.id.iv_more).performClick();
        AppHost.idle(200);
        View sheet = details.mReportDialog.getView();
        // Someone else's post offers no delete.
        assertFalse(sheet.findViewById(R.id.tv_delete).isShown());
        sheet.findViewById(R.id.tv_report).performClick();
        // A report needs a reason; the advertisement reason sends it.
        sheet.findViewById(R.id.tv_advertisement).performClick();
        AppHost.idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** A circle lists its topics; a topic opens its page, where a post is liked. */
    @Test
    public void topicCircleAndTopicFeed() {
        MainTabActivity main = AppHost.launch();
        TopicGroupActivity.start(main, 1, "萌宠日常");
        TopicGroupActivity circle = AppHost.follow(TopicGroupActivity.class);
        AppHost.idleUntil(() -> circle.topicsAdapter.getData().size() > 0, 2000);
        View list = circle.topicGroupBinding.topicList;
        assertNotNull(text(list, "萌宠日常"));
        tap(text(list, "宠物秀"));
        TopicFeedActivity page = AppHost.follow(TopicFeedActivity.class);
        AppHost.idleUntil(() -> page.feedsAdapter.getData().size() > 0, 2000);
        View root = page.getWindow().getDecorView();
        assertTrue(AppHost.texts(root).contains("小聪和小爱今天一起去散步啦"));
        // The last row of the first page is used for the like check.
        int last = page.feedsAdapter.getData().size() - 1;
        long fid = page.feedsAdapter.getData().get(last).feed.fid;
        View row = page.topicFeedBinding.feedListLayout.getChildAt(last);
        int likes = Integer.parseInt(((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        row.findViewById(R.id.like_operate).performClick();
        AppHost.idle(500);
        JSONObject st = AppHost.api("/pet/v1/feed/detail", new JSONObject().fluentPut("uid", me()).fluentPut("fid", fid))
                .getJSONObject("feed").getJSONObject("statistics");
        assertEquals(1, st.getIntValue("isLiked"));
        assertEquals(likes + 1, st.getIntValue("likeNum"));
        // After the like, the row's count matches the server's count.
        assertEquals(st.getString("likeNum"), ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());

        // Touching like again undoes it, and the adapter's count returns to the value before the
        // first like.
        Steps.touch(row.findViewById(R.id.like_operate));
        AppHost.idle(500);
        assertEquals(String.valueOf(likes), page.feedsAdapter.getData().get(last).statistics.likeNum);
    }

    /** Scrolls the list to its end and pulls up for more; true once the list is marked as ended. */
    static boolean pullAtEnd(RecyclerView list, SmartRefreshLayout layout) {
        // The pull-up to load more starts from the last row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle(100);
        PetHomeTest.swipe(layout, -400);
        AppHost.idle(500);
        // noMoreData is a private field of the refresh layout, read by reflection.
        return ReflectionHelpers.getField(layout, "noMoreData");
    }

    /** A circle's topics and a topic's posts, each filling whole pages of 20, end with the empty page after them. */
    @Test
    public void topicListsEndAfterLastFullPage() {
        MainTabActivity main = AppHost.launch();
        int topics = 0;
        // Counts the circle's topics by paging: each request passes the id of the last topic seen,
        // until a page comes back empty.
        for (long cursor = 0; ; ) {
            JSONArray page = AppHost.api("/pet/v1/feed/topiclist", new JSONObject().fluentPut("circleId", 1).fluentPut("topicId", cursor)).getJSONArray("topicInfos");
            if (page.isEmpty()) {
                break;
            }
            topics += page.size();
            cursor = page.getJSONObject(page.size() - 1).getLongValue("id");
        }
        String topic = "整页" + me();
        StringBuilder names = new StringBuilder(topic);
        // Adds topic names until the total reaches a multiple of 20; with 33 topics, i runs from 1
        // to 6, so 7 names (the base plus 6) bring the total to 40.
        for (int i = 1; (topics + i) % 20 != 0; i++) {
            names.append('|').append(topic).append(i);
        }
        // Twenty posts fill the new topic's first page exactly; only the first one carries every
        // name, creating the extra topics.
        for (int i = 0; i < 20; i++) {
            publishAs(10000, new JSONObject().fluentPut("content", "第" + i + "条").fluentPut("topics", i == 0 ? names.toString() : topic));
        }
        int total = topics + names.toString().split("\\|").length;

        TopicGroupActivity.start(main, 1, "萌宠日常");
        TopicGroupActivity circle = AppHost.follow(TopicGroupActivity.class);
        AppHost.idleUntil(() -> circle.topicsAdapter.getData().size() > 0, 2000);
        // Each pull before the total is reached must load more rows, not mark the list as ended.
        while (circle.topicsAdapter.getData().size() < total) {
            int shown = circle.topicsAdapter.getData().size();
            assertFalse(pullAtEnd(circle.topicGroupBinding.topicList, circle.topicGroupBinding.refreshLayout));
            assertTrue(AppHost.idleUntil(() -> circle.topicsAdapter.getData().size() > shown, 3000));
        }
        // Past the last full page, one more pull returns the empty page that ends the list.
        assertTrue(pullAtEnd(circle.topicGroupBinding.topicList, circle.topicGroupBinding.refreshLayout));
        assertEquals(total, circle.topicsAdapter.getData().size());

        TopicFeedActivity page = topicPage(main, topic);
        AppHost.idleUntil(() -> page.feedsAdapter.getData().size() >= 20, 2000);
        // The topic's 20 posts fill one page, so the next pull ends its list too.
        assertTrue(pullAtEnd(page.topicFeedBinding.feedListLayout, page.topicFeedBinding.refreshLayout));
    }
}

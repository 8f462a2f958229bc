/*
 * Lists the topics of one circle in a refreshable list and opens a topic's feed on click. start()
 * passes the circle id and name as intent extras. initData reads them, reports a view event for
 * each of the five known ids, and triggers an auto refresh, which calls onRefresh and so the
 * presenter's first-page load. Load-more asks for the next page. TopicGroupView applies the
 * presenter's results to the adapter, title and refresh layout. initData relies on
 * topicGroupBinding, which initView sets.
 */
package com.allarel.couplepets.module.topic.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.TopicGroupData;
import com.allarel.couplepets.module.topic.feed.TopicFeedActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.cppets.databinding.ActivityTopicGroupBinding;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class TopicGroupActivity extends BaseActivity<TopicGroupPresenter> implements OnRefreshLoadMoreListener {

    public static final String KEY_CIRCLE_ID = "key_circle_id";

    public static final String KEY_CIRCLE_NAME = "key_circle_name";

    /**
     * Ids compared with circleId both here in initData and in the item click handler; any other id
     * reports no event.
     */
    public static final int CIRCLE_ID_CARTOON = 1;//    动画
    public static final int CIRCLE_ID_FICTION = 2;//    小说
    public static final int CIRCLE_ID_FILMS = 3;//    影视
    public static final int CIRCLE_ID_STAR = 4;//    明星
    public static final int CIRCLE_ID_GAME = 5;//    游戏


    /**
     * Set in initView; the inner view and click classes read it later.
     */
    public ActivityTopicGroupBinding topicGroupBinding;

    public long circleId;

    public String circleName;

    public TopicsAdapter topicsAdapter;

    public static void start(Context context, long circleId, String circleName) {
        Intent intent = new Intent(context, TopicGroupActivity.class);
        intent.putExtra(KEY_CIRCLE_ID, circleId);
        intent.putExtra(KEY_CIRCLE_NAME, circleName);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to -1 when the extra is missing; then no event matches, and -1 is passed to the
        // presenter as the circle id.
        circleId = getIntent().getLongExtra(KEY_CIRCLE_ID, -1);
        circleName = getIntent().getStringExtra(KEY_CIRCLE_NAME);

        // Each known circle reports its own fixed pair of event codes; these checks are
        // independent, and at most one matches.
        if (circleId == CIRCLE_ID_CARTOON) {
            EventReporter.report("100205", "200229");
        }
        if (circleId == CIRCLE_ID_FICTION) {
            EventReporter.report("100188", "200210");
        }
        if (circleId == CIRCLE_ID_FILMS) {
            EventReporter.report("100189", "200211");
        }
        if (circleId == CIRCLE_ID_STAR) {
            EventReporter.report("100190", "200212");
        }
        if (circleId == CIRCLE_ID_GAME) {
            EventReporter.report("100191", "200213");
        }
        // Fires onRefresh, which starts getTopic; the refresh listener must already be attached,
        // which initView does.
        topicGroupBinding.refreshLayout.autoRefresh();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        topicGroupBinding = ActivityTopicGroupBinding.inflate(getLayoutInflater());
        setContentView(topicGroupBinding.getRoot());

        setHeaderTopPadding();

        topicGroupBinding.layoutHead.tvLeft.setOnClickListener(v -> finish());

        topicGroupBinding.topicList.setLayoutManager(new LinearLayoutManager(this));

        topicsAdapter = new TopicsAdapter(new OnItemClickListenerImpl());
        topicGroupBinding.topicList.setAdapter(topicsAdapter);
        topicGroupBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        return 0;
    }

    private void setHeaderTopPadding() {
        // The cast needs the parent's layout params to be MarginLayoutParams; the top margin equal
        // to the status bar height keeps the header below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topicGroupBinding.parent.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        topicGroupBinding.parent.setLayoutParams(layoutParams);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getTopic(circleId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMoreTopic(circleId);
    }

    @Override
    public TopicGroupPresenter obtainPresenter() {
        // The private TopicGroupView constructor can still be called here because it is an inner
        // class of this activity.
        return new TopicGroupPresenter(new TopicGroupView());
    }

    /**
     * Receives presenter callbacks and applies them to the adapter, title and refresh layout.
     */
    public class TopicGroupView implements TopicGroupBusiness.ITopicGroupView {

        private TopicGroupView() {
        }

        @Override
        public void setTopic(TopicGroupData data) {
            // Replaces the whole list. The title is set only here, so it shows only after a
            // non-empty first page, because the presenter calls setTopic only then.
            topicsAdapter.setList(data.topicInfos);
            topicGroupBinding.layoutHead.tvTitle.setText(circleName);
        }

        @Override
        public void loadMoreTopic(TopicGroupData data) {
            // Appends the next page below the items already shown.
            topicsAdapter.addData(data.topicInfos);
        }

        @Override
        public void showMessage(String message) {
            ToastUtils.show(message);
        }

        /**
         * Left empty, so an empty first page keeps whatever list was on screen.
         */
        @Override
        public void showEmptyView() {
        }

        @Override
        public void setNoMoreData(boolean isNoMoreData) {
            topicGroupBinding.refreshLayout.setNoMoreData(isNoMoreData);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {
            // Ends both states, because the presenter calls hideLoading after refresh and after
            // load-more alike.
            topicGroupBinding.refreshLayout.finishRefresh();
            topicGroupBinding.refreshLayout.finishLoadMore();
        }
    }

    public class OnItemClickListenerImpl implements TopicsAdapter.OnItemClickListener {

        private OnItemClickListenerImpl() {
        }

        @Override
        public void onClick(TopicGroupData.TopicInfo topicInfo) {
            // Same circle checks as initData, with a separate set of event codes for clicks.
            if (circleId == CIRCLE_ID_CARTOON) {
                EventReporter.report("100192", "200214");
            }
            if (circleId == CIRCLE_ID_FICTION) {
                EventReporter.report("100193", "200215");
            }
            if (circleId == CIRCLE_ID_FILMS) {
                EventReporter.report("100194", "200216");
            }
            if (circleId == CIRCLE_ID_STAR) {
                EventReporter.report("100195", "200217");
            }
            if (circleId == CIRCLE_ID_GAME) {
                EventReporter.report("100196", "200218");
            }
            // Only the title, subtitle and cover are passed to the feed screen, not the topic id.
            TopicFeedActivity.start(TopicGroupActivity.this, topicInfo.title, topicInfo.subTitle, topicInfo.cover);
        }
    }
}

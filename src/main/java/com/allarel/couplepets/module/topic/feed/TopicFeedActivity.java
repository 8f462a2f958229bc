/*
 * Shows the feed list for one topic, with a header holding the topic title, subtitle and a blurred
 * cover that fades as the app bar collapses. Pull-to-refresh and load-more go to the presenter,
 * which answers through setFeed, loadMoreFeed, setNoMoreData, showEmptyView and hideLoading. A
 * local broadcast receiver keeps rows in step with publishes, deletions and like or comment counts
 * changed on other screens. Tapping a pet-show share asks the presenter for the script info and
 * caches the result. Missing resources are then downloaded through the shared download manager,
 * whose listener is tied to this screen by a UUID; otherwise the preview dialog opens for the most
 * recent click only.
 */
package com.allarel.couplepets.module.topic.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.TopicFeedData;
import com.allarel.couplepets.module.feed.details.FeedDetailsActivity;
import com.allarel.couplepets.module.feed.publisher.PublisherActivity;
import com.allarel.couplepets.module.main.feed.FeedAdapter;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityTopicFeedBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TopicFeedActivity extends BaseActivity<TopicFeedPresenter> implements TopicFeedBusiness.ITopicFeedView, OnRefreshLoadMoreListener {

    /**
     * Intent extra keys that start writes and initData reads back; subtitle and cover may be
     * absent and then arrive as null.
     */
    public static final String KEY_TOPIC = "key_topic";
    public static final String KEY_SUP_TITLE = "key_sup_title";
    public static final String KEY_COVER = "key_cover";

    public static final String TAG = TopicFeedActivity.class.getSimpleName();

    /**
     * Created in initView; every view on this screen is reached through it.
     */
    public ActivityTopicFeedBinding topicFeedBinding;

    public FeedAdapter feedsAdapter;

    /**
     * The topic name, sent with each feed request and compared in onTopicClick to avoid reopening
     * the same topic.
     */
    public String topic;
    public String subTitle;
    public LinearLayoutManager layoutManager;
    public String cover;

    public PreviewShowDialog mPreviewShowDialog;

    @Override
    public TopicFeedPresenter obtainPresenter() {
        return new TopicFeedPresenter(this);
    }

    /**
     * Registered for three actions in receivePublishMessage and unregistered in onDestroy. Each
     * branch changes the adapter's list in place so the open screen matches changes made
     * elsewhere.
     */
    public BroadcastReceiver publishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("action_operate".equals(action)) {
                // A missing extra yields 0, which is treated as no id and ignored.
                long id = intent.getLongExtra("bd_operate", 0);
                if (id != 0) {

                    FeedListData.Feed feed = searchFeed(id);

                    if (feed != null) {

                        // The whole statistics object is replaced, then only that row is rebound
                        // at its current index.
                        FeedListData.Feed.Statistics statistics = (FeedListData.Feed.Statistics) intent.getSerializableExtra("bd_operate_value");

                        if (statistics != null) {
                            feed.statistics = statistics;
                            if (feedsAdapter != null) {
                                feedsAdapter.notifyItemChanged(feedsAdapter.getData().indexOf(feed));
                            }
                        }
                    }
                }
            } else if ("action_delete_feed".equals(action)) {

                long feedId = intent.getLongExtra("bd_status", 0);

                if (feedId != 0) {
                    deleteFeed(feedId);
                }
            } else if ("action_publish".equals(action)) {

                FeedListData.Feed feed = (FeedListData.Feed) intent.getSerializableExtra("bd_feed");

                insertFeed(feed);
            }
        }
    };

    public static void start(Context context, String topic, String supTitle, String cover) {
        Intent intent = new Intent(context, TopicFeedActivity.class);
        intent.putExtra(KEY_TOPIC, topic);
        intent.putExtra(KEY_SUP_TITLE, supTitle);
        intent.putExtra(KEY_COVER, cover);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topic = getIntent().getStringExtra(KEY_TOPIC);
        subTitle = getIntent().getStringExtra(KEY_SUP_TITLE);
        cover = getIntent().getStringExtra(KEY_COVER);


        topicFeedBinding.topicTitle.setText(topic);
        topicFeedBinding.topicTitleCenter.setText(topic);
        topicFeedBinding.topicSubTitle.setText(subTitle);

        // The blurred background uses a CDN default image when no cover was passed in.
        Glide.with(topicFeedBinding.ivCover)
                .load(cover == null ? PrisaviaConstants.cdnhost + "/pet/feed/topic_default_cover.png" : cover)
                .transform(new CenterCrop(), new BlurTransformation(25, 1))
                .into(topicFeedBinding.ivCover);

        // The sharp foreground cover falls back to the bundled drawable instead.
        Glide.with(topicFeedBinding.topicCover)
                .load(cover == null ? R.drawable.topic_default_cover : cover)
                .into(topicFeedBinding.topicCover);

        // Triggers onRefresh, so the first page request starts here.
        topicFeedBinding.refreshLayout.autoRefresh();

        receivePublishMessage();

        // The manager is a shared singleton; the listener is built once and wraps
        // DownloadListenerAdapter so downloads can reach this screen's rows.
        if (downloadManager == null) {
            downloadManager = PetResDownloadManager.getInstance();
        }
        if (downloadListener == null) {
            downloadListener = new DownloadListener(new DownloadListenerAdapter());
        }

        // The returned UUID identifies this screen's listener. It goes into every download request
        // and is released in onDestroy.
        uuid = downloadManager.setDownloadListener(downloadListener);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        topicFeedBinding = ActivityTopicFeedBinding.inflate(getLayoutInflater());
        setContentView(topicFeedBinding.getRoot());

        topicFeedBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        // Kept as a field so the scroll listener can read the visible positions.
        layoutManager = new LinearLayoutManager(this);
        topicFeedBinding.feedListLayout.setLayoutManager(layoutManager);

        feedsAdapter = new FeedAdapter(new FeedOperateClickListener(), FeedAdapter.LIST_TYPE_NORMAL);
        feedsAdapter.setUseEmpty(true);
        topicFeedBinding.feedListLayout.setAdapter(feedsAdapter);

        topicFeedBinding.topicCover.setCornerRadius(DensityUtils.dp2px(10.0F));
        initEvent();
        return 0;
    }

    private void initEvent() {

        topicFeedBinding.topicJoin.setOnClickListener(v -> {
            EventReporter.report("100197", "200219");
            PublisherActivity.open(this, 2, topic);
        });

        topicFeedBinding.topicBack.setOnClickListener(v -> finish());

        // Factor runs from 0 when expanded to 1 when collapsed. With a total of 300 and an offset
        // of -150 it is 0.5, giving the centred title alpha 0.5 and the header content alpha 0.
        // The header content fades twice as fast, so it is gone by half collapse.
        topicFeedBinding.layoutAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            int total = layout.getTotalScrollRange();

            float factor = (float) Math.abs(verticalOffset) / total;

            if (factor <= 1) {
                topicFeedBinding.topicTitleCenter.setAlpha(factor);
                topicFeedBinding.headerContent.setAlpha(1 - factor * 2);
            }
        });

        // When a drag starts or scrolling settles, videos in the first and last visible rows are
        // stopped and reset, because those rows are the ones leaving the screen. Players whose
        // playStatus is 3 are left alone.
        topicFeedBinding.feedListLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    // This is the visible row count minus one. With first 4 and last 7 it is 3, so
                    // rows 4 and 7 are checked; with 0 only one row shows and nothing is stopped.
                    int i = lastVisibleItemPosition - firstVisibleItemPosition;
                    if (i == 1) {
                        // 停止第一个
                        PlayerViewItem playViewItemVideo = (PlayerViewItem) feedsAdapter.getViewByPosition(firstVisibleItemPosition, R.id.playviewitem_video);
                        if (playViewItemVideo != null) {
                            if (playViewItemVideo.getVisibility() == View.GONE) {
                                // A hidden player means the row has no video, and the handler ends
                                // here.
                                return;
                            }
                            if (playViewItemVideo.playStatus != 3) {
                                // 停止播放
                                playViewItemVideo.stop();
                                playViewItemVideo.resetUI();
                            }
                        }

                    } else if (i > 1) {
                        // 停止第一个
                        PlayerViewItem playViewItemVideo1 = (PlayerViewItem) feedsAdapter.getViewByPosition(firstVisibleItemPosition, R.id.playviewitem_video);
                        // 停止最后一个
                        PlayerViewItem playViewItemVideo2 = (PlayerViewItem) feedsAdapter.getViewByPosition(lastVisibleItemPosition, R.id.playviewitem_video);
                        if (playViewItemVideo1 != null) {
                            if (playViewItemVideo1.getVisibility() != View.GONE && playViewItemVideo1.playStatus != 3) {
                                // 停止播放
                                playViewItemVideo1.stop();
                                playViewItemVideo1.resetUI();
                            }
                        }

                        if (playViewItemVideo2 != null) {
                            if (playViewItemVideo2.getVisibility() == View.GONE) {
                                // The first row has already been handled, so returning here only
                                // skips the last row.
                                return;
                            }
                            if (playViewItemVideo2.playStatus != 3) {
                                // 停止播放
                                playViewItemVideo2.stop();
                                playViewItemVideo2.resetUI();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Both indicators are finished because the same callback ends both refresh and load-more.
        topicFeedBinding.refreshLayout.finishRefresh();
        topicFeedBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setFeed(TopicFeedData data) {

        // Replaces the whole list by diffing it against the current rows, then updates the header
        // from the same response.
        feedsAdapter.setDiffNewData(data.feeds);

        setTopicData(data);
    }  @Override
    public void loadMoreFeed(TopicFeedData data) {

        // Appends the next page after the existing rows.
        feedsAdapter.addData(data.feeds);
    }

    @Override
    public void setNoMoreData(boolean no) {

        topicFeedBinding.refreshLayout.setNoMoreData(no);
    }

    @Override
    public void setTopicData(TopicFeedData data) {

        // The server's subtitle overrides the one from the intent; topicInfo is dereferenced
        // without a check.
        topicFeedBinding.topicSubTitle.setText(data.topicInfo.subTitle);

        // The covers are replaced only when the server sends one, so otherwise the intent cover or
        // the default stays.
        if (!TextUtils.isEmpty(data.topicInfo.cover)) {
            // 如果存在topic封面 加载出来
            Glide.with(topicFeedBinding.ivCover)
                    .load(data.topicInfo.cover)
                    .transform(new CenterCrop(), new BlurTransformation(25, 1))
                    .into(topicFeedBinding.ivCover);

            Glide.with(topicFeedBinding.topicCover)
                    .load(data.topicInfo.cover)
                    .into(topicFeedBinding.topicCover);
        }
    }

    /**
     * The row is removed from the adapter's list directly, so the two notify calls are what bring
     * the RecyclerView in line. The range change from index to the end rebinds the rows that moved
     * up.
     */
    public void deleteFeed(long feedId) {

        FeedListData.Feed feed = searchFeed(feedId);

        if (feed != null) {
            List<FeedListData.Feed> data = feedsAdapter.getData();

            int index = data.indexOf(feed);
            data.remove(feed); // 从列表中移除

            feedsAdapter.notifyItemRemoved(index);
            feedsAdapter.notifyItemRangeChanged(index, feedsAdapter.getItemCount() - index);
        }
    }

    @Override
    public void showMessage(String msg) {

        ToastUtils.show(msg);
    }

    @Override
    public void showEmptyView(boolean show) {

        // The first child of the app bar is the collapsing header whose scroll flags are switched.
        View v = topicFeedBinding.layoutAppbar.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) v.getLayoutParams();


        if (show) {
            topicFeedBinding.emptyLayout.setVisibility(View.VISIBLE);
            topicFeedBinding.feedListLayout.setVisibility(View.GONE);

            // Without SCROLL the header stays expanded while there is no list to scroll.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            topicFeedBinding.emptyLayout.setVisibility(View.GONE);
            topicFeedBinding.feedListLayout.setVisibility(View.VISIBLE);

            // With a list, the header scrolls away until it is collapsed.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }

        // Setting the params again applies the changed flags.
        v.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Undoes the registration made in initData, so closed screens stop receiving feed
        // broadcasts.
        if (publishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(publishReceiver);
        }

        if (mPreviewShowDialog != null) {
            mPreviewShowDialog = null;
        }

        // Releases this screen's listener by its UUID before dropping the manager reference.
        if (downloadManager != null) {
            downloadManager.release(uuid);
        }
        downloadManager = null;

        if (feedsAdapter != null) {
            feedsAdapter.destroyAd();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page tracking is left to the presenter; the activity passes only the topic.
        mPresenter.getFeed(topic);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMoreFeed(topic);
    }

    private void receivePublishMessage() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_publish");
        intentFilter.addAction("action_operate");
        intentFilter.addAction("action_delete_feed");
        LocalBroadcastManager.getInstance(this).registerReceiver(publishReceiver, intentFilter);
    }

    /**
     * The download fields below are filled in initData and cleared in onDestroy.
     */
    public DownloadListener downloadListener;

    public PetResDownloadManager downloadManager;

    public UUID uuid;

    /**
     * Set on each share click. startPetShow plays only when the ready script matches it, so a late
     * answer for an earlier click does not open a dialog.
     */
    public long lastClickScriptId;

    // 已获取到的萌宠秀信息
    public List<PetShowInfoData> preparePetShow = new ArrayList<>();

    /**
     * True while the preview dialog is showing; the dialog's callback sets it back to false.
     */
    public boolean isPlayingPetShow = false;

    @Override
    public void getPetShowInfoFailed(int position) {
        // Null when the row is off screen, in which case no error is shown.
        LoadingImage loadingImage = findLoadingImage(position);
        if (loadingImage != null) {
            loadingImage.error();
        }
    }

    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult checkResult, int position, PetShowInfoData petShowInfoData) {
        // Keeps one entry per equal PetShowInfoData by replacing an older one with the fresh data.
        if (preparePetShow.contains(petShowInfoData)) {
            preparePetShow.set(preparePetShow.indexOf(petShowInfoData), petShowInfoData);
        } else {
            preparePetShow.add(petShowInfoData);
        }

        LoadingImage loadingImage = findLoadingImage(position);

        // The list may have changed in between, so a row that is gone or carries no script gives
        // null.
        List<FeedListData.Feed> rows = feedsAdapter.getData();
        PetShowBean bean = position >= 0 && position < rows.size() && rows.get(position).getItemType() == FeedListData.Feed.ITEM_TYPE_PET_SHOW
                ? rows.get(position).feed.script : null;

        // Resources are missing, so the row shows how many remain and a download starts; the
        // listener later calls DownloadListenerAdapter.startPetShow.
        if (checkResult != null && checkResult.getUnExistCount() != 0) {
            if (loadingImage != null) {
                loadingImage.setDownloadCount(checkResult.getUnExistCount());
            }
            //下载资源
            PetResDownloadManager.Params params = new PetResDownloadManager.Params()
                    .setPosition(position)
                    .setIsScript(true)
                    .setCheckResult(checkResult)
                    .setScriptOwnerUid(petShowInfoData.suid)
                    .setScriptId(petShowInfoData.scriptId)
                    .setDownloadListenerId(uuid);
            // Position and the listener UUID let the manager report progress back to this row and
            // screen.
            downloadManager.download(params);
        } else {
            if (loadingImage != null) {
                loadingImage.finish();
            }

            if (bean != null) {
                // Marks the row's script as ready when nothing needs downloading.
                bean.isFinish = true;
            }
            //悬浮窗权限未开启，提示用户开启
            if (!FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(this, null)) {
                return;
            }
            startPetShow(petShowInfoData.scriptId);
        }
    }

    /**
     * Gives the download listener read access to rows and their loading images by adapter
     * position, and a path back into startPetShow.
     */
    public class DownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {

        @Override
        public PetShowBean getData(int position) {

            // Positions past the end, such as after rows were removed during a download, give
            // null.
            if (position >= feedsAdapter.getItemCount()) {
                return null;
            }

            if (feedsAdapter.getData().get(position).getItemType() == FeedListData.Feed.ITEM_TYPE_PET_SHOW) {

                return feedsAdapter.getData().get(position).feed.script;
            }

            return null;
        }

        @Override
        public LoadingImage getLoadingImage(int position) {
            return findLoadingImage(position);
        }

        @Override
        public void startPetShow(long scriptId) {
            if (!FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(TopicFeedActivity.this, null)) {
                return;
            }
            TopicFeedActivity.this.startPetShow(scriptId);
        }
    }

    /**
     * Looks up the cached info for the ready script and opens the preview if it is still the last
     * clicked one and nothing is playing.
     */
    private void startPetShow(long scriptId) {
        final PetShowInfoData tPetShowInfoData = new PetShowInfoData();
        tPetShowInfoData.scriptId = scriptId;
        int index = preparePetShow.indexOf(tPetShowInfoData);
        PetShowInfoData petShowInfoData = preparePetShow.get(index);

        if (petShowInfoData == null) {
            return;
        }
        if (!isPlayingPetShow && petShowInfoData.scriptId == lastClickScriptId) {
            // Plays only when PetShowPetUtils.isPetUp accepts the info.
            if (PetShowPetUtils.isPetUp(petShowInfoData)) {
                isPlayingPetShow = true;
                // The dialog is built once and reused; later plays just swap in the new info.
                if (mPreviewShowDialog == null) {
                    mPreviewShowDialog = new PreviewShowDialog(petShowInfoData, () -> isPlayingPetShow = false);
                }

                mPreviewShowDialog.setBean(petShowInfoData);
                mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    /**
     * Reads the cover view from the row's view holder, which exists only while the row is laid
     * out. Off-screen rows return null, and their UI updates are skipped.
     */
    private LoadingImage findLoadingImage(int position) {
        RecyclerView.ViewHolder holder = topicFeedBinding.feedListLayout.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            return holder.itemView.findViewById(R.id.cover);
        } else {
            return null;
        }
    }

    /**
     * Linear scan by feed id that returns the first match, or null when there is no adapter or no
     * match.
     */
    public FeedListData.Feed searchFeed(long feedId) {

        if (feedsAdapter != null) {
            for (FeedListData.Feed feed : feedsAdapter.getData()) {
                if (feed.feed.fid == feedId) {
                    return feed;
                }
            }
        }

        return null;
    }

    public void insertFeed(FeedListData.Feed feed) {

        // Hides the empty state first, since a published feed can arrive while the topic has no
        // rows.
        showEmptyView(false);

        // The list is changed directly, so the notify calls below drive the view update.
        feedsAdapter.getData().add(0, feed);

        feedsAdapter.notifyItemInserted(0);

        topicFeedBinding.feedListLayout.scrollToPosition(0);

        // Rebinds every row because all positions shifted by one.
        feedsAdapter.notifyItemRangeChanged(0, feedsAdapter.getItemCount());
    }

    public class FeedOperateClickListener implements FeedAdapter.FeedOperateClickListener {

        @Override
        public void onFeedLike(FeedListData.Feed feed) {

            int index = feedsAdapter.getItemPosition(feed);
            // The isLiked value is passed as a payload so the adapter can do a partial rebind of
            // that row before the request goes out.
            feedsAdapter.notifyItemChanged(index, feed.statistics.isLiked);

            mPresenter.feedLike(feed);
        }

        @Override
        public void onItemClick(FeedListData.Feed feed) {
            FeedDetailsActivity.start(TopicFeedActivity.this, feed);
        }

        @Override
        public void onUserIconClick(FeedListData.Feed feed) {
            UserHomepageActivity.start(TopicFeedActivity.this, feed.user.uid);
        }

        @Override
        public void onTopicClick(String topic) {
            // Tapping the topic already shown does nothing; another topic opens a new screen with
            // no subtitle or cover, so defaults show until the server data arrives.
            if (TopicFeedActivity.this.topic.equals(topic)) {
                return;
            }

            TopicFeedActivity.start(TopicFeedActivity.this, topic, null, null);
        }

        @Override
        public void onPetShowShareClick(long scriptId, long suid, int position) {
            // Records the click before the request so that startPetShow can tell whether the
            // answer is still wanted. The answer comes back through getPetShowInfoSuccess or
            // getPetShowInfoFailed with the same position.
            lastClickScriptId = scriptId;
            mPresenter.getPetShowInfo(scriptId, suid, position);
        }
    }
}

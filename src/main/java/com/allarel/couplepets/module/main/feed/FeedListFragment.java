/*
 * Shows one paged list of feeds: recommended, with a header row of topic-group entries, or newest.
 * It keeps the list in step with feed changes sent as local broadcasts. FeedPresenter loads the
 * data and hands results back through the view methods here, such as setFeedData, showMore,
 * showMoreOver and hideLoading. Tapping a pet show asks the presenter for its info; missing
 * resources are downloaded through PetResDownloadManager, and once ready a PreviewShowDialog plays
 * it. The broadcast receiver and download listener registered in initData are released in
 * onDestroy, and in the recommend list every data index is shifted by one to get an adapter
 * position because of the header.
 */
package com.allarel.couplepets.module.main.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.TopicGroup;
import com.allarel.couplepets.module.feed.details.FeedDetailsActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.topic.feed.TopicFeedActivity;
import com.allarel.couplepets.module.topic.group.TopicGroupActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.couplepets.widget.layoutmanager.FastLinearLayoutManager;
import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.FragmentFeedListBinding;
import com.allarel.cppets.databinding.IncludeHotGroupBinding;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FeedListFragment extends BaseFragment<FeedPresenter>
    implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FeedBusiness.IFeedListView {
  public static final String TAG = FeedListFragment.class.getSimpleName();

  /**
   * List type codes passed to the presenter and adapter; 0 is also the default when a saved bundle
   * lacks the key, and the value an int field starts with.
   */
  public static final int LIST_TYPE_RECOMMEND = 0;
  public static final int LIST_TYPE_NEW = 1;

  public static final String KEY_SAVE_STATE_LIST_TYPE = "key_save_state_list_type";

  public FragmentFeedListBinding binding;
  public IncludeHotGroupBinding hotGroupBinding;

  public FeedAdapter feedsAdapter;

  /**
   * Set by the one-argument constructor; after recreation through the no-argument constructor it
   * stays 0 (recommend) until read back from saved state in initData, initView or
   * onViewStateRestored.
   */
  public int listType;

  /** 是否可以滚动置顶 */
  public boolean isGoTop = (false);

  public LinearLayoutManager layoutManager;
  /**
   * Sum of vertical scroll deltas in pixels since the view was created; compared with 6000 to
   * drive isGoTop.
   */
  public int totalScroll = (0);

  /**
   * Local-broadcast actions handled by publishReceiver; the BD_ keys name their extras: BD_FEED a
   * published Feed, BD_OPERATE a feed id with BD_OPERATE_VALUE its new Statistics, BD_STATUS the
   * id of a deleted feed.
   */
  public static final String ACTION_PUBLISH = "action_publish";
  public static final String ACTION_OPERATE = "action_operate";
  public static final String ACTION_DELETE_FEED = "action_delete_feed";
  public static final String BD_FEED = "bd_feed";
  public static final String BD_OPERATE = "bd_operate";
  public static final String BD_OPERATE_VALUE = "bd_operate_value";
  public static final String BD_STATUS = "bd_status";

  public FeedListFragment(int listType) {
    this.listType = listType;
  }

  /**
   * Used when the system recreates the fragment; listType then comes from saved state.
   */
  public FeedListFragment() {}

  /**
   * Starts the first load with the refresh spinner showing, which hideLoading turns off, and
   * registers for broadcasts and download callbacks. The uuid returned by setDownloadListener tags
   * this fragment's downloads and is what onDestroy releases; the null checks keep an existing
   * manager and listener if initData runs again.
   */
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      listType = savedInstanceState.getInt(KEY_SAVE_STATE_LIST_TYPE, LIST_TYPE_RECOMMEND);
    }

    receivePublishMessage();
    binding.refreshLayout.setRefreshing(true);
    presenter.getFeedList(listType);

    if (downloadManager == null) {
      downloadManager = PetResDownloadManager.getInstance();
    }
    if (downloadListener == null) {
      downloadListener = new DownloadListener(new DownloadListenerAdapter());
    }
    uuid = downloadManager.setDownloadListener(downloadListener);
  }

  /**
   * Registers on the context from ContextProvider rather than the view, so the receiver stays
   * active until onDestroy unregisters it.
   */
  private void receivePublishMessage() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ACTION_PUBLISH);
    intentFilter.addAction(ACTION_OPERATE);
    intentFilter.addAction(ACTION_DELETE_FEED);
    LocalBroadcastManager.getInstance(ContextProvider.get().getContext())
        .registerReceiver(publishReceiver, intentFilter);

    Log.d(TAG, "receivePublishMessage: tag ==> " + getTag());
  }

  /**
   * Applies changes sent by the static send helpers. Zero ids are ignored because getLongExtra
   * returns the 0 default when the extra is missing. Publish messages are taken only by the newest
   * list, which inserts them at the top.
   */
  public final BroadcastReceiver publishReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          if (ACTION_OPERATE.equals(action)) {
            long id = intent.getLongExtra(BD_OPERATE, 0);
            if (id != 0) {
              FeedListData.Feed feed = searchFeed(id);
              if (feed != null) {
                FeedListData.Feed.Statistics statistics =
                    (FeedListData.Feed.Statistics) intent.getSerializableExtra(BD_OPERATE_VALUE);
                if (statistics != null) {
                  feed.statistics = statistics;
                  if (feedsAdapter != null) {
                    // indexOf gives a data index; the recommend list adds one for its header row
                    // to get the adapter position.
                    int position = feedsAdapter.getData().indexOf(feed);
                    if (listType == LIST_TYPE_RECOMMEND) {
                      position = position + 1;
                    }
                    feedsAdapter.notifyItemChanged(position);
                  }
                }
              }
            }
          } else if (ACTION_DELETE_FEED.equals(action)) {
            long feedId = intent.getLongExtra(BD_STATUS, 0);
            if (feedId != 0) {
              deleteFeed(feedId);
            }
          } else if (ACTION_PUBLISH.equals(action) && listType == LIST_TYPE_NEW) {
            FeedListData.Feed feed = (FeedListData.Feed) intent.getSerializableExtra(BD_FEED);
            insertFeed(feed);
            Log.d(TAG, "onReceive: tag ===> " + getTag());
          }
        }
      };

  /**
   * Static senders let other screens update any registered list through LocalBroadcastManager
   * without holding a fragment reference.
   */
  public static void sendPublishFeedMsg(Context context, FeedListData.Feed feed) {
    Intent intent = new Intent(ACTION_PUBLISH);
    intent.putExtra(BD_FEED, feed);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  public static void sendOperateMsg(
      Context context, long feedId, FeedListData.Feed.Statistics statistics) {
    Intent intent = new Intent(ACTION_OPERATE);
    intent.putExtra(BD_OPERATE, feedId);
    intent.putExtra(BD_OPERATE_VALUE, statistics);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  public static void sendDeleteFeedMsg(Context context, long feedId) {
    Intent intent = new Intent(ACTION_DELETE_FEED);
    intent.putExtra(BD_STATUS, feedId);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  public UUID uuid;
  public PetResDownloadManager downloadManager;
  public DownloadListener downloadListener;

  /**
   * The adapter and header setup below read listType, so it is restored here from the bundle as
   * well.
   */
  @Override
  public View initView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
    if (bundle != null) {
      listType = bundle.getInt(KEY_SAVE_STATE_LIST_TYPE, LIST_TYPE_RECOMMEND);
    }
    binding = FragmentFeedListBinding.inflate(inflater, container, false);
    // loadMoreLayout only pages at the bottom; pull-to-refresh is handled by the outer
    // SwipeRefreshLayout.
    binding.loadMoreLayout.setEnableRefresh(false);
    binding.loadMoreLayout.setOnLoadMoreListener(this);
    binding.loadMoreLayout.setEnableAutoLoadMore(true);
    binding.refreshLayout.setOnRefreshListener(this);

    layoutManager = new FastLinearLayoutManager(getActivity());
    binding.feedListLayout.setLayoutManager(layoutManager);

    feedsAdapter = new FeedAdapter(new FeedOperateListener(), listType);
    feedsAdapter.setHasStableIds(true);
    binding.feedListLayout.setAdapter(feedsAdapter);

    // Only the recommend list gets the hot-group header, which is why its adapter positions are
    // one greater than data indexes.
    if (listType == LIST_TYPE_RECOMMEND) {
      final View headerView = getLayoutInflater().inflate(R.layout.include_hot_group, null);
      feedsAdapter.setHeaderView(headerView);
      feedsAdapter.setHeaderWithEmptyEnable(true);
      hotGroupBinding = IncludeHotGroupBinding.bind(headerView);
    }

    // 播放器滑动自动暂停
    binding.feedListLayout.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_IDLE) {
              int first = layoutManager.findFirstVisibleItemPosition(); // 第一条视频
              int last = layoutManager.findLastVisibleItemPosition(); // 最后一条视频
              int visibleCount = last - first;
              if (visibleCount == 1) {
                PlayerViewItem viewByPosition =
                    (PlayerViewItem)
                        feedsAdapter.getViewByPosition(first, R.id.playviewitem_video);
                if (viewByPosition != null
                    && viewByPosition.getVisibility() != View.GONE
                    && viewByPosition.playStatus != 3) {
                  viewByPosition.stop();
                  viewByPosition.resetUI();
                }
              } else if (visibleCount > 1) {
                PlayerViewItem viewByPosition1 =
                    (PlayerViewItem) feedsAdapter.getViewByPosition(first, R.id.playviewitem_video);
                PlayerViewItem viewByPosition2 =
                    (PlayerViewItem) feedsAdapter.getViewByPosition(last, R.id.playviewitem_video);
                if (viewByPosition1 != null
                    && viewByPosition1.getVisibility() != View.GONE
                    && viewByPosition1.playStatus != 3) {
                  viewByPosition1.stop();
                  viewByPosition1.resetUI();
                }
                if (viewByPosition2 != null
                    && viewByPosition2.getVisibility() != View.GONE
                    && viewByPosition2.playStatus != 3) {
                  viewByPosition2.stop();
                  viewByPosition2.resetUI();
                }
              }
            }
          }

          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            totalScroll = totalScroll + dy;
            if (totalScroll > 6000 && !isGoTop) {
              if (getActivity() instanceof MainTabActivity) {
                isGoTop = true;
                ((MainTabActivity) getActivity()).feedCanGoTop(isGoTop);
              }
            } else {
              if (totalScroll <= 6000 && isGoTop) {
                if (getActivity() instanceof MainTabActivity) {
                  isGoTop = false;
                  ((MainTabActivity) getActivity()).feedCanGoTop(isGoTop);
                }
              }
            }
          }
        });

    return binding.getRoot();
  }

  //加载更多
  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Paging state lives in the presenter; this view only exposes hideLoadMore and showMoreOver
    // for it.
    presenter.loadMoreFeedList(listType);
  }

  @Override
  public void onRefresh() {
    if (listType == LIST_TYPE_RECOMMEND) {
      EventReporter.report("100162", "200181");
    } else if (listType == LIST_TYPE_NEW) {
      EventReporter.report("100163", "200182");
    }else if(listType == 2){
      EventReporter.report("100206", "200230");
    }
    binding.loadMoreLayout.setNoMoreData(false);
    presenter.getFeedList(listType);
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
    binding.refreshLayout.setRefreshing(false);
  }

  @Override
  public void showEmptyView() {
    // Clearing the adapter data too means searchFeed and position lookups find nothing afterwards.
    binding.emptyLayout.setVisibility(View.VISIBLE);
    feedsAdapter.getData().clear();
    feedsAdapter.notifyDataSetChanged();
  }

  @Override
  public void hideEmptyView() {
    binding.emptyLayout.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(String msg) {
    ToastUtils.show(msg);
  }

  @Override
  public void showMore(List<FeedListData.Feed> data) {
    feedsAdapter.addData(data);
  }

  @Override
  public void showMoreOver() {
    binding.loadMoreLayout.setNoMoreData(true);
  }

  @Override
  public void hideLoadMore() {
    binding.loadMoreLayout.finishLoadMore();
  }

  @Nullable
  @Override
  public FeedPresenter obtainPresenter() {
    return new FeedPresenter(this);
  }

  /**
   * Undoes initData: unregisters the receiver, releases this fragment's download listener by uuid
   * and drops the manager; it also dismisses a showing preview and lets the adapter destroy its
   * ads.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(ContextProvider.get().getContext())
        .unregisterReceiver(publishReceiver);
    if (mPreviewShowDialog != null) {
      mPreviewShowDialog.dismiss();
      mPreviewShowDialog = null;
    }
    if (downloadManager != null) {
      downloadManager.release(uuid);
    }
    downloadManager = null;

    if (feedsAdapter != null) {
      feedsAdapter.destroyAd();
    }
  }

  /**
   * Set on a pet-show tap; startPetShow compares against lastClickScriptId so only the latest tap
   * opens a preview, and mSuid picks the dialog variant.
   */
  public long lastClickScriptId;
  public long mSuid;

  @Override
  public void getPetShowInfoSuccess(
      PetResourceCheckUtils.ResCheckResult result, int position, PetShowInfoData data) {
    // 缓存准备好的数据
    if (preparePetShow.contains(data)) {
      // Replacing keeps one entry per equal PetShowInfoData while storing the newest copy.
      final int index = preparePetShow.indexOf(data);
      preparePetShow.set(index, data);
    } else {
      preparePetShow.add(data);
    }
    LoadingImage loadingImage = findLoadingImage(position);
    // Null when position is past the current data, for example after a refresh shortened the list.
    PetShowBean script = position < feedsAdapter.getData().size()
        ? (feedsAdapter.getData().get(position)).feed.script : null;
    if (result == null || result.getUnExistCount() == 0) {
      if (loadingImage != null) {
        loadingImage.finish();
      }
      if (script != null) {
        script.isFinish = true;
      }
      if (FloatPermissionUtils.getInstance()
          .checkPermissionWithShowDialog(requireContext(), null)) {
        startPetShow(data.scriptId);
      }
    } else {
      if (loadingImage != null) {
        loadingImage.setDownloadCount(result.getUnExistCount());
      }

      // 需要下载新的资源
      PetResDownloadManager.Params params =
          new PetResDownloadManager.Params()
              .setPosition(position)
              .setIsScript(true)
              .setScriptId(data.scriptId)
              .setCheckResult(result)
              .setScriptOwnerUid(data.suid)
              .setDownloadListenerId(uuid);
      downloadManager.download(params);
    }
  }

  @Override
  public void getPetShowInfoFailed(int position) {
    LoadingImage image = findLoadingImage(position);
    if (image != null) {
      image.error();
    }
  }

  /**
   * Pet-show info already fetched, looked up by equality in startPetShow; entries are replaced or
   * added here, never removed.
   */
  public final List<PetShowInfoData> preparePetShow = new ArrayList<>();

  /**
   * Looks the info up with a probe that carries only scriptId, so the lookup relies on
   * PetShowInfoData equality matching that id. A preview opens only when none is playing, the id
   * is still the last one tapped and PetShowPetUtils.isPetUp approves; the dialog's callback
   * clears isPlayingPetShow. The last constructor argument is 3 when the script owner is the
   * current user, otherwise 2.
   */
  private void startPetShow(long scriptId) {
    PetShowInfoData request = new PetShowInfoData();
    request.scriptId = scriptId;
    final int index = preparePetShow.indexOf(request);
    final PetShowInfoData petShowInfoData = preparePetShow.get(index);
    if (petShowInfoData == null) {
      return;
    }
    if (!isPlayingPetShow
        && petShowInfoData.scriptId == lastClickScriptId
        && PetShowPetUtils.isPetUp(petShowInfoData)) {
      isPlayingPetShow = true;
      if (mSuid == GlobalData.getInstance().currentUser.user.uid) {
        mPreviewShowDialog =
            new PreviewShowDialog(
                petShowInfoData, () -> isPlayingPetShow = false, false, 3);
      } else {
        mPreviewShowDialog =
            new PreviewShowDialog(
                petShowInfoData, () -> isPlayingPetShow = false, false, 2);
      }
      mPreviewShowDialog.show(getChildFragmentManager(), TAG);
    }
  }

  public boolean isPlayingPetShow = false;
  public PreviewShowDialog mPreviewShowDialog;

  /**
   * Ends any pending load-more first, then scrolls; onScrolled lowers totalScroll on the way, so
   * isGoTop resets.
   */
  public void goTop() {
    binding.loadMoreLayout.finishLoadMore();
    binding.feedListLayout.smoothScrollToPosition(0);
  }

  public boolean isGoTop() {
    return isGoTop;
  }

  /**
   * Receives row taps from FeedAdapter and turns them into screen starts or presenter calls.
   */
  public class FeedOperateListener implements FeedAdapter.FeedOperateClickListener {

    @Override
    public void onPetShowShareClick(long scriptId, long suid, int position) {
      // Remembers the tap so the later result in getPetShowInfoSuccess and startPetShow can be
      // matched to it.
      FeedListFragment.this.lastClickScriptId = scriptId;
      FeedListFragment.this.mSuid = suid;
      presenter.getPetShowInfo(scriptId, suid, position);
    }

    @Override
    public void onTopicClick(String topicText) {
      //  跳转话题页详情页
      TopicFeedActivity.start(getActivity(), topicText, null, null);
    }

    @Override
    public void onUserIconClick(FeedListData.Feed feed) {
      // 跳转用户主页
      UserHomepageActivity.start(getActivity(), feed.user.uid);
    }

    @Override
    public void onItemClick(FeedListData.Feed feed) {
      FeedDetailsActivity.start(getActivity(), feed);
    }

    @Override
    public void onFeedLike(FeedListData.Feed feed) {
      // The row is repainted with isLiked as payload before the presenter request, so it updates
      // without waiting; the recommend header adds one to the position.
      int position = feedsAdapter.getItemPosition(feed);
      if (listType == LIST_TYPE_RECOMMEND) {
        position = position + 1;
      }
      feedsAdapter.notifyItemChanged(position, feed.statistics.isLiked);
      presenter.feedLike(feed);
    }
  }

  @Override
  public void setFeedData(FeedListData data) {
    // hotGroupBinding is set only in recommend mode, so the listType test must come first.
    if (listType == LIST_TYPE_RECOMMEND
        && hotGroupBinding.topicGroupEntryContainer.getChildCount() == 0) {
      for (int i = 0; i < data.circles.size(); i++) {
        TopicGroup topicGroup = data.circles.get(i);
        ImageView imageView =
            (ImageView)
                getLayoutInflater()
                    .inflate(
                        R.layout.item_topic_group_entry,
                        hotGroupBinding.topicGroupEntryContainer,
                        false);
        if (i == 0) {
          ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
          lp.leftMargin = DensityUtils.dp2px(15);
          imageView.setLayoutParams(lp);
        }
        hotGroupBinding.topicGroupEntryContainer.addView(imageView);
        Glide.with(imageView).load(topicGroup.cover).thumbnail(2 / 10f).into(imageView);

        imageView.setOnClickListener(
            v -> TopicGroupActivity.start(getActivity(), topicGroup.id, topicGroup.name));
      }
    }

    if (listType != LIST_TYPE_RECOMMEND) {
      // 如果不是推荐页面，那么就要去掉头部
      feedsAdapter.removeAllHeaderView();
    }

    feedsAdapter.setDiffNewData(data.feeds);
  }

  /**
   * Lets the shared DownloadListener read this fragment's scripts and covers by data index.
   */
  public class DownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {

    @Override
    public PetShowBean getData(int position) {
      // Returns the row's script only when the index is in range and the item type is 3; any other
      // row gives null.
      if (position < feedsAdapter.getData().size()
          && (feedsAdapter.getData().get(position)).getItemType() == 3) {
        return (feedsAdapter.getData().get(position)).feed.script;
      } else {
        return null;
      }
    }

    @Override
    public LoadingImage getLoadingImage(int position) {
      return findLoadingImage(position);
    }

    @Override
    public void startPetShow(long scriptId) {
      // Same permission gate as the direct path in getPetShowInfoSuccess.
      if (FloatPermissionUtils.getInstance()
          .checkPermissionWithShowDialog(requireContext(), null)) {
        FeedListFragment.this.startPetShow(scriptId);
      }
    }
  }

  /**
   * Converts a data index to an adapter position and returns the cover of a row that is currently
   * bound; off-screen rows have no view holder, so the result is null. Example: recommend data
   * index 2 looks at adapter position 3.
   */
  private LoadingImage findLoadingImage(int position) {
    if (listType == LIST_TYPE_RECOMMEND) {
      position = position + 1;
    }
    RecyclerView.ViewHolder viewHolder =
        binding.feedListLayout.findViewHolderForAdapterPosition(position);
    if (viewHolder != null) {
      return viewHolder.itemView.findViewById(R.id.cover);
    }
    return null;
  }

  /**
   * Linear scan by feed.fid; returns the first match, or null when nothing matches or the adapter
   * is not built yet.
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

  /**
   * Only the newest list reaches here, and it has no header, so data index 0 is adapter position
   * 0. The range change rebinds every row after the insert.
   */
  public void insertFeed(FeedListData.Feed feed) {
    feedsAdapter.getData().add(0, feed);
    feedsAdapter.notifyItemInserted(0);
    binding.feedListLayout.scrollToPosition(0);
    feedsAdapter.notifyItemRangeChanged(0, feedsAdapter.getItemCount());
  }

  /**
   * The index is read before removal, then shifted for the header. Example: data index 2 in the
   * recommend list notifies removal at 3 and rebinds from 3 to the end so the rows below refresh.
   */
  public void deleteFeed(long feedId) {
    FeedListData.Feed feed = searchFeed(feedId);
    if (feed != null) {
      List<FeedListData.Feed> data = feedsAdapter.getData();
      int index = data.indexOf(feed);
      data.remove(feed);
      if (listType == LIST_TYPE_RECOMMEND) {
        index = index + 1;
      }
      feedsAdapter.notifyItemRemoved(index);
      feedsAdapter.notifyItemRangeChanged(index, feedsAdapter.getItemCount() - index);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // 保存状态
    outState.putInt(KEY_SAVE_STATE_LIST_TYPE, listType);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      listType = savedInstanceState.getInt(KEY_SAVE_STATE_LIST_TYPE, LIST_TYPE_RECOMMEND);
    }
    super.onViewStateRestored(savedInstanceState);
  }
}

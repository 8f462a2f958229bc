/*
 * Shows a user's homepage: profile header, follow and chat buttons, a reporting menu and a paged
 * feed list. When the activity opens, it decides whether the page is the signed-in user's own page
 * and starts a refresh, which asks the presenter for the user detail. The presenter answers
 * through the view callbacks, which render the profile and fill or extend the adapter. Tapping a
 * pet-show item fetches its script info, caches it in preparePetShow, and either plays it at once
 * or downloads missing resources through the shared download manager, whose listener is registered
 * under uuid and released in onDestroy. Local broadcasts keep feed statistics and deletions in
 * step with other screens.
 */
package com.allarel.couplepets.module.user.homepage;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.dialog.MoreActionDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.model.UserDetailData;
import com.allarel.couplepets.module.chat.ChatDetailsActivity;
import com.allarel.couplepets.module.feed.details.FeedDetailsActivity;
import com.allarel.couplepets.module.main.feed.FeedAdapter;
import com.allarel.couplepets.module.pet.mine.PetMineActivity;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.topic.feed.TopicFeedActivity;
import com.allarel.couplepets.module.user.ReportConst;
import com.allarel.couplepets.module.user.info.UserInfoActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityUserHomepageBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserHomepageActivity extends BaseActivity<UserHomepagePresenter> implements OnRefreshLoadMoreListener, UserHomepageBusiness.IUserHomepageView {
    public static final String TAG = UserHomepageActivity.class.getSimpleName();

    public static final String KEY_UID = "uid";

    /**
     * Inflated in initView; initData and every listener read it, so initData depends on initView
     * having run first.
     */
    public ActivityUserHomepageBinding binding;
    public long uid;
    /**
     * Set in initData; true when no uid was passed (0) or the uid matches the signed-in user.
     */
    public boolean isCurrentUser = false;

    public FeedAdapter feedsAdapter;

    public LinearLayoutManager layoutManager;
    /**
     * Only set for the own-user page; on another user's page it stays 0, so the collapse
     * listener's margin calculation always yields 0 there.
     */
    public int feedsMarginTop;

    // 当前用户关注状态
    public long currentFollowStatus;
    // 预处理数据（但未必准备好了）
    public final List<PetShowInfoData> preparePetShow = new ArrayList<>();
    /**
     * 是否正在播放
     */
    public boolean isPlayingPetShow = false;
    public PreviewShowDialog mPreviewShowDialog;
    public ConfirmDialog confirmDialog;
    // 最后点击的剧本id
    public long lastClickScriptId;
    // 下载相关
    public PetResDownloadManager downloadManager;
    public DownloadListener downloadListener;
    /**
     * Returned when the listener is registered, attached to each download request, and passed to
     * release in onDestroy.
     */
    public UUID uuid;
    public String mUid;
    public String mIcon;
    // 举报
    public MoreActionDialog moreActionDialog;
    public MoreActionDialog reportActionDialog;
    /**
     * Numeric codes chosen in the second-level report menu and sent with reportContent to the
     * presenter; each keeps its previous value if no entry matches.
     */
    public int reportType;
    public int reportContent;
    /**
     * The single menu entry; onActionClick compares against the same literal to open the report
     * dialog.
     */
    public final String[] menus = new String[] {"举报"};


    /**
     * The uid goes in as a long extra under KEY_UID; initData reads it back with a default of 0.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rvHomepageFeeds.getLayoutParams();
        this.uid = getIntent().getLongExtra(KEY_UID, 0);
        // A missing extra gives 0, which is treated the same as opening one's own page.
        if (uid == 0 || uid == GlobalData.getInstance().currentUser.user.uid) // 当前用户
        {
            isCurrentUser = true;
            binding.tvUserInfoEdit.setVisibility(View.VISIBLE);
            // Remembers the layout's own top margin so the collapse listener can shrink it to 0 as
            // the header folds away.
            feedsMarginTop = params.topMargin;
            rendUserInfo(GlobalData.getInstance().currentUser == null ? null : GlobalData.getInstance().currentUser.user);
        } else {
            isCurrentUser = false;
            binding.tvAdd.setVisibility(View.VISIBLE);
            binding.showPetDetail.setVisibility(View.VISIBLE);
            // 如果不是当前用户，feeds距离顶部0dp
            params.topMargin = 0;
            binding.rvHomepageFeeds.setLayoutParams(params);
            // 显示辅助按钮
            binding.homepageMoreAction.setVisibility(View.VISIBLE);
            binding.ivChat.setVisibility(View.VISIBLE);
            binding.navBg.setImageDrawable(new ColorDrawable(Color.parseColor("#FF3A3A")));
            // 显示头部浮窗
            binding.headerIvChat.setVisibility(View.VISIBLE);
            binding.headerTvAdd.setVisibility(View.VISIBLE);
        }

        // Starts the pull-to-refresh animation, which calls onRefresh and loads the user detail.
        binding.refreshLayout.autoRefresh();
        if (downloadManager == null) {
            downloadManager = PetResDownloadManager.getInstance();
        }
        if (downloadListener == null) {
            // The adapter gives the shared listener access to this screen's feed data, loading
            // images and playback.
            downloadListener = new DownloadListener(new DownloadListenerAdapter());
        }
        // 注册下载监听器
        uuid = downloadManager.setDownloadListener(downloadListener);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        binding = ActivityUserHomepageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        receivePublishMessage();
        layoutManager = new LinearLayoutManager(this);
        binding.rvHomepageFeeds.setLayoutManager(layoutManager);
        feedsAdapter = new FeedAdapter(new FeedOperateListener());
        binding.rvHomepageFeeds.setAdapter(feedsAdapter);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        initEvent();
        return 0;
    }

    private void initEvent() {
        // Fades header parts as the app bar collapses. The second half of the scroll range drives
        // alphaTrans from 0 to 1, while navBgAlpha follows the whole range. Example: range 400,
        // offset -300 gives alphaTrans (300-200)/200 = 0.5 and navBgAlpha 0.75, so the header
        // content is at 0.25 alpha, the title at 0.5, and the list margin at half of
        // feedsMarginTop.
        binding.layoutAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rvHomepageFeeds.getLayoutParams();
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int shouldStartAlphaTransToZeroHeight = totalScrollRange / 2;

            // headers透明度
            float alphaTransToZero = Math.abs(verticalOffset) - shouldStartAlphaTransToZeroHeight;
            float alphaTrans = alphaTransToZero / (totalScrollRange - shouldStartAlphaTransToZeroHeight);

            // nav背景alpha渐变
            float navBgAlpha = (Math.abs(verticalOffset)) / (float) totalScrollRange;

            // In the first half of the range the difference is negative, so this clamp keeps the
            // header fully shown until halfway.
            if (alphaTrans < 0) {
                alphaTrans = 0;
            }

            // 头部渐变
            if (alphaTrans <= 1) {
                binding.headerContent.setAlpha(1 - navBgAlpha);
                binding.tvTitle.setAlpha(alphaTrans);

                binding.navBg.setAlpha(alphaTrans);

                // feeds距离顶部
                params.topMargin = (int) (feedsMarginTop * (1 - alphaTrans));
                // Shrinks the list's top margin in step with the collapse so it meets the pinned
                // bar with no gap.
                binding.rvHomepageFeeds.setLayoutParams(params);
                // 辅助按钮
                binding.homepageMoreAction.setAlpha(1 - alphaTrans);
                // The header follow and chat buttons fade in as the large buttons fade out;
                // follow() ignores taps while its view's alpha is below 0.35.
                binding.headerTvAdd.setAlpha(alphaTrans);
                binding.headerIvChat.setAlpha(alphaTrans);
            }

            // Hides the pet-detail button late in the collapse and only shows it again on other
            // users' pages, because it is never shown on one's own page.
            if (alphaTrans > 0.75) {
                binding.showPetDetail.setVisibility(View.GONE);
            } else if (!isCurrentUser) {
                binding.showPetDetail.setVisibility(View.VISIBLE);
            }
        });

        binding.rvHomepageFeeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Runs when a drag starts and when scrolling stops, not on every frame, to stop
                // videos at the edges of the screen.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停滚或用户开始滚动的时候
                    int firstIndex = layoutManager.findFirstVisibleItemPosition();
                    int lastIndex = layoutManager.findLastVisibleItemPosition();
                    // The difference between the last and first visible positions, so 1 means two
                    // items are on screen.
                    int visibleCount = lastIndex - firstIndex;
                    // 当屏幕上显示两个 Feed item 的时候，判断 VideoView 出现的情况
                    if (visibleCount == 1) {
                        PlayerViewItem videoViewOnVisibility = (PlayerViewItem) feedsAdapter.getViewByPosition(firstIndex, R.id.playviewitem_video);
                        if (videoViewOnVisibility != null && videoViewOnVisibility.getVisibility() != View.GONE) {
                            // 未播放完成时停止视频，重置界面
                            if (videoViewOnVisibility.playStatus != 3) {
                                videoViewOnVisibility.stop();
                                videoViewOnVisibility.resetUI();
                            }
                        }
                    } else if (visibleCount > 1) {
                        // 屏幕大于等于三个 item 的时候，判断出现的 VideoView
                        PlayerViewItem videoViewOutVisibility = (PlayerViewItem) feedsAdapter.getViewByPosition(firstIndex, R.id.playviewitem_video);
                        PlayerViewItem videoViewOnVisibility = (PlayerViewItem) feedsAdapter.getViewByPosition(lastIndex, R.id.playviewitem_video);
                        // 首尾两个视频未播放完成时停止播放，重置界面
                        if (videoViewOutVisibility != null && videoViewOutVisibility.getVisibility() != View.GONE) {
                            if (videoViewOutVisibility.playStatus != 3) {
                                videoViewOutVisibility.stop();
                                videoViewOutVisibility.resetUI();
                            }
                        }
                        if (videoViewOnVisibility != null && videoViewOnVisibility.getVisibility() != View.GONE) {
                            if (videoViewOnVisibility.playStatus != 3) {
                                videoViewOnVisibility.stop();
                                videoViewOnVisibility.resetUI();
                            }
                        }
                    }
                }
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        // back
        findViewById(R.id.homepage_back).setOnClickListener(v -> finish());

        // 更多
        binding.homepageMoreAction.setOnClickListener(v -> {
            // Clicks do nothing while uid is -1; the same guard appears in every uid-based action
            // below.
            if (uid == -1) {
                return;
            }
            // 不透明度低于一定值不展示
            if (binding.homepageMoreAction.getAlpha() < 0.65) {
                return;
            }

            // The menu dialog is built once and reused; onDestroy dismisses it and clears the
            // reference.
            if (moreActionDialog == null) {
                moreActionDialog = new MoreActionDialog(menus, new MoreActionDialog.OnActionClickListener() {
                    @Override
                    public void onActionClick(String actionName) {
                        if (actionName.equals("举报")) {
                            showReportActionDialog();
                        }
                        moreActionDialog.dismiss();
                    }

                    @Override
                    public void onOpenSecondLvMenu(String firstLvActionName) {

                    }
                });
            }

            moreActionDialog.show(getSupportFragmentManager(), null);

        });

        // 编辑资料
        binding.tvUserInfoEdit.setOnClickListener(view -> {
            UserInfoActivity.start(this, GlobalData.getInstance().currentUser.user);
            UmengClient.event(UmengClient.EVENT_MINE_EDIT_INFO);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_EDIT_INFO);
        });

        // 关注
        binding.tvAdd.setOnClickListener(this::follow);
        // uid 复制功能
        binding.tvCopyUid.setOnClickListener(v -> {
            if (uid == -1) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Drops the first three characters of the displayed uid text and copies the rest.
            ClipData clipData = ClipData.newPlainText("uid", binding.tvUid.getText().subSequence(3, binding.tvUid.getText().length()));
            cmb.setPrimaryClip(clipData);
            ToastUtils.show("复制成功");
        });
        // 宠物详情
        binding.showPetDetail.setOnClickListener(view -> {
            if (uid == -1) {
                return;
            }
            PetMineActivity.start(this, uid, false);
        });
        // 头部菜单
        binding.headerTvAdd.setOnClickListener(this::follow);

        // 聊天入口
        binding.ivChat.setOnClickListener(v -> chat());
        binding.headerIvChat.setOnClickListener(v -> chat());
    }

    final void showReportActionDialog() {
        // Builds a new two-level dialog on each call. Picking a type in the first level sets
        // reportType, and picking a reason in the second level sets reportContent, sends the
        // report and closes the dialog.
        reportActionDialog = new MoreActionDialog(ReportConst.REPORT_TYPE, new String[][]{ReportConst.REPORT_CONTENT, ReportConst.REPORT_CONTENT, ReportConst.REPORT_CONTENT}, R.layout.include_report_dialog_header, new MoreActionDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String actionName) {
                // Reasons map by index to codes 1 to 4, for example the third reason gives 3.
                if (ReportConst.REPORT_CONTENT[0].equals(actionName)) {
                    reportContent = 1;
                }
                if (ReportConst.REPORT_CONTENT[1].equals(actionName)) {
                    reportContent = 2;
                }
                if (ReportConst.REPORT_CONTENT[2].equals(actionName)) {
                    reportContent = 3;
                }
                if (ReportConst.REPORT_CONTENT[3].equals(actionName)) {
                    reportContent = 4;
                }
                mPresenter.report(reportType, reportContent, uid);
                reportActionDialog.dismiss();
            }

            @Override
            public void onOpenSecondLvMenu(String firstLvActionName) {
                // Types map by index to codes 1, 2 and 4, so the third type sends 4, not 3.
                if (ReportConst.REPORT_TYPE[0].equals(firstLvActionName)) {
                    reportType = 1;
                }

                if (ReportConst.REPORT_TYPE[1].equals(firstLvActionName)) {
                    reportType = 2;
                }

                if (ReportConst.REPORT_TYPE[2].equals(firstLvActionName)) {
                    reportType = 4;
                }
            }
        });

        reportActionDialog.show(getSupportFragmentManager(), null);
    }

    // 渲染用户信息
    private void rendUserInfo(UserBean user) {
        if (user == null) {
            return;
        }
        mUid = String.valueOf(user.uid);
        mIcon = user.icon;
        Glide.with(this).load((mIcon != null && !TextUtils.isEmpty(mIcon)) ? mIcon : R.drawable.chat_head_normal).into(binding.ivUserHead);
        // The avatar opens a full-size preview only when an icon URL exists; the default drawable
        // gets no click listener here.
        if (mIcon != null && !TextUtils.isEmpty(mIcon)) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            ImageInfo info = new ImageInfo();
            info.thumbnailUrl = mIcon;
            info.bigImageUrl = mIcon;
            imageInfo.add(info);
            binding.ivUserHead.setOnClickListener(v -> {
                ImagePreviewActivity.startPreviewAction(this, imageInfo, 0);
            });
        }
        binding.tvUserNickname.setText(user.nickName);
        binding.tvUid.setText(getString(R.string.homepage_uid, user.uid));
        binding.tvTitle.setText(user.nickName);
        currentFollowStatus = user.followStatus;
        rendUserFollowStatus();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page for the same uid; results arrive in loadMore, and showMoreOver
        // marks the end.
        mPresenter.loadMoreFeeds(uid);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads both the profile and the first page of feeds through getUserDetail.
        mPresenter.getUserDetail(uid);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the refresh indicator; the presenter is expected to call this after each refresh,
        // whether it succeeds or fails.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void hideLoadMore() {
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * 渲染关注状态
     */
    private void rendUserFollowStatus() {
        // Any status other than 0 shows the unfollow label on both buttons.
        binding.headerTvAdd.setText(currentFollowStatus == 0 ? R.string.homepage_add : R.string.unfollow);
        binding.tvAdd.setText(currentFollowStatus == 0 ? R.string.homepage_add : R.string.unfollow);
    }

    /**
     * 关注
     */
    private void follow(View v) {
        // Shared by the big and the header follow buttons. Unfollowing (status 1) sends 2 after a
        // confirmation. Otherwise it sends 1 at once and reports an analytics event; followSuccess
        // then updates the state.
        if (uid == -1) {
            return;
        }
        // 不透明度低于一定值不响应
        if (v.getAlpha() < 0.35) {
            return;
        }

        int follow = currentFollowStatus == 1 ? 2 : 1;
        // 如果是取关，二次确定
        if (currentFollowStatus == 1) {
            if (confirmDialog == null) {
                // The confirm dialog is created only on the unfollow path, so its callback always
                // sends 2; it is then reused for later unfollows.
                confirmDialog = new ConfirmDialog(this, getString(R.string.unfollow_tips), getString(R.string.sure), s -> {
                    mPresenter.follow(uid, follow);
                    confirmDialog.dismiss();
                });
            }
            confirmDialog.show();
        } else {
            mPresenter.follow(uid, follow);
            EventReporter.report("100208", "200232");
        }

    }

    @Override
    public void setFeedListData(UserDetailData data) {
        // 重新展开
        View childAt = binding.layoutAppbar.getChildAt(0);
        AppBarLayout.LayoutParams showLayoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        showLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        childAt.setLayoutParams(showLayoutParams);
        binding.emptyLayout.setVisibility(View.GONE);

        rendUserInfo(data.user);
        // Replaces the list through the adapter's diffing, so a refresh only rebinds the items
        // that changed.
        feedsAdapter.setDiffNewData(data.feeds);
    }

    @Override
    public void showMoreOver() {
        binding.refreshLayout.setNoMoreData(true);
    }

    @Override
    public void loadMore(UserDetailData data) {
        feedsAdapter.addData(data.feeds);
    }

    @Override
    public void showEmptyView() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
        View childAt = binding.layoutAppbar.getChildAt(0);
        AppBarLayout.LayoutParams showLayoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        // Without SCROLL_FLAG_SCROLL the header cannot collapse, so an empty page keeps the
        // profile fully shown.
        showLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        childAt.setLayoutParams(showLayoutParams);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public UserHomepagePresenter obtainPresenter() {
        return new UserHomepagePresenter(this);
    }

    /**
     * Handles actions from feed items by opening detail or topic screens, liking, and fetching
     * pet-show info for a tapped script.
     */
    public class FeedOperateListener implements FeedAdapter.FeedOperateClickListener {

        @Override
        public void onItemClick(FeedListData.Feed item) {
            FeedDetailsActivity.start(UserHomepageActivity.this, item);
        }

        @Override
        public void onFeedLike(FeedListData.Feed feed) {
            // 数据前端同步置为点赞or取消赞
            int position = feedsAdapter.getItemPosition(feed);
            // Redraws the item with the like state as a payload before the request is sent, so the
            // change shows at once; the payload lets the adapter update only the like view.
            feedsAdapter.notifyItemChanged(position, feed.statistics.isLiked);
            mPresenter.feedLike(feed);
        }

        @Override
        public void onTopicClick(String topic) {
            TopicFeedActivity.start(UserHomepageActivity.this, topic, null, null);
        }

        @Override
        public void onUserIconClick(FeedListData.Feed feed) {

        }

        @Override
        public void onPetShowShareClick(long scriptId, long suid, int position) {
            UserHomepageActivity.this.lastClickScriptId = scriptId;
            // The position goes along with the request so the success or failure callback can find
            // that item's cover image.
            mPresenter.getPetShowInfo(scriptId, suid, position);
        }
    }

    @Override
    public void followSuccess(int follow) {
        // Only a result of 1 counts as following; 2 (unfollow) and any other value reset the
        // status to 0.
        currentFollowStatus = follow == 1 ? 1 : 0;
        rendUserFollowStatus();
        ToastUtils.show(follow == 1 ? R.string.follow_success : R.string.unfollow_success);
    }

    /**
     * Returns null when the item is not laid out, for example after it scrolled off screen, so
     * every caller must check for null.
     */
    private LoadingImage findLoadingImage(int position) {
        RecyclerView.ViewHolder holder = binding.rvHomepageFeeds.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            return holder.itemView.findViewById(R.id.cover);
        }
        return null;
    }

    @Override
    public void getPetShowInfoFailed(int position) {
        LoadingImage loadingImage = findLoadingImage(position);
        if (loadingImage != null) {
            loadingImage.error();
        }
    }

    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult resCheckResult, int position, PetShowInfoData data) {
        // 缓存数据；资源已齐全则预备播放，否则自动下载
        if (preparePetShow.contains(data)) {
            int oldInfoIndex = preparePetShow.indexOf(data);
            preparePetShow.set(oldInfoIndex, data);
        } else {
            preparePetShow.add(data);
        }
        LoadingImage loadingImage = findLoadingImage(position);
        // Guards against a position that went stale while the request was running, for example
        // after a deletion shortened the list.
        PetShowBean script = position < feedsAdapter.getData().size() ? feedsAdapter.getData().get(position).feed.script : null;
        // A null check result is treated the same as zero missing resources. In that case the
        // cover finishes loading, the script is marked done, and playback starts only if the
        // overlay permission check passes; otherwise that check shows its own dialog.
        if (resCheckResult == null || resCheckResult.getUnExistCount() == 0) {
            if (loadingImage != null) {
                loadingImage.finish();
            }
            if (script != null) {
                script.isFinish = true;
            }
            // 检查悬浮窗权限
            boolean prepared = FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(this, null);
            if (prepared) {
                startPetShow(data.scriptId);
            }
        } else {
            if (loadingImage != null) {
                loadingImage.setDownloadCount(resCheckResult.getUnExistCount());
            }
            // The request carries the position, script and owner ids, and this screen's listener
            // id, so progress and the later startPetShow callback reach this activity's listener.
            PetResDownloadManager.Params params = new PetResDownloadManager.Params().setPosition(position).setIsScript(true).setCheckResult(resCheckResult).setScriptOwnerUid(data.suid).setScriptId(data.scriptId).setDownloadListenerId(uuid);
            downloadManager.download(params);
        }
    }

    /**
     * Lets the shared download listener reach this screen: the feed data and cover image for a
     * position, and playback once downloads finish.
     */
    public class DownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {

        @Override
        public PetShowBean getData(int position) {
            // 仅剧本类型的 feed 返回剧本数据
            if (position < feedsAdapter.getItemCount() && feedsAdapter.getData().get(position).getItemType() == FeedListData.Feed.ITEM_TYPE_PET_SHOW) {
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
            // The permission is checked again at download completion, because time has passed
            // since the tap.
            boolean auth = FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(UserHomepageActivity.this, null);
            if (auth) {
                UserHomepageActivity.this.startPetShow(scriptId);
            }
        }
    }

    private void startPetShow(long scriptId) {
        PetShowInfoData petShowInfo = new PetShowInfoData();
        petShowInfo.scriptId = scriptId;
        // Looks up the cached entry by a key object that only has scriptId set, so the match
        // depends on PetShowInfoData's equals.
        petShowInfo = preparePetShow.get(preparePetShow.indexOf(petShowInfo));
        if (petShowInfo == null) {
            return;
        }
        // 当前点击的剧本是想要播放的
        if (!isPlayingPetShow && petShowInfo.scriptId == lastClickScriptId) {
            // 判断宠物是否都能上
            if (!PetShowPetUtils.isPetUp(petShowInfo)) {
                return;
            }
            isPlayingPetShow = true;
            // 初始化弹框
            if (mPreviewShowDialog == null) {
                // The dialog is built once with a close callback that clears isPlayingPetShow;
                // later scripts reuse it through setBean.
                mPreviewShowDialog = new PreviewShowDialog(petShowInfo, () -> isPlayingPetShow = false);
            }
            mPreviewShowDialog.setBean(petShowInfo);
            mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onDestroy() {
        if (moreActionDialog != null) {
            if (moreActionDialog.isVisible()) {
                moreActionDialog.dismiss();
            }
            moreActionDialog = null;
        }

        if (publishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(publishReceiver);
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (mPreviewShowDialog != null) {
            mPreviewShowDialog = null;
        }
        confirmDialog = null;
        if (downloadManager != null) {
            // Removes this screen's listener from the shared download manager so finished
            // downloads do not call back into a destroyed activity.
            downloadManager.release(uuid);
        }
        downloadManager = null;

        if (feedsAdapter != null) {
            feedsAdapter.destroyAd();
        }
        super.onDestroy();
    }

    /**
     * 监听发布的广播
     */
    private void receivePublishMessage() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_publish");
        intentFilter.addAction("action_operate");
        intentFilter.addAction("action_delete_feed");
        // Registered in initView and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(publishReceiver, intentFilter);
    }

    /**
     * For action_operate, replaces the matching feed's statistics with the Serializable sent under
     * bd_operate_value and redraws that item. For action_delete_feed, removes the feed whose id
     * comes in bd_status. An id of 0, an unknown feed or missing statistics are ignored.
     */
    public final BroadcastReceiver publishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_operate".equals(action)) {
                long fid = intent.getLongExtra("bd_operate", 0L);
                if (fid != 0) {
                    FeedListData.Feed feed = searchFeed(fid);
                    if (feed != null) {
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
                long fid = intent.getLongExtra("bd_status", 0L);
                if (fid != 0) {
                    deleteFeed(fid);
                }
            }
        }
    };

    /**
     * 删除动态
     */
    public void deleteFeed(long fid) {
        // Removes the feed by reference, notifies the removal, then rebinds every following item
        // so their positions stay correct. Removing the last feed switches to the empty view.
        FeedListData.Feed feed = searchFeed(fid);
        if (feed != null) {
            List<FeedListData.Feed> feeds = feedsAdapter.getData();
            int position = feeds.indexOf(feed);
            feeds.remove(feed);
            feedsAdapter.notifyItemRemoved(position);
            feedsAdapter.notifyItemRangeChanged(position, feedsAdapter.getItemCount() - position);
            if (feeds.size() == 0) {
                showEmptyView();
            }
        }
    }


    // 搜索
    public FeedListData.Feed searchFeed(long fid) {
        if (null != feedsAdapter) {
            for (FeedListData.Feed feed : feedsAdapter.getData()) {
                if (feed.feed.fid == fid) {
                    return feed;
                }
            }
        }
        return null;
    }

    private void chat() {
        if (uid == -1) {
            return;
        }
        EventReporter.report("100210", "200234");
        // Uses the uid string, nickname and icon cached by rendUserInfo, so before the profile has
        // loaded the uid and icon may be null.
        ChatDetailsActivity.start(this, mUid, binding.tvUserNickname.getText().toString(), mIcon);
    }
}

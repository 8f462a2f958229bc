/*
 * Shows one post's details: author, time, text, images, video, topics, a pet-show entry and the
 * like count, above a paged comment list with a reply box and emoji panel. Data comes either as a
 * serialized feed in the intent, which initPageData renders at the end of initData, or as an id
 * that initData passes to the presenter; its showFeedDetail callback renders the post only when no
 * intent feed exists and then appends comments. The bottom commit button works in two modes:
 * setStatistics puts it in like mode, and focus, typing, keyboard showing or a comment tap switch
 * it to send mode. The presenter's mNewComment list tracks comments sent on this screen, so
 * load-more paging can step past them and showMoreComment can drop them before appending a page.
 * Pet-show playback runs through the presenter's resource check, the shared download manager keyed
 * by uuid, and a preview dialog guarded by isPlayingPetShow.
 */
package com.allarel.couplepets.module.feed.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.BindPhoneDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.dialog.ReportDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.FeedCommentBean;
import com.allarel.couplepets.model.FeedCommentListBean;
import com.allarel.couplepets.model.FeedDetailBean;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.feed.comment.CommentAdapter;
import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.module.main.feed.FeedListFragment;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.topic.feed.TopicFeedActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.couplepets.module.video.VideoActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.CommonUtils;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.KeyboardUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.FeedTopicView;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.couplepets.widget.composer.ComposerEmojiPanel;
import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * desc   : 帖子详情
 */

public class FeedDetailsActivity extends BaseActivity<FeedDetailsPresenter> implements FeedDetailsBusiness.IFeedDetailsView {
    /**
     * Used as the log tag and as the fragment tag for both the preview dialog and the report
     * dialog.
     */
    public static final String TAG = FeedDetailsActivity.class.getSimpleName();

    /**
     * Intent extra keys: FEED carries a serializable Feed, while FEED_ID and FEED_CID carry longs
     * that initData reads.
     */
    public static final String FEED = "feed";
    public static final String FEED_ID = "feed_id";
    public static final String FEED_CID = "feed_cid";
    /**
     * Post header views; initHeaderView assigns them when initAdapter runs from initData, so
     * handleUser and handleFeed need that to have happened first.
     */
    public RoundedImageView ivFeedDetailsHeader;
    public TextView tvFeedDetailsName;
    public TextView tvFeedDetailsTime;
    public TextView tvFeedDetailsContent;
    public NineGridView fiImg;

    /**
     * Stopped in onDestroy without a null check, so it relies on initHeaderView having run.
     */
    public PlayerViewItem pvVideo;
    public NestedScrollView mNestedScrollView;
    public RecyclerView rvComment;

    // 表情按钮
    public ImageView ivFeedExpression;
    // 话题布局
    public FeedTopicView feedTopicView;
    // 发送
    public TextView tvFeedCommit;
    // 发送输入框
    public EditText etComment;
    // 底部表情
    public ComposerEmojiPanel viewEmoji;
    // 绑定手机号对话框
    public BindPhoneDialog bindPhoneDialog;
    // 评论界面
    public CommentAdapter mCommentAdapter;
    // 评论区空布局
    public View mAdapterEmpty;
    // 查看更多评论布局
    public View mAdapterFooter;
    // 当前帖子的feedId
    public long mFid = 0;
    // 当前留评论的用户UID
    public long mCuid = 0;
    // 当前帖子中的某一个评论的cid
    public long mCid = 0;
    /**
     * The feed from the intent, or null when the page was opened by id; showFeedDetail renders the
     * server's post only while this is null.
     */
    public FeedListData.Feed feed;
    // 举报信息设置
    public ReportDialog mReportDialog;
    // 保存当前用户对帖子是否点赞
    public boolean mIsLike = false;
    // 保存当前帖子点赞的数量
    public FeedListData.Feed.Statistics mStatistics;
    // 保存当前编辑者的UID
    public long mFeedUserId;


    public DownloadListener downloadListener;
    public PetResDownloadManager downloadManager;
    /**
     * Returned by setDownloadListener in initData; passed as the listener id in download params
     * and released in onDestroy.
     */
    public UUID uuid;
    /**
     * Latest pet-show info from the presenter; read by startPetShow and returned for every
     * position by DownloadListenerAdapter.getData.
     */
    public PetShowInfoData petShowInfoData;
    public PreviewShowDialog mPreviewShowDialog; // 预览对话框
    public boolean isPlayingPetShow = false; // 是否播放动画


    // 将评论设置到页面上
    private void handleComments(FeedDetailBean feedDetailBean) {
        // A null or empty comment list changes nothing, including the footer's visibility.
        List<FeedCommentBean> commentBeanList = feedDetailBean.comments;
        if (commentBeanList != null && commentBeanList.size() > 0) {
            // The footer is hidden only when the page size is not 20 and no target comment id was
            // given. For example, 7 comments with mCid 0 hide it, 20 comments show it, and any
            // nonzero mCid keeps it shown.
            if (feedDetailBean.comments.size() != 20 && mCid == 0) {
                if (mAdapterFooter.getVisibility() == View.VISIBLE) {
                    mAdapterFooter.setVisibility(View.GONE);
                }
            } else {
                if (mAdapterFooter.getVisibility() == View.GONE) {
                    mAdapterFooter.setVisibility(View.VISIBLE);
                }
            }
            // initAdapter normally creates the adapter already; addData appends, so each call adds
            // to the comments already listed.
            if (mCommentAdapter == null) {
                mCommentAdapter = new CommentAdapter(feedDetailBean.comments, new OnUserIconClickListener());
                rvComment.setAdapter(mCommentAdapter);
            } else {
                mCommentAdapter.addData(feedDetailBean.comments);
            }
        }
    }

    /**
     * Content, video and topic views are only made visible here, never hidden, so absent fields
     * leave the layout's default visibility.
     */
    private void handleFeed(FeedListData.Feed feed) {
        if (feed.feed != null) {
            // A publishTime of 0 is treated as absent and leaves the time view untouched.
            if (feed.feed.publishTime != 0) {
                // 发布时间
                tvFeedDetailsTime.setText(TimeUtils.getFriendlyTimeSpanByNow(feed.feed.publishTime));
            }

            if (!TextUtils.isEmpty(feed.feed.content)) {
                // 动态描述内容
                tvFeedDetailsContent.setVisibility(View.VISIBLE);
                // Renders emoji codes in the post text into the TextView rather than setting raw
                // text.
                FaceManager.handlerEmojiText(tvFeedDetailsContent, feed.feed.content);
            }

            // 图片
            handleImage(feed);

            // 视频
            if (feed.feed.video != null && !TextUtils.isEmpty(feed.feed.video.url)) {
                pvVideo.setVisibility(View.VISIBLE);
                // The size array holds width at index 0 and height at index 1, derived from the
                // video's ext; the cast expects pvVideo's parent to be a ConstraintLayout.
                int[] size = CommonUtils.getVideoItemSize(feed.feed.video.ext);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) pvVideo.getLayoutParams();
                lp.width = size[0];
                lp.height = size[1];
                pvVideo.setLayoutParams(lp);
                // Pressing start plays the url in place, while a video click opens the full-screen
                // VideoActivity with a fresh VideoBean holding the same url and cover.
                pvVideo.setOnStartListener(v -> pvVideo.play(feed.feed.video.url));
                pvVideo.setOnVideoClickListener(v -> {
                    FeedListData.Feed.FeedInfo.VideoBean bean = new FeedListData.Feed.FeedInfo.VideoBean();
                    bean.cover = feed.feed.video.cover;
                    bean.url = feed.feed.video.url;
                    VideoActivity.open(this, bean);
                });
                // When playStatus equals 2 the player is resumed. Otherwise it is stopped, its UI
                // reset and the cover loaded, and the same status test then picks between resume
                // and playing the url.
                if (pvVideo.playStatus == 2) {
                    pvVideo.resume();
                } else {
                    pvVideo.stop();
                    pvVideo.resetUI();
                    pvVideo.loadCover(feed.feed.video.cover);
                    if (pvVideo.playStatus == 2) {
                        pvVideo.resume();
                    } else {
                        pvVideo.play(feed.feed.video.url);
                    }
                }
                // A plain click on the player view also opens VideoActivity with the same url and
                // cover.
                pvVideo.setOnClickListener(v -> {
                    FeedListData.Feed.FeedInfo.VideoBean bean = new FeedListData.Feed.FeedInfo.VideoBean();
                    bean.url = feed.feed.video.url;
                    bean.cover = feed.feed.video.cover;
                    VideoActivity.open(this, bean);
                });
            }

            // 话题
            if (feed.feed.topics != null && feed.feed.topics.size() != 0) {
                feedTopicView.setVisibility(View.VISIBLE);
                feedTopicView.setTopics(feed.feed.topics);
                // Tapping a topic opens TopicFeedActivity for it, with null for the other two
                // arguments.
                feedTopicView.setOnTopicItemClick(topic -> TopicFeedActivity.start(this, topic, null, null));
            }

        }
    }

    private void handleImage(FeedListData.Feed feed) {
        // Missing lists count as zero, so a post with neither images nor thumbnails hides the
        // grid.
        int imageNum = feed.feed.images == null ? 0 : feed.feed.images.size();
        int thumbNum = feed.feed.thumbImages == null ? 0 : feed.feed.thumbImages.size();
        if (imageNum == 0 && thumbNum == 0) {
            fiImg.setVisibility(View.GONE);
        } else {
            // A cached adapter on the feed is reused as is; this branch does not change the grid's
            // visibility.
            if (feed.feed.imagesAdapterHolder != null) {
                fiImg.setAdapter(feed.feed.imagesAdapterHolder);
            } else {
                fiImg.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                // Images and thumbnails are paired by index up to the longer list, and either side
                // fills in for the other. For example, 3 images and 2 thumbnails give total 3, and
                // index 2 uses the image url as its thumbnail.
                int total = Math.max(imageNum, thumbNum);
                for (int i = 0; i < total; i++) {
                    ImageInfo info = new ImageInfo();
                    // An index past the end of a list yields an empty url rather than a get that
                    // would throw.
                    String imageUrl = i > (imageNum - 1) ? "" : feed.feed.images.get(i);
                    String thumbUrl = i > (thumbNum - 1) ? "" : feed.feed.thumbImages.get(i);
                    // An index where both urls are empty adds no grid cell.
                    if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(thumbUrl)) {
                        continue;
                    }
                    info.setBigImageUrl(TextUtils.isEmpty(imageUrl) ? thumbUrl : imageUrl);
                    info.setThumbnailUrl(TextUtils.isEmpty(thumbUrl) ? imageUrl : thumbUrl);
                    imageInfo.add(info);
                }
                fiImg.setAdapter(new NineGridViewClickAdapter(imageInfo));
            }
        }
    }

    private void handlePetShow(FeedListData.Feed feed) {
        // The pet-show container is looked up before the guard and stays as laid out when the feed
        // has no script.
        View rootView = findViewById(R.id.pet_show);
        if (feed == null || feed.feed == null || feed.feed.script == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        LoadingImage loadingImage = findViewById(R.id.cover);
        Glide.with(loadingImage).load(feed.feed.script.cover).into(loadingImage);
        TextView tvName = findViewById(R.id.name);
        tvName.setText(feed.feed.script.name);
        // Each click starts a new info request; the result arrives in getPetShowInfoSuccess or
        // getPetShowInfoFailed.
        rootView.setOnClickListener(v -> loadPetShow(feed.feed.script));
    }

    private LoadingImage findLoadingImage() {
        // Looks the cover up each call, using the same view id that handlePetShow loads the script
        // cover into.
        return findViewById(R.id.cover);
    }

    private void loadPetShow(PetShowBean bean) {
        // Starts the cover's loading state, then asks the presenter for the script info at index
        // 0.
        findLoadingImage().start();
        mPresenter.getPetShowInfo(bean.scriptId, bean.suid, 0);
    }

    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult checkResult, int petShowIndex, PetShowInfoData infoData) {
        // The info is stored before any branch so that startPetShow and the download adapter can
        // read it later.
        this.petShowInfoData = infoData;
        LoadingImage loadingImage = findLoadingImage();
        // A null check result or zero missing resources means everything is present: the loading
        // state ends, and the show starts only if the float permission check returns true.
        if (checkResult == null || checkResult.getUnExistCount() == 0) {
            if (loadingImage != null) {
                loadingImage.finish();
            }
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(this, null)) {
                startPetShow();
            }
        } else {
            // Otherwise the cover shows the missing count, and a script download is queued under
            // this activity's uuid so progress reaches DownloadListenerAdapter.
            if (loadingImage != null) {
                loadingImage.setDownloadCount(checkResult.getUnExistCount());
            }
            PetResDownloadManager.Params params = new PetResDownloadManager.Params().setCheckResult(checkResult)
                    .setIsScript(true)
                    .setScriptId(infoData.scriptId)
                    .setPosition(petShowIndex)
                    .setScriptOwnerUid(infoData.suid)
                    .setDownloadListenerId(uuid);
            downloadManager.download(params);
        }
    }

    @Override
    public void getPetShowInfoFailed(int petShowIndex) {
        LoadingImage loadingImage = findLoadingImage();
        if (loadingImage != null) {
            loadingImage.error();
        }
    }

    private void startPetShow() {
        // Returns without action when there is no info yet, a show is already playing, or
        // PetShowPetUtils.isPetUp rejects the info.
        if (petShowInfoData == null || isPlayingPetShow) {
            return;
        }
        if (!PetShowPetUtils.isPetUp(petShowInfoData)) {
            return;
        }
        // The flag is set before showing; the dialog's callback clears it, which allows the next
        // start.
        isPlayingPetShow = true;
        if (mPreviewShowDialog == null) {
            // The dialog is built once from the first info; later starts refresh it through
            // setBean.
            mPreviewShowDialog = new PreviewShowDialog(petShowInfoData, () -> isPlayingPetShow = false);
        }
        mPreviewShowDialog.setBean(petShowInfoData);
        mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
    }

    private void setStatistics(FeedListData.Feed.Statistics statistics) {
        // Puts the commit button in like mode: like count as text, icon by isLiked, and mIsLike
        // mirrored for the commit click. A null argument leaves the button as it is.
        if (statistics == null) {
            return;
        }
        // An empty likeNum leaves the button's current text unchanged.
        if (!TextUtils.isEmpty(statistics.likeNum)) {
            tvFeedCommit.setText(statistics.likeNum);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.icon_feed_like_normal);
        // setCompoundDrawables draws with the drawable's own bounds, so bounds must be set first
        // or the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable selectDrawable = getResources().getDrawable(R.drawable.icon_feed_like_selected);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());

        // isLiked 0 means not liked; any other value shows the selected icon.
        if (statistics.isLiked == 0) {
            mIsLike = false;
            tvFeedCommit.setCompoundDrawables(drawable, null, null, null);
        } else {
            mIsLike = true;
            tvFeedCommit.setCompoundDrawables(selectDrawable, null, null, null);
        }

        // Padding is in pixels and the text size in scaled pixels, which restores the like-mode
        // look after send mode changed it.
        tvFeedCommit.setCompoundDrawablePadding(4);
        tvFeedCommit.setTextSize(11);
        tvFeedCommit.setTextColor(Color.parseColor("#C5C5C5"));
    }

    private void setHeaderPadding() {
        // Moves the title bar below the status bar by using its height as the top margin; the
        // layout params must be MarginLayoutParams.
        View view = findViewById(R.id.rl_title);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = BarUtils.getStatusBarHeight();
        view.setLayoutParams(lp);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initAdapter() {
        // The header views are found and the empty and footer views inflated before the adapter is
        // configured, because the adapter takes those views next.
        initHeaderView();
        initEmptyView();
        initFooterView();
        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentAdapter(null, new OnUserIconClickListener());
        }
        // The empty view shows while the adapter has no comments, and setHeaderWithEmptyEnable
        // lets a header show together with it.
        mCommentAdapter.setEmptyView(mAdapterEmpty);
        mCommentAdapter.setFooterView(mAdapterFooter);
        mCommentAdapter.setHeaderWithEmptyEnable(true);
        //条目被点击的事件监听
        mCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 被点击的条目事件
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            FeedCommentBean feedCommentBean = (FeedCommentBean) adapter.getData().get(position);
            etComment.setHint("@" + feedCommentBean.user.nickName + "：");
            mCuid = feedCommentBean.user.uid;
            ivFeedExpression.setVisibility(View.VISIBLE);
            tvFeedCommit.setText("发送");
            tvFeedCommit.setTextColor(Color.parseColor("#404040"));
            tvFeedCommit.setTextSize(14);
            tvFeedCommit.setCompoundDrawables(null, null, null, null);
            tvFeedCommit.setCompoundDrawablesRelative(null, null, null, null);
            KeyboardUtils.showSoftInput(this);
        });
        mCommentAdapter.addChildClickViewIds(R.id.tv_feed_details_comment_like);
        // Toggles the like on the tapped comment's like view: operation 1 likes and 2 unlikes. The
        // position is passed so that showLikeNum can update that row.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 条目中的点赞事件
            FeedCommentBean feedCommentBean = (FeedCommentBean) adapter.getData().get(position);
            if (feedCommentBean.statistics.isLiked == 0) {
                // 点赞操作
                mPresenter.requestLike(1, mFid, feedCommentBean.comment.cid, 2, 1, position);
            } else {
                // 取消赞
                mPresenter.requestLike(2, mFid, feedCommentBean.comment.cid, 2, 1, position);
            }
        });
        // A long press reports the comment as type 2; passing the adapter and position lets a
        // successful report remove that row.
        mCommentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // 长按条目事件
            FeedCommentBean feedCommentBean = (FeedCommentBean) adapter.getData().get(position);
            showReportDialog(2, feedCommentBean.comment.cid, mFid, feedCommentBean.user.uid, mCommentAdapter, position);
            return true;
        });

        // 设置RecyclerView列表
        rvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvComment.setAdapter(mCommentAdapter);
        //滑动监听
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // A scroll step of more than 10 pixels in either direction hides the keyboard; going
            // from 100 to 115 hides it, and from 100 to 108 does not.
            if (oldScrollY - scrollY > 10 || scrollY - oldScrollY > 10) {
                KeyboardUtils.hideSoftInput(this);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initEmptyView() {
        // 暂无评论布局
        mAdapterEmpty = getLayoutInflater().inflate(R.layout.item_feed_details_empty, null);
        // Tapping the empty view focuses the input and shows the keyboard, leaving the reply
        // target unchanged.
        mAdapterEmpty.setOnClickListener(view -> {
            // 这个进行评论的操作
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            KeyboardUtils.showSoftInput(this);
        });
    }

    @SuppressLint("InflateParams")
    private void initFooterView() {
        // 底部的查看更多布局
        mAdapterFooter = getLayoutInflater().inflate(R.layout.item_feed_details_footer, null);
        // Load more uses the cid of the last comment that came from the server as the paging
        // cursor. Comments sent here are appended at the end and recorded in mNewComment, so they
        // are stepped over.
        mAdapterFooter.setOnClickListener(view -> {
            // 点击查看更多评论
            if (mCommentAdapter != null && mCommentAdapter.getData().size() > 0) {
                if (mPresenter.mNewComment.size() != 0) {
                    // With 2 new comments x is 3, and size minus 3 indexes the last comment listed
                    // before them.
                    int x = mPresenter.mNewComment.size() + 1;
                    // A null comment or a cid of 0 sends no request.
                    if (mCommentAdapter.getData().get(mCommentAdapter.getData().size() - x).comment != null
                            && mCommentAdapter.getData().get(mCommentAdapter.getData().size() - x).comment.cid != 0) {
                        long cid = mCommentAdapter.getData().get(mCommentAdapter.getData().size() - x).comment.cid;
                        mPresenter.getMoreComment(mFid, cid);
                    }
                } else {
                    // With no comments sent here, the last item in the list is the cursor.
                    if (mCommentAdapter.getData().get(mCommentAdapter.getData().size() - 1).comment != null
                            && mCommentAdapter.getData().get(mCommentAdapter.getData().size() - 1).comment.cid != 0) {
                        long cid = mCommentAdapter.getData().get(mCommentAdapter.getData().size() - 1).comment.cid;
                        mPresenter.getMoreComment(mFid, cid);
                    }
                }
            }
        });
        // The footer starts hidden; handleComments and showMoreComment decide when it appears.
        mAdapterFooter.setVisibility(View.GONE);
    }

    private void handleUser(FeedListData.Feed feed) {
        if (feed.user != null) {
            // 发布者
            mFeedUserId = feed.user.uid;
            if (!TextUtils.isEmpty(feed.user.icon)) {
                // Rounds the avatar with a 50dp radius before Glide loads it.
                ivFeedDetailsHeader.setCornerRadius(DensityUtils.dp2px(50));
                Glide.with(ivFeedDetailsHeader).load(feed.user.icon).into(ivFeedDetailsHeader);
            }
            // The avatar click is set even when there is no icon url.
            ivFeedDetailsHeader.setOnClickListener(v -> UserHomepageActivity.start(this, feed.user.uid));
            if (!TextUtils.isEmpty(feed.user.nickName)) {
                // Newlines in the nickname become spaces, so it shows on one line.
                String nid = feed.user.nickName.replace("\n", " ");
                tvFeedDetailsName.setText(nid);
            }
        }
    }

    // 初始化帖子详情头布局
    private void initHeaderView() {
        // 帖子头部布局
        ivFeedDetailsHeader = findViewById(R.id.iv_feed_details_header);
        tvFeedDetailsName = findViewById(R.id.tv_feed_details_name);
        tvFeedDetailsTime = findViewById(R.id.tv_feed_details_time);
        tvFeedDetailsContent = findViewById(R.id.tv_feed_details_content);
        fiImg = findViewById(R.id.nine_grid_view);
        pvVideo = findViewById(R.id.pv_video);
    }

    private void initPageData() {
        // Renders the intent feed; a null feed leaves the header blank until showFeedDetail fills
        // it.
        if (feed != null) {
            handleUser(feed);
            handleFeed(feed);
            handlePetShow(feed);
            handleStatistics(feed);
        }
    }

    private void handleStatistics(FeedListData.Feed feed) {
        // Stores the feed's own Statistics object, which showLikeNum then changes in place.
        if (feed.statistics != null) {
            mStatistics = feed.statistics;
            setStatistics(mStatistics);
        }
    }

    public static void start(final Context context, final FeedListData.Feed feed) {
        // Opens with a complete feed that is rendered at once; its fid is still used to fetch
        // comments. Feed must be Serializable for putExtra.
        Intent starter = new Intent(context, FeedDetailsActivity.class);
        starter.putExtra(FEED, feed);
        context.startActivity(starter);
    }

    public static void start(final Context context, final long feedId, final long cid) {
        // Opens by post id, with an optional comment id; a cid of 0 is the same as no target
        // comment.
        Intent starter = new Intent(context, FeedDetailsActivity.class);
        starter.putExtra(FEED_ID, feedId);
        starter.putExtra(FEED_CID, cid);
        // FLAG_ACTIVITY_NEW_TASK lets a push open it from a non-activity context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id that BaseActivity inflates for this screen.
        return R.layout.activity_feed_details;
    }

    @Override
    public FeedDetailsPresenter obtainPresenter() {
        // Presenter that BaseActivity holds as mPresenter; it receives this activity as its view.
        return new FeedDetailsPresenter(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here: views are found, the post id resolved, detail requested, the adapter
        // built with the header views, listeners attached, the download listener registered, and
        // initPageData runs last.
        TextView tvTitle = findViewById(R.id.tv_title);
        ivFeedExpression = findViewById(R.id.iv_feed_expression);
        tvFeedCommit = findViewById(R.id.tv_feed_commit);
        etComment = findViewById(R.id.et_comment);
        rvComment = findViewById(R.id.rv_comment);
        viewEmoji = findViewById(R.id.view_emoji);
        mNestedScrollView = findViewById(R.id.nsv_view);
        feedTopicView = findViewById(R.id.feed_topics);

        setHeaderPadding();
        // Reports this page's view event; the two codes are passed through as given.
        EventReporter.report("100167", "200186");

        tvTitle.setText("帖子详情");
        // The intent feed takes precedence, and its fid becomes mFid; otherwise FEED_ID is used,
        // which defaults to 0.
        feed = (FeedListData.Feed) getIntent().getSerializableExtra(FEED);
        if (feed != null) {
            mFid = feed.feed.fid;
        } else {
            mFid = getIntent().getLongExtra(FEED_ID, 0L);
        }

        // Read on both paths; a nonzero value keeps the load-more footer visible in
        // handleComments.
        mCid = getIntent().getLongExtra(FEED_CID, 0L);
        // With no post id, no request is made and the page relies on the intent feed alone.
        if (mFid != 0L) {
            mPresenter.getFeedDetail(mFid, mCid);
        }
        // 初始化Adapter页面
        initAdapter();
        // Gaining focus switches the button to send mode and closes the emoji panel, because the
        // keyboard takes that space.
        etComment.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ivFeedExpression.setVisibility(View.VISIBLE);
                tvFeedCommit.setText("发送");
                tvFeedCommit.setTextColor(Color.parseColor("#404040"));
                tvFeedCommit.setTextSize(14);
                tvFeedCommit.setCompoundDrawables(null, null, null, null);
                tvFeedCommit.setCompoundDrawablesRelative(null, null, null, null);
                if (viewEmoji.getVisibility() == View.VISIBLE) {
                    viewEmoji.setVisibility(View.GONE);
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: 长度" + s.length());
                // Non-empty text switches to send mode; clearing the text does not switch back
                // here, as the keyboard-hide listener handles that.
                if (s.length() > 0) {
                    tvFeedCommit.setText("发送");
                    tvFeedCommit.setTextColor(Color.parseColor("#404040"));
                    tvFeedCommit.setTextSize(14);
                    tvFeedCommit.setCompoundDrawables(null, null, null, null);
                    tvFeedCommit.setCompoundDrawablesRelative(null, null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        KeyboardUtils.fixAndroidBug5497(this);
        //判断键盘显示还是隐藏
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height < 10) {
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    //隐藏
                    if (viewEmoji.getVisibility() == View.GONE) {
                        ivFeedExpression.setVisibility(View.GONE);
                    }
                    setStatistics(mStatistics);

                }
            } else {
                //显示
                if (viewEmoji.getVisibility() == View.VISIBLE) {
                    viewEmoji.setVisibility(View.GONE);
                }
                ivFeedExpression.setVisibility(View.VISIBLE);
                tvFeedCommit.setText("发送");
                tvFeedCommit.setTextColor(Color.parseColor("#404040"));
                tvFeedCommit.setTextSize(14);
                tvFeedCommit.setCompoundDrawables(null, null, null, null);
                tvFeedCommit.setCompoundDrawablesRelative(null, null, null, null);
            }
        });
        // Confirming the dialog opens BindPhoneActivity, tagged as coming from a post comment.
        bindPhoneDialog = new BindPhoneDialog(this, () -> BindPhoneActivity.start(this, BindPhoneActivity.BD_FROM_FEED_COMMENT));

        findViewById(R.id.iv_back).setOnClickListener(view -> finish());

        // Reports the post itself as type 1, with cid 0 and no adapter, so success finishes the
        // page instead of removing a row.
        findViewById(R.id.iv_more).setOnClickListener(v -> showReportDialog(1, 0, mFid, mFeedUserId, null, 0));

        initClickExpression();

        findViewById(R.id.tv_feed_commit).setOnClickListener(v -> {
            // The visible emoji button counts as send mode even with empty text. In that mode
            // empty text only shows a toast, and otherwise the button toggles the post like.
            if (!TextUtils.isEmpty(etComment.getText().toString()) || ivFeedExpression.getVisibility() != View.GONE) {
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtils.show("发送内容不能为空噢！");
                    return;
                }
                checkBindStatus();
            } else {
                if (mIsLike) {
                    EventReporter.report("100170", "200189");
                    // Position -1 tells showLikeNum not to touch any comment row; mIsLike decides
                    // between unlike (2) and like (1).
                    mPresenter.requestLike(2, mFid, 0, 1, 0, -1);
                } else {
                    EventReporter.report("100169", "200188");
                    mPresenter.requestLike(1, mFid, 0, 1, 0, -1);
                }
            }

        });

        // The manager is a shared singleton; the listener is created once and registered, and the
        // returned uuid routes download events back here.
        if (downloadManager == null) {
            downloadManager = PetResDownloadManager.getInstance();
        }
        if (downloadListener == null) {
            downloadListener = new DownloadListener(new DownloadListenerAdapter());
        }
        uuid = downloadManager.setDownloadListener(downloadListener);

        // Runs after every view is found, so the intent feed can be rendered.
        initPageData();
    }

    public class OnUserIconClickListener implements CommentAdapter.OnUserIconClickListener {

        @Override
        public void onClick(long uid) {
            // Opens the homepage of the comment author whose avatar was tapped.
            UserHomepageActivity.start(FeedDetailsActivity.this, uid);
        }
    }

    private void checkBindStatus() {
        // Without a login or with uid 0, the presenter fetches user info and nothing is sent on
        // this click.
        if (!GlobalData.getInstance().isLogin() || GlobalData.getInstance().currentUser.user.uid == 0) {
            mPresenter.getUserInfo();
            return;
        }
        // A bound phone sends the comment right away; otherwise the bind dialog is shown.
        if (GlobalData.getInstance().getIsBindPhone()) {
            sendComment();
        } else {
            showBindDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback and unregisters the keyboard listener before the views go away.
        pvVideo.stop();
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        if (bindPhoneDialog != null) {
            if (bindPhoneDialog.isShowing()) {
                bindPhoneDialog.dismiss();
            }
            bindPhoneDialog = null;
        }
        // Detaches header and footer views from the adapter.
        if (mCommentAdapter != null) {
            mCommentAdapter.removeAllHeaderView();
            mCommentAdapter.removeAllFooterView();
        }
        if (mReportDialog != null) {
            mReportDialog = null;
        }
        if (downloadManager != null) {
            // Releases this page's listener from the shared manager by uuid, then drops the
            // reference.
            downloadManager.release(uuid);
            downloadManager = null;
        }
        super.onDestroy();
    }

    public class DownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {
        /**
         * Lets the download manager reach this page's pet-show data and cover; the page has one
         * pet show, so every position is ignored.
         */
        private DownloadListenerAdapter() {
        }

        @Override
        public PetShowBean getData(int position) {
            return petShowInfoData;
        }

        @Override
        public LoadingImage getLoadingImage(int position) {
            return findLoadingImage();
        }

        @Override
        public void startPetShow(long id) {
            LoadingImage loadingImage = findLoadingImage();
            // Starts the show only once the cover reports the download finished and the float
            // permission check passes.
            if (loadingImage.isFinish() && FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(FeedDetailsActivity.this, null)) {
                FeedDetailsActivity.this.startPetShow();
            }
        }
    }

    // 初始化表情框
    private void initClickExpression() {
        // Toggles the emoji button's selected state. Selected hides the keyboard and opens the
        // panel if it is closed; unselected closes the panel and shows the keyboard.
        findViewById(R.id.iv_feed_expression).setOnClickListener(v -> {
            ivFeedExpression.setSelected(!ivFeedExpression.isSelected());
            if (ivFeedExpression.isSelected()) {
                KeyboardUtils.hideSoftInput(this);
                if (viewEmoji.getVisibility() == View.GONE) {
                    // The fragment manager and emoji listener are set each time the panel opens
                    // from closed.
                    viewEmoji.setFragmentManager(getSupportFragmentManager());
                    viewEmoji.setEmojiClickListener(new FaceFragment.OnEmojiClickListener() {
                        @Override
                        public void onEmojiClick(Emoji emojicon) {
                            // Inserts the emoji's filter text at the cursor, then re-renders the
                            // whole input so emoji codes show as images.
                            int index = etComment.getSelectionStart();
                            Editable edit = etComment.getText();
                            edit.insert(index, emojicon.getFilter());
                            FaceManager.handlerEmojiText(etComment, edit.toString());
                        }

                        @Override
                        public void onCustomFaceClick(int i, Emoji filter) {
                            // no op
                        }

                        @Override
                        public void onEmojiDelete() {
                            // Backspace for the panel: if the character before the cursor is a
                            // closing bracket, the scan goes back to the nearest opening bracket.
                            // If that span is a known face code, the whole span is deleted,
                            // otherwise one character. For example, with "hi[xx]" and the cursor
                            // at 6, a match deletes indices 2 to 6.
                            int index = etComment.getSelectionStart();
                            Editable editable = etComment.getText();
                            // At the start of the input there is nothing to delete.
                            if (index <= 0) {
                                return;
                            }

                            boolean hasResult = false;
                            if (editable.charAt(index - 1) == ']') {
                                for (int i = index - 2; i >= 0; i--) {
                                    if (editable.charAt(i) == '[') {
                                        if (FaceManager.isFaceChar(editable.subSequence(i, index).toString())) {
                                            editable.delete(i, index);
                                            hasResult = true;
                                        }
                                        // The scan stops at the first opening bracket found,
                                        // whether or not it forms a face code.
                                        break;
                                    }
                                }
                            }

                            if (!hasResult) {
                                editable.delete(index - 1, index);
                            }
                        }
                    });
                    viewEmoji.showFace();
                    viewEmoji.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewEmoji.getVisibility() == View.VISIBLE) {
                    viewEmoji.setVisibility(View.GONE);
                }
                KeyboardUtils.showSoftInput(this);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showFeedDetail(FeedDetailBean feedDetailBean) {
        //刷新页面数据
        if (feedDetailBean != null) {
            // The post is rendered only when no intent feed was given, so the intent version is
            // not redrawn; comments are appended in every case.
            if (feed == null && feedDetailBean.feed != null) {
                handleUser(feedDetailBean.feed);
                handleFeed(feedDetailBean.feed);
                handleStatistics(feedDetailBean.feed);
                handlePetShow(feedDetailBean.feed);
            }
            handleComments(feedDetailBean);
        }
    }

    @Override
    public void showMoreComment(FeedCommentListBean feedCommentListBean) {
        //查看更多的评论刷新页面数据
        if (mPresenter.mNewComment.size() != 0) {
            // Removes every comment recorded in mNewComment before appending the page, so a new
            // page follows the server comments.
            for (int i = 0; i < mPresenter.mNewComment.size(); i++) {
                mCommentAdapter.remove(mPresenter.mNewComment.get(i));
            }
        }
        if (feedCommentListBean != null && feedCommentListBean.comments.size() != 0) {
            // The footer stays visible only for a full page of exactly 20 comments; a shorter page
            // hides it.
            if (feedCommentListBean.comments.size() == 20) {
                if (mAdapterFooter.getVisibility() == View.GONE) {
                    mAdapterFooter.setVisibility(View.VISIBLE);
                }
            } else {
                if (mAdapterFooter.getVisibility() == View.VISIBLE) {
                    mAdapterFooter.setVisibility(View.GONE);
                }
            }
            if (mCommentAdapter == null) {
                mCommentAdapter = new CommentAdapter(feedCommentListBean.comments, new OnUserIconClickListener());
                rvComment.setAdapter(mCommentAdapter);
            } else {
                mCommentAdapter.addData(feedCommentListBean.comments);
            }
        } else {
            // An empty page shows a toast and hides the footer.
            showMessage("已经是全部评论了！");
            if (mAdapterFooter.getVisibility() == View.VISIBLE) {
                mAdapterFooter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showComment(FeedCommentBean feedCommentBean) {
        // 显示新发送的评论
        if (feedCommentBean != null) {

            // The new comment is appended at the end and recorded in mNewComment, which load-more
            // paging relies on.
            if (mCommentAdapter == null) {
                mCommentAdapter = new CommentAdapter(null, new OnUserIconClickListener());
            }
            mPresenter.mNewComment.add(feedCommentBean);
            mCommentAdapter.addData(feedCommentBean);
            mCommentAdapter.notifyDataSetChanged();
            KeyboardUtils.hideSoftInput(this);
            // Resets the input: text cleared, default hint, reply target mCuid set to 0, emoji
            // button hidden, and like mode restored.
            etComment.setText("");
            etComment.setHint("抒发我的感受~");
            mCuid = 0;
            ivFeedExpression.setVisibility(View.GONE);
            setStatistics(mStatistics);
            // Scrolls the page to the bottom, where the new comment was added.
            mNestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void showLikeNum(int likeOrOther, int operate, int position) {
        // 点赞之后显示赞的数量的变化
        if (likeOrOther == 0) {
            if (operate == 1) {
                mStatistics.likeNum = mPresenter.addLikeNum(mStatistics.likeNum);
                mStatistics.isLiked = 1;
            } else {
                mStatistics.likeNum = mPresenter.minusLikeNum(mStatistics.likeNum);
                mStatistics.isLiked = 0;
            }
            setStatistics(mStatistics);
            // A separate Statistics object with the four fields copied is sent to FeedListFragment
            // so the list can show the same counts.
            FeedListData.Feed.Statistics statistics = new FeedListData.Feed.Statistics();
            statistics.readNum = mStatistics.readNum;
            statistics.commentNum = mStatistics.commentNum;
            statistics.likeNum = mStatistics.likeNum;
            statistics.isLiked = mStatistics.isLiked;
            FeedListFragment.sendOperateMsg(this, mFid, statistics);
        } else {
            // For a comment, the row at the given position is updated in place; a position of -1
            // changes nothing.
            if (position != -1) {
                FeedCommentBean feedCommentBean = mCommentAdapter.getData().get(position);
                if (operate == 1) {
                    feedCommentBean.statistics.likeNum = mPresenter.addLikeNum(feedCommentBean.statistics.likeNum);
                    feedCommentBean.statistics.isLiked = 1;
                } else {
                    feedCommentBean.statistics.likeNum = mPresenter.minusLikeNum(feedCommentBean.statistics.likeNum);
                    feedCommentBean.statistics.isLiked = 0;
                }
                mCommentAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showBindDialog() {
        // 显示绑定手机号码
        bindPhoneDialog.show();
    }

    @Override
    public void sendComment() {
        // 点击评论项中的发送按钮，执行发送评论的操作
        EventReporter.report("100168", "200187");
        if (!TextUtils.isEmpty(etComment.getText().toString())) {
            // mCuid is the author picked by tapping a comment, or 0 when none was picked or after
            // a send.
            mPresenter.sendComment(mFid, etComment.getText().toString(), mCuid);
        }
    }

    @Override
    public void showLoading() {
        // 显示进度条
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // 显示Toast
        ToastUtils.show(msg);
    }

    public void showReportDialog(int type, long cid, long feedId, long uid, CommentAdapter adapter, int position) {
        // A new dialog replaces mReportDialog on each call. With an adapter, success removes the
        // row at position; without one, the list is told the post was deleted and the page
        // finishes.
        mReportDialog = new ReportDialog(type, cid, feedId, uid, () -> {
            if (adapter != null) {
                adapter.removeAt(position);
                ToastUtils.show("删除成功");
                EventReporter.report("100172", "200191");
            } else {
                EventReporter.report("100171", "200190");
                FeedListFragment.sendDeleteFeedMsg(this, mFid);
                finish();
            }
        });
        mReportDialog.show(getSupportFragmentManager(), TAG);
    }
}

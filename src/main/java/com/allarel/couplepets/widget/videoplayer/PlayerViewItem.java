/*
 * Wraps an on-demand video player in a feed item that switches between a cover image with a play
 * icon and a live video surface. Callers load a cover with loadCover or loadFullScreenCover and
 * can size the item with initFullScreenSize. They then call play, pause, resume and stop.
 * playStatus records the last of these and decides whether play starts a new stream, resumes, or
 * does nothing. The player is created on the first play and reused afterwards. Player callbacks go
 * first to an optional outside listener and then drive the spinner, the view swap and the released
 * state.
 */
package com.allarel.couplepets.widget.videoplayer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.universalimageloader.display.ImageDisplayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.CircularCoverView;
import com.allarel.cppets.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

public class PlayerViewItem extends LinearLayout implements ITXVodPlayListener {

    /**
     * Placeholder colours as packed ARGB ints; loadCover picks one at random on each load.
     */
    public static final int[] LOADING_COLOR = {-1508620, -1512968, -595991,
            -4200961, -6637394};

    public static final int STATUS_NONE = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_RELEASE = 3;

    /**
     * Optional outside listener; it gets every player and network callback before this view reacts
     * to it.
     */
    public ITXVodPlayListener vodPlayListener;
    /**
     * Playback position at the previous progress event, used to tell whether playback has moved
     * on.
     */
    public float currentPlaybackTime;

    public ImageView coverIv, playIconIv;
    public TXCloudVideoView txCloudVideoView;
    public AVLoadingIndicatorView aVLoadingIndicatorView;
    public CircularCoverView circularCoverView;
    public TXVodPlayer mVodPlayer;
    public TXVodPlayConfig mConfig;
    /**
     * hwDecode, mEnableCache and MAX_CACHE_SIZE are read only when play creates the player, so
     * later changes do not reach an existing player.
     */
    public boolean hwDecode = false;    // 硬解开关
    public boolean mEnableCache = true;
    public int MAX_CACHE_SIZE = 10; // 最大缓存文件数
    /**
     * Set in initViews: width is screen width less two feed paddings, the user icon and the right
     * margin; height is a third of the screen height.
     */
    public int bigImageMaxWidth, bigImageMaxHeight;
    /**
     * Holds one of the STATUS_ constants; play branches on it.
     */
    public int playStatus = STATUS_NONE;
    public String coverURL;
    public boolean isMute = true;

    public PlayerViewItem(Context context) {
        super(context);
        initViews(context);
    }

    public PlayerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        bigImageMaxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.getDimensionPixlSize(R.dimen.feed_padding) * 2 - ScreenUtils.getDimensionPixlSize(R.dimen.feed_user_icon) - ScreenUtils.getDimensionPixlSize(R.dimen.feed_biggroup_marginRight);
        bigImageMaxHeight = ScreenUtils.getScreenHeight() / 3;
        // Inflating into this makes the layout's views children of this item, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.widget_playview_item, this);
        coverIv = findViewById(R.id.img_video_cover);
        playIconIv = findViewById(R.id.img_video_play);
        txCloudVideoView = findViewById(R.id.videoview_play);
        aVLoadingIndicatorView = findViewById(R.id.av_loading);
        circularCoverView = findViewById(R.id.coverview_maskround);
    }

    /**
     * Called from the play-start events in onPlayEvent; it also marks the item as playing.
     */
    private void showPlayView() {
        playIconIv.setVisibility(GONE);
        coverIv.setVisibility(GONE);
        txCloudVideoView.setVisibility(VISIBLE);
        playStatus = STATUS_PLAYING;
    }

    private void startLoadingAnimation() {
        aVLoadingIndicatorView.setVisibility(VISIBLE);
        aVLoadingIndicatorView.smoothToShow();
    }

    /**
     * Example: on a 1080 px wide screen with no cover size, the 9:16 default gives 1080 / 0.5625 =
     * 1920. A 720x1600 cover gives ratio 0.45 and height 2400; on a 2340 px tall screen this
     * clamps to height 2340 and width 2340 * 0.45 = 1053.
     */
    public void initFullScreenSize(FeedListData.Feed.FeedInfo.VideoBean videoBean) {
        int coverWidth = ScreenUtils.getScreenWidth();
        // 默认按 9:16 比例
        float ratio = 9f / 16;
        int coverHeight = (int) (coverWidth / ratio);
        FeedListData.Feed.FeedInfo.ImageSizeInfo cover = videoBean.ext;
        if (cover != null && cover.width > 0 && cover.height > 0) {
            ratio = ((float) cover.width) / cover.height;
            coverHeight = (int) (coverWidth / ratio);
        }

        if(coverHeight > ScreenUtils.getScreenHeight()){
            coverHeight = ScreenUtils.getScreenHeight();
            coverWidth = (int) (ScreenUtils.getScreenHeight() * ratio);
        }

        // params must already exist, as it does once the item is inside a parent; otherwise it is
        // null here.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = coverWidth;
        params.height = coverHeight;
        setLayoutParams(params);

        // Puts the item back in the cover state, so a resized item shows the cover and play icon
        // rather than an old video surface.
        coverIv.setVisibility(VISIBLE);
        playIconIv.setVisibility(VISIBLE);
        txCloudVideoView.setVisibility(GONE);
        aVLoadingIndicatorView.setVisibility(GONE);
    }

    public void loadCover(String coverURL) {
        // Stored so resetUI can tell whether a cover was given.
        this.coverURL = coverURL;

        // Math.random() is in [0, 1), so with five colours the index runs from 0 to 4 and stays in
        // bounds.
        int rIndex = (int) (Math.random() * LOADING_COLOR.length);

        ColorDrawable colorDrawable = new ColorDrawable(LOADING_COLOR[rIndex]);
        RequestBuilder<Drawable> builder = Glide.with(coverIv)
                .load(coverURL)
                .placeholder(colorDrawable);

        builder.into(coverIv);
    }

    /**
     * Uses a different image loader without a placeholder and leaves coverURL unchanged, and
     * resetUI checks coverURL.
     */
    public void loadFullScreenCover(String coverURL) {
        ImageDisplayer.load(coverIv, coverURL, null, null);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Forwarding comes first, so the outside listener still sees events that make this view
        // stop or reset.
        if (vodPlayListener != null) vodPlayListener.onPlayEvent(player, event, param);

        // Progress events come often and are logged separately below, so they are skipped here.
        if (event != 2005) {
            LogUtils.d("receive event: " + event + ", " + param.getString("EVT_MSG"));
        }

        // These two events also show the video surface, as the play-start event does.
        if (event == 2013 || event == 2014) {
            showPlayView();
        }

        if (event == 2004) {
            //显示播放视图
            showPlayView();
        } else if (event == 2005) {
            // 视频播放进度
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");//缓冲进度

            LogUtils.d("#" + Integer.toHexString(this.hashCode()) + ",pregress,progress=" + progress + ",duration=" + duration + ",playable=" + playable);

            // Stall check: if the position has not moved since the last progress event, the
            // spinner is started, but only if it is hidden; any movement hides it. Example: 3.2 s
            // then 3.2 s shows the spinner, then 3.4 s hides it.
            if (currentPlaybackTime != player.getCurrentPlaybackTime()) {
                //隐藏等待效果
                aVLoadingIndicatorView.setVisibility(GONE);
            } else if (aVLoadingIndicatorView.getVisibility() == GONE) {
                startLoadingAnimation();
            }
            currentPlaybackTime = player.getCurrentPlaybackTime();


        } else if (event == -2301 || event == -2303) {
            // Restores the cover and marks the stream released, so the next play call starts the
            // URL again instead of resuming.
            resetUI();
            playStatus = STATUS_RELEASE;
        } else if (event == 2007) {
            //加载等待效果
            startLoadingAnimation();
        } else if (event == -2305) {
            // stop also sets STATUS_RELEASE and detaches this listener.
            stop();
        } else if (event == 2103) {
            //加载等待效果
            startLoadingAnimation();
        }

        // Every negative event, including those handled above, also shows its EVT_MSG text as a
        // short toast.
        if (event < 0) {
            Toast.makeText(getContext().getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnVideoClickListener(OnClickListener onClickListener) {
        txCloudVideoView.setOnClickListener(onClickListener);
    }

    /**
     * The cover works as the start button; setOnStartTag sets its tag.
     */
    public void setOnStartListener(OnClickListener onStartListener) {
        coverIv.setOnClickListener(onStartListener);
    }

    public void setOnStartTag(Object object) {
        coverIv.setTag(object);
    }

    public void setOnVideoClickTag(Object object) {
        txCloudVideoView.setTag(object);
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        // callback for network informing
        if (vodPlayListener != null) vodPlayListener.onNetStatus(player, status);
    }

    public void play(String videoUrl) {
        LogUtils.w("#" + Integer.toHexString(this.hashCode()) + ",player play,url=" + videoUrl);
        // The play icon is hidden on every call, even when playback is already running or only
        // resumes.
        playIconIv.setVisibility(GONE);
        // Mute, decoding, looping and cache settings are applied only here, when the player is
        // first built.
        if (null == mVodPlayer) {
            mVodPlayer = new TXVodPlayer(getContext());
            mVodPlayer.setMute(isMute);
            mVodPlayer.setPlayerView(txCloudVideoView);
            txCloudVideoView.setRenderMode(0);
            mVodPlayer.enableHardwareDecode(hwDecode);
            mVodPlayer.setLoop(true);

            // Cache files go to the app's directory manager's path, capped at MAX_CACHE_SIZE
            // items.
            if (mEnableCache) {
                // 点播设置边播边缓冲
                mConfig = new TXVodPlayConfig();
                mConfig.setCacheFolderPath(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE));
                mConfig.setMaxCacheItems(MAX_CACHE_SIZE);
                mVodPlayer.setConfig(mConfig);
            }
        }

        // NONE and RELEASE fall through to a fresh startPlay; PAUSE resumes the existing stream;
        // PLAYING and any unknown value return without restarting.
        switch (playStatus) {
            case STATUS_NONE:
                break;
            case STATUS_PAUSE:
                resume();
                return;
            case STATUS_PLAYING:
                LogUtils.w("isplaying");
                return;
            case STATUS_RELEASE:
                break;
            default:
                return;
        }

        // The listener is attached again before starting because pause and stop detach it.
        mVodPlayer.setVodListener(this);
        mVodPlayer.startPlay(videoUrl);
    }

    /**
     * 重置UI
     */
    public void resetUI() {
        // With no cover URL the cover is filled black; otherwise the image already in the view
        // stays.
        if (TextUtils.isEmpty(coverURL)) {
            coverIv.setImageResource(R.color.black);
        }
        coverIv.setVisibility(VISIBLE);
        playIconIv.setVisibility(VISIBLE);
        txCloudVideoView.setVisibility(GONE);
        aVLoadingIndicatorView.setVisibility(GONE);
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // If play has never been called there is no player, so this does nothing and playStatus is
        // unchanged.
        if (null != mVodPlayer) {
            // Reattaches the listener that pause removed, so events and progress updates come in
            // again.
            mVodPlayer.setVodListener(this);
            mVodPlayer.resume();
            playStatus = STATUS_PLAYING;
            LogUtils.w("#" + Integer.toHexString(PlayerViewItem.this.hashCode()) + ",player resume");
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (null != mVodPlayer) {
            playStatus = STATUS_PAUSE;
            // While detached, no events are handled or forwarded to vodPlayListener until resume
            // or play attaches it again.
            mVodPlayer.setVodListener(null);
            mVodPlayer.pause();
            LogUtils.w("#" + Integer.toHexString(PlayerViewItem.this.hashCode()) + ",player pause");
        }
    }

    /**
     * 结束
     */
    public void stop() {
        if (null != mVodPlayer) {
            // STATUS_RELEASE makes the next play call start the stream again; the player object
            // itself is kept.
            playStatus = STATUS_RELEASE;
            mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
            mVodPlayer.setVodListener(null);
            txCloudVideoView.onDestroy();
            LogUtils.w("#" + Integer.toHexString(PlayerViewItem.this.hashCode()) + ",player stop");
        }
    }

    /**
     * Clears the cover bitmap and detaches all child views; the view fields still point at those
     * removed children.
     */
    public void onDestory(){
        coverIv.setImageBitmap(null);
        removeAllViews();
    }

    public void setVodPlayListener(ITXVodPlayListener vodPlayListener) {
        this.vodPlayListener = vodPlayListener;
    }

    public void setMaskViewStatus(boolean isVisible){
        if(isVisible){
            circularCoverView.setVisibility(VISIBLE);
        }else{
            circularCoverView.setVisibility(GONE);
        }
    }

    public void setMute(boolean isMute) {
        // Only read when play creates the player, so it does not change a player that already
        // exists.
        this.isMute = isMute;
    }
}

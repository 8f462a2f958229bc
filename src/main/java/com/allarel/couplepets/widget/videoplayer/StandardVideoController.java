/*
 * Drives the overlay for on-demand video playback: a play/pause button, a seek bar, time labels,
 * top and bottom bars, and a thin bottom progress bar, all looked up in initView from the
 * controller layout. Every playback call goes through the PlayerViewItem found in that layout,
 * whose TXVodPlayer is read fresh each time and may be null, in which case the getters return 0 or
 * false. play() registers this class as the play listener, and onPlayEvent then sets visibility
 * and button state by event code and posts mShowProgress, which refreshes both bars while playing.
 * show() and hide() swap the control bars with the thin bar using fade animations, and show()
 * schedules mFadeOut to hide them again. initView must run before the other methods, since they
 * dereference the views and mPlayerViewItem that it assigns.
 */
package com.allarel.couplepets.widget.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.model.FeedListData;
import com.allarel.cppets.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

/**
 * 点播控制器
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ITXVodPlayListener {

    /**
     * Its selected state tracks playback: the event handlers set it from the player, and a click
     * flips it.
     */
    public ImageView mPlayButton;
    public TextView mTotalTime, mCurrTime;

    public SeekBar mVideoProgress;
    public ProgressBar mBottomProgress;


    public LinearLayout mBottomContainer;
    public LinearLayout mTopContainer;

    /**
     * Both animations are shared objects: the same mHideAnim or mShowAnim instance is started on
     * several views at once.
     */
    public Animation mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.public_alpha_in);
    public Animation mHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.public_alpha_out);

    public ImageView mBackButton;

    /**
     * Set to true only between onStartTrackingTouch and onStopTrackingTouch.
     */
    public boolean mIsDragging;

    /**
     * Owns the TXVodPlayer, exposed as mVodPlayer, which every playback call in this class uses.
     */
    public PlayerViewItem mPlayerViewItem;
    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        super.initView();
        mBottomContainer = mControllerView.findViewById(R.id.bottom_container);
        mPlayerViewItem = mControllerView.findViewById(R.id.playviewitem_video);
        mPlayerViewItem.setMaskViewStatus(false);
        mTopContainer = mControllerView.findViewById(R.id.top_container);
        mBottomProgress = mControllerView.findViewById(R.id.bottom_progress);
        mBackButton = mControllerView.findViewById(R.id.back);
        mBackButton.setOnClickListener(this);

        mPlayButton = mControllerView.findViewById(R.id.iv_play);
        mTotalTime = mControllerView.findViewById(R.id.total_time);
        mCurrTime = mControllerView.findViewById(R.id.curr_time);
        mVideoProgress = mControllerView.findViewById(R.id.seekBar);
        // Seek bar callbacks arrive here, but only changes made by the user update the time label.
        mVideoProgress.setOnSeekBarChangeListener(this);

        //播放/暂停
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //暂停播放
                doPauseResume();
                // doPauseResume has already run, so with no player the icon is left unchanged.
                if (mPlayerViewItem.mVodPlayer == null) {
                    return;
                }
                // Flips the icon locally, and events 2005 and 2007 later set it from the player
                // itself.
                if (mPlayButton.isSelected()) {
                    mPlayButton.setSelected(false);
                } else {
                    mPlayButton.setSelected(true);
                }
            }
        });
    }

    @Override
    public void doPauseResume() {
        // The player is read once here; when it is null, this call does nothing.
        TXVodPlayer mVodPlayer = mPlayerViewItem.mVodPlayer;
        if (mVodPlayer != null) {
            if (mVodPlayer.isPlaying()) {
                mPlayerViewItem.mVodPlayer.pause();
            } else {
                mPlayerViewItem.mVodPlayer.resume();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_player_layout_standard_controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        int duration = getDuration();
        // Casting to long keeps the product from overflowing an int. With duration 200, progress
        // 500 and max 1000, the label shows 100.
        long newPosition = (long) duration * progress / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stops the periodic refresh so it does not move the thumb during the drag, and cancels
        // auto-hide.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int duration = getDuration();
        // Uses the same scaling as onProgressChanged, so the seek target matches the time label
        // the user saw.
        long newPosition = (long) duration * seekBar.getProgress() / mVideoProgress.getMax();
        seekTo((int) newPosition);
        mIsDragging = false;
        // Restarts the refresh loop, and show() re-arms the fade timeout after the seek.
        post(mShowProgress);
        show();
    }

    public void play(String videoUrl) {
        mPlayerViewItem.setMute(false);
        // The listener is registered before play starts, so the first events reach onPlayEvent.
        mPlayerViewItem.setVodPlayListener(this);
        mPlayerViewItem.play(videoUrl);
    }

    public void loadFullScreenCover(String url){
        mPlayerViewItem.loadFullScreenCover(url);
    }

    public void initFullScreen(FeedListData.Feed.FeedInfo.VideoBean videoBean){
        mPlayerViewItem.initFullScreenSize(videoBean);
    }

    public void onResume() {
        mPlayerViewItem.resume();
    }

    public void onPause() {
        mPlayerViewItem.pause();
    }


    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // Codes 2013 and 2014 zero both bars and their buffer fill, then show the thin bar only
        // while the bottom control bar is hidden.
        if(event == 2013 || event ==  2014){
            mBottomProgress.setProgress(0);
            mBottomProgress.setSecondaryProgress(0);
            mVideoProgress.setProgress(0);
            mVideoProgress.setSecondaryProgress(0);
            mVideoProgress.setVisibility(View.VISIBLE);
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                mBottomProgress.setVisibility(View.GONE);
            } else {
                mBottomProgress.setVisibility(View.VISIBLE);
            }
        }
        if (event == 2004) {
            mVideoProgress.setVisibility(View.VISIBLE);

            mBottomProgress.setVisibility(View.VISIBLE);
        } else if (event == 2005) {
            // Syncs the button with the player and starts the refresh loop; as elsewhere, the thin
            // bar is shown only when the bottom container is not.
            if(isPlaying()){
                mPlayButton.setSelected(true);
            }else {
                mPlayButton.setSelected(false);
            }
            post(mShowProgress);
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                mBottomProgress.setVisibility(View.GONE);
            } else {
                mBottomProgress.setVisibility(View.VISIBLE);
            }
        } else if (event == -2301 || event == -2303) {
            // These codes are negative, so besides hiding the thin bar and showing the top
            // container, they also reach the toast below.
            mBottomProgress.setVisibility(View.GONE);
            mTopContainer.setVisibility(View.VISIBLE);
        } else if (event == 2006) {
            // Stops the refresh loop and zeroes only the thin bar; the seek bar keeps its last
            // value.
            removeCallbacks(mShowProgress);
            mBottomProgress.setProgress(0);
            mBottomProgress.setSecondaryProgress(0);
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                mBottomProgress.setVisibility(View.GONE);
            } else {
                mBottomProgress.setVisibility(View.VISIBLE);
            }

        } else if (event == 2007) {
            mPlayButton.setSelected(mPlayerViewItem.mVodPlayer.isPlaying());
        } else if (event == 2003) {
            mBottomProgress.setProgress(0);
            mBottomProgress.setSecondaryProgress(0);
            mVideoProgress.setProgress(0);
            mVideoProgress.setSecondaryProgress(0);
            mVideoProgress.setVisibility(View.VISIBLE);
            mBottomProgress.setVisibility(View.GONE);

        } else if (event == -2305) {
            mBottomProgress.setVisibility(View.GONE);
            // The thin bar is hidden and the refresh loop is stopped; this negative code also
            // produces a toast.
            removeCallbacks(mShowProgress);
        } else if (event == 2103) {
            mBottomProgress.setVisibility(View.GONE);
        } else if (event == 2011) {
            return;
        }
        //错误事件，提示事件消息
        if (event < 0) {
            // The message text comes from the bundle key "EVT_MSG".
            Toast.makeText(getContext().getApplicationContext(), bundle.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * 视频 seek 到指定位置播放
     *
     * @param msec 播放位置
     */
    @Override
    public void seekTo(final int msec) {
        // A seek with no player is ignored.
        if (mPlayerViewItem.mVodPlayer != null) {
            mPlayerViewItem.mVodPlayer.seek(msec);
        }
    }


    /**
     * 是否正在播放
     *
     * @return true 正在播放, false 非正在播放
     */
    public boolean isPlaying() {
        return mPlayerViewItem.mVodPlayer != null && mPlayerViewItem.mVodPlayer.isPlaying();
    }

    /**
     * 获取当前播放的位置
     *
     * @return 返回当前播放的位置
     */
    @Override
    public int getCurrentPosition() {
        if (mPlayerViewItem.mVodPlayer != null) {
            // The cast drops any fractional part of the playback time.
            return (int) mPlayerViewItem.mVodPlayer.getCurrentPlaybackTime();
        }
        return 0;
    }

    /**
     * 获取视频时长
     *
     * @return 返回视频总时长
     */
    @Override
    public int getDuration() {
        if (mPlayerViewItem.mVodPlayer != null) {
            return (int) mPlayerViewItem.mVodPlayer.getDuration();
        }
        return 0;
    }


    /**
     * show() posts this after its timeout, and both show() and the start of a drag cancel it.
     */
    public final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (isPlaying()) {
                // The delay aligns the next tick to the next multiple of 1000 of the position; for
                // example, pos 2350 gives 650. The loop stops once playback stops, and event 2005
                // or the end of a drag restarts it.
                postDelayed(mShowProgress, 1000 - (pos % 1000));
            }
        }
    };

    /**
     * 设置进度信息
     *
     * @return 当前播放的位置
     */
    public int setProgress() {
        // With no player, the bars are left untouched and 0 is returned, which also ends the
        // refresh loop.
        if (mPlayerViewItem.mVodPlayer == null) {
            return 0;
        }
        int position = (int) mPlayerViewItem.mVodPlayer.getCurrentPlaybackTime();
        int duration = (int) mPlayerViewItem.mVodPlayer.getDuration();

        if (duration > 0) {
            // With a zero duration, the seek bar is disabled, since no position could be scaled
            // from it.
            mVideoProgress.setEnabled(true);
            final double pos = 1.0D * position / duration;
            // For position 30, duration 120 and max 1000: pos is 0.25, and both bars get 250.
            int progress = (int) (pos * mVideoProgress.getMax());
            mVideoProgress.setProgress(progress);
            mBottomProgress.setProgress(progress);
        } else {
            mVideoProgress.setEnabled(false);
        }

        // The buffered length is taken as a percent of the duration. At 95 or more, both bars are
        // filled completely.
        float totalDuration = mPlayerViewItem.mVodPlayer.getDuration();
        // For a buffer of 48 against a duration of 120: percent is 40.
        int percent = totalDuration > 0 ? (int) (mPlayerViewItem.mVodPlayer.getBufferDuration() * 100 / totalDuration) : 0;
        if (percent >= 95) {
            mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
        } else {
            // A 40 percent buffer sets the secondary progress to 400 on both bars.
            mVideoProgress.setSecondaryProgress(10 * percent);
            mBottomProgress.setSecondaryProgress(10 * percent);
        }

        if (mTotalTime != null)
            mTotalTime.setText(stringForTime(duration));
        if (mCurrTime != null)
            mCurrTime.setText(stringForTime(position));

        return position;
    }

    /**
     * 显示控制条
     */
    @Override
    public void show() {
        // mDefaultTimeout is the auto-hide delay passed on to show(int).
        show(mDefaultTimeout);
    }

    /**
     * 显示控制条
     * <p>
     * 如果没有操作，timeout 后会隐藏
     * </p>
     */
    private void show(int timeout) {
        // mShowing stops the animations from replaying, but the fade timer below is reset on every
        // call, so each interaction extends how long the controls stay visible.
        if (!mShowing) {
            // When locked, the control bars stay hidden, yet the thin bar is still hidden and
            // mShowing is still set.
            if (!mIsLocked) {
                showAllViews();
            }
            mBottomProgress.setVisibility(GONE);
            mBottomProgress.startAnimation(mHideAnim);
            mShowing = true;
        }
        removeCallbacks(mFadeOut);
        // A timeout of 0 keeps the controls up until hide() is called.
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    /**
     * 隐藏控制条
     */
    @Override
    public void hide() {
        if (mShowing) {
            // When locked, only mShowing is cleared, and the bars are left as they are.
            if (!mIsLocked) {
                hideAllViews();
                mBottomProgress.setVisibility(VISIBLE);
                mBottomProgress.startAnimation(mShowAnim);
            }
            mShowing = false;
        }
    }

    private void hideAllViews() {
        mTopContainer.setVisibility(GONE);
        mTopContainer.startAnimation(mHideAnim);
        mBottomContainer.setVisibility(GONE);
        mBottomContainer.startAnimation(mHideAnim);
    }

    private void showAllViews() {
        mBottomContainer.setVisibility(VISIBLE);
        mBottomContainer.startAnimation(mShowAnim);
        mTopContainer.setVisibility(VISIBLE);
        mTopContainer.startAnimation(mShowAnim);
    }

    /**
     * Playback is stopped before the item's own teardown runs.
     */
    public void onDestory() {
        mPlayerViewItem.stop();
        mPlayerViewItem.onDestory();

    }
}

/*
 * Holds a state and download counters and draws an overlay on top of the image. The start, finish,
 * retry, error and reset methods set the state and request a redraw. The setters update the
 * counters, and setDownloadProgress can also switch to STATE_PROGRESS. onDraw paints the dim layer
 * only in the progress and retry states. It then draws either the retry text, or a ring whose
 * sweep comes from getProgress().
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvadex.zkad.device.util.PhoneInfoUtil;

/**
 * Pet show cover that shows the download of the show's resources over the image: a dim layer
 * with a progress ring while loading, "点击重试" after a failed download, nothing when idle or
 * finished. Progress is (finished files + offset / length of the current file) / file count.
 */
public class LoadingImage extends ImageView {
    /**
     * The state values are stored in mState. Only STATE_PROGRESS and STATE_RETRY draw an overlay.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PROGRESS = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_RETRY = 3;

    public final Paint mMaskPaint = new Paint();
    public final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRingRect = new RectF();
    public int mState;
    /**
     * The number of files. Zero or less makes getProgress() return 0.
     */
    public int mDownloadCount;
    /**
     * The total length of the current file, used as the denominator for that file's share.
     */
    public long mDownloadDuration;
    /**
     * The offset reached within the current file.
     */
    public long mDownloadProgress;
    /**
     * The zero-based index of the file being downloaded, which equals the number of files already
     * finished.
     */
    public int mCurrentIndex;

    public LoadingImage(Context context) {
        this(context, null);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(Color.parseColor("#80000000"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(PhoneInfoUtil.dp2px(context, 3));
        mRingPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(PhoneInfoUtil.dp2px(context, 12));
    }

    public void start() {
        setState(STATE_PROGRESS);
    }

    public void finish() {
        setState(STATE_FINISH);
    }

    public void retry() {
        setState(STATE_RETRY);
    }

    /**
     * The show's info could not be loaded: nothing is downloading, the cover shows as before.
     */
    public void error() {
        setState(STATE_IDLE);
    }

    /**
     * Clears every counter and returns to idle, so the next download starts at 0%.
     */
    public void reset() {
        mDownloadCount = 0;
        mDownloadDuration = 0;
        mDownloadProgress = 0;
        mCurrentIndex = 0;
        setState(STATE_IDLE);
    }

    public boolean isFinish() {
        return mState == STATE_FINISH;
    }

    public boolean isInProgress() {
        return mState == STATE_PROGRESS;
    }

    public boolean isRetry() {
        return mState == STATE_RETRY;
    }

    public void setDownloadCount(int count) {
        mDownloadCount = count;
        invalidate();
    }

    /**
     * Does not request a redraw. The new length shows on the next invalidate.
     */
    public void setDownloadDuration(long duration) {
        mDownloadDuration = duration;
    }

    /**
     * @param start true when a download reports progress, which shows the progress ring
     */
    public void setDownloadProgress(long progress, int currentIndex, boolean start) {
        // When start is false the state is left as it is. Progress that arrives while the view is
        // idle or retrying updates the counters but draws no ring.
        mDownloadProgress = progress;
        mCurrentIndex = currentIndex;
        if (start) {
            mState = STATE_PROGRESS;
        }
        invalidate();
    }

    /**
     * Returns the image drawable, not the View background.
     */
    public Drawable getCurrentBackground() {
        return getDrawable();
    }

    private void setState(int state) {
        mState = state;
        invalidate();
    }

    private float getProgress() {
        // Guards against dividing by a zero file count.
        if (mDownloadCount <= 0) {
            return 0;
        }
        // A zero length counts the current file as 0 instead of dividing by zero. For example,
        // with 4 files, index 1 and 500 of 1000, the result is (1 + 0.5) / 4 = 0.375.
        float current = mDownloadDuration > 0 ? (float) mDownloadProgress / mDownloadDuration : 0;
        // Capped at 1, so an offset past the length or an index at the count never sweeps more
        // than a full circle.
        return Math.min(1f, (mCurrentIndex + current) / mDownloadCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The idle and finish states show the plain image.
        if (mState != STATE_PROGRESS && mState != STATE_RETRY) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        // Ascent is negative and descent positive, so subtracting half their sum centers the text
        // vertically on centerY.
        float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        if (mState == STATE_RETRY) {
            // In the retry state the text replaces the ring and the percentage.
            canvas.drawText("点击重试", centerX, textY, mTextPaint);
            return;
        }
        // The radius is a sixth of the shorter side, so the ring spans a third of it. A 300×240
        // view gives a radius of 40.
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        mRingRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float progress = getProgress();
        // Starts at -90°, the top, and sweeps clockwise. A progress of 0.375 draws 135°.
        canvas.drawArc(mRingRect, -90, 360 * progress, false, mRingPaint);
        // Truncated, not rounded, so 0.375 shows as "37%" and 0.999 as "99%".
        canvas.drawText((int) (progress * 100) + "%", centerX, textY, mTextPaint);
    }
}

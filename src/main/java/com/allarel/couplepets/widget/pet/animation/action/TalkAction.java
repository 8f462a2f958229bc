/*
 * Shows a speech line beside the pet for mDuration ms, then stops. The line is mContent when that
 * is not empty, else a random entry of mLines. With nothing to say, play reports start and stops
 * at once. Otherwise it passes the line and the pet's position to the callback and posts
 * executeStop. onRelease hides the line and removes the pending stop.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 对话动画
 */
public class TalkAction extends Action {
    public static final String TAG = "TalkAction";
    public String mContent;
    /**
     * Filled only by copying in setLines.
     */
    public final List<String> mLines = new ArrayList<>();

    public long mDuration; // 持续时间(ms)
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public Random mRandom = new Random();

    /**
     * True when there is fixed content or at least one line to pick from.
     */
    private boolean canExec() {
        return !TextUtils.isEmpty(mContent) || mLines.size() != 0;
    }

    /**
     * Example: with three lines, nextInt(3) gives an index from 0 to 2. The empty-string fallback
     * is never reached from play, because canExec guards it.
     */
    private String getLine() {
        if (!TextUtils.isEmpty(mContent)) {
            return mContent;
        }
        int size = mLines.size();
        if (size > 0) {
            int index = mRandom.nextInt(size);
            return mLines.get(index);
        }
        return "";
    }

    private void showLine() {
        int[] screenPos = new int[2];
        mImageView.getLocationOnScreen(screenPos);
        // The view's screen position minus the offsets from mExtParams. Example: screen position
        // (300, 800) with spaceLeft 20 and spaceTop 50 gives (280, 750).
        android.graphics.Point bodyPoint = new Point(screenPos[0] - mExtParams.getSpaceLeft(), screenPos[1] - mExtParams.getSpaceTop());
        mActionCallback.showLine(mBorderType, bodyPoint, getLine(), mExtParams, mDuration);
    }

    private void hideLine() {
        mActionCallback.hideLine();
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public List<String> getLines() {
        return mLines;
    }

    public void setLines(List<String> lines) {
        // A null or empty list is ignored, so the earlier lines stay and this setter cannot clear
        // them.
        if (lines != null && lines.size() > 0) {
            this.mLines.clear();
            this.mLines.addAll(lines);
        }
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public void onRelease() {
        // hideLine is called even if no line was shown.
        hideLine();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void play(final AbsAnimationExtParams ap, final ImageView targetIv, ActionCallback callback) {
        if (!canExec()) {
            // onStart still comes before executeStop, so the callback sees a start and a stop
            // either way.
            mActionCallback.onStart();
            executeStop();
            return;
        }
        mActionCallback.onStart();
        showLine();
        mHandler.postDelayed(() -> executeStop(), mDuration);
    }
}

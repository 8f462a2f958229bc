/*
 * Speech bubble shown beside a floating pet. showLineView strips control markers from the line
 * text and then shows plain text, text with one clickable span, or an audio length with an
 * animated voice icon. Subclasses decide how the bubble is attached through addLineView,
 * justUpdatePosition and removeLineView. The base class places the bubble at the pet's point, then
 * after layout moves it to a point computed from its measured size and the pet's border. mIsShow
 * picks adding or moving, and one CountDownTimer drives the icon frames.
 */
package com.allarel.couplepets.widget.pet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.RegexUtil;
import com.allarel.couplepets.widget.pet.animation.bean.ShowLineConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petinterface.bubble.BubbleClickType;
import com.allarel.couplepets.widget.pet.petinterface.bubble.IOnBubbleClickListener;
import com.allarel.cppets.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BasePetLineView extends FrameLayout {
    public static final String TAG = BasePetLineView.class.getSimpleName();
    /**
     * 台词和宠物之间的间距
     */
    public static final int LINE_MARGIN = DensityUtils.dp2px(10);
    /**
     * Last config passed to showLineView; calculatePoint reads the pet width and height from it,
     * so it must be set before any posted position task runs.
     */
    public ShowLineConfig mShowLineConfig;
    /**
     * Picks the placement branch in calculatePoint; any other value leaves the bubble at the pet's
     * own point.
     */
    public BorderType mNowBorderType;
    public TextView mTextView;
    public CountDownTimer countDownTimer;
    public RelativeLayout layoutBubbleRoot;
    /**
     * True from the first showLineView until hideLineView; while true, new lines only move the
     * bubble that is already attached.
     */
    public boolean mIsShow;
    public IOnBubbleClickListener mBubbleClickListener;
    /**
     * Voice icon frame, cycled through 0 to 2 by the timer and not reset when a new timer starts.
     */
    public int currentBitmapIndex = 0;

    /**
     * initView runs before initData so subclasses can use the inflated views; initData runs inside
     * this super constructor, before any subclass constructor body assigns its own fields.
     */
    public BasePetLineView(@NonNull Context context) {
        super(context);
        initView();
        initData();
    }

    public abstract void initData();

    public abstract void addLineView(Point petPosition);

    public abstract void justUpdatePosition(Point point);

    public abstract void removeLineView();

    /**
     * A tap anywhere on the bubble reports BubbleClickType.All_VIEW when a listener is set.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_line_bubble, this);
        mTextView = findViewById(R.id.tv_float_pet_state);
        layoutBubbleRoot = findViewById(R.id.layout_bubble_root);

        setOnClickListener(v -> {
            if (mBubbleClickListener != null) {
                mBubbleClickListener.onBubbleClick(v, BubbleClickType.All_VIEW);
            }
        });
    }

    /**
     * {n} sets the click type the span reports and [click]...[/click] marks the span; both are
     * removed from showLineConfig.text, so the caller's config changes in place. audioTime is in
     * milliseconds.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "DefaultLocale"})
    public void showLineView(ShowLineConfig showLineConfig, long audioTime) {
        if (showLineConfig == null || TextUtils.isEmpty(showLineConfig.text)) {
            return;
        }
        mShowLineConfig = showLineConfig;
        mNowBorderType = showLineConfig.borderType;
        int clickType = -1;
        try {
            // 匹配点击类型标识符{},可能为空
            Pattern p = Pattern.compile("\\{([^}]*)\\}");
            // Each brace group is removed; only digit-only contents set clickType, and a later
            // group overrides an earlier one: "Hi{3} there" becomes "Hi there" with type 3, and
            // "{a}" is just dropped.
            Matcher matcher = p.matcher(showLineConfig.text);
            while (matcher.find()) {
                String typeData = matcher.group();
                String typeValue = typeData.substring(typeData.indexOf("{") + 1, typeData.indexOf("}"));
                if (TextUtils.isDigitsOnly(typeValue)){
                    clickType = Integer.parseInt(typeValue);
                }
                showLineConfig.text = showLineConfig.text.replace(typeData, "");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "替换点击类型标识不存在或者失败");
        }
        int clickStart = -1;
        int clickEnd = -1;
        String clickableString = "[click]";
        // The start index is read before "[click]" is removed and the end index after, so both
        // index the final text: "Tap [click]here[/click]!" gives start 4, then "Tap here[/click]!"
        // gives end 8, and the span covers "here".
        clickStart = showLineConfig.text.indexOf(clickableString);
        showLineConfig.text = showLineConfig.text.replace(clickableString, "");
        clickableString = "[/click]";
        clickEnd = showLineConfig.text.indexOf(clickableString);
        showLineConfig.text = showLineConfig.text.replace(clickableString, "");

        // 设置可点击跳转的效果
        SpannableString spannableString = new SpannableString(showLineConfig.text);
        // Without both markers the line is audio or plain text; a single marker is still removed.
        if (clickStart == -1 || clickEnd == -1) {
            if (RegexUtil.isAudioContent(showLineConfig.text)){
                setAudioIcon(0);
                // Shows the length with one decimal and pads one space per second beyond two, so
                // longer clips get a wider bubble: 5000 ms gives "5.0″" plus three spaces (i = 0,
                // 1, 2).
                float seconds = (audioTime / 1000f);
                String time = String.format("%.1f″", seconds);
                for (int i = 0; i < seconds - 2; i++) {
                    time += " ";
                }
                mTextView.setText(time);
                startChangeIcon(audioTime);
            } else {
                // Stops any running icon timer so a later tick cannot bring back the voice icon
                // that is cleared below.
                release();
                mTextView.setText(showLineConfig.text);
                mTextView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            int finalClickType = clickType;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mBubbleClickListener != null && finalClickType != -1){
                        mBubbleClickListener.onBubbleClick(widget, finalClickType);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(mTextView.getCurrentTextColor());
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(clickableSpan, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());//设置文本域的textView的可点击
            mTextView.setText(spannableString);
            mTextView.setCompoundDrawables(null, null, null, null);
        }

        if (mIsShow) {
            updatePositionInner(showLineConfig.petPosition);
        } else {
            mIsShow = true;
            addLineViewInner(showLineConfig.petPosition);
        }
    }

    private void addLineViewInner(Point petPosition) {
        addLineView(petPosition);
        postUpdatePositionTask(petPosition);
    }

    private void updatePositionInner(Point petPosition) {
        justUpdatePosition(petPosition);
        postUpdatePositionTask(petPosition);
    }

    /**
     * 便于最初显示的时候能够自适应大小，因为这里view可能尚未绘制测量，所以需要在下一个渲染周期重新设置一下位置
     */
    private void postUpdatePositionTask(Point petPosition) {
        // Posting defers the move until after the pending layout, when getWidth and getHeight
        // return measured sizes rather than 0.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                justUpdatePosition(calculatePoint(petPosition));
            }
        });
    }

    /**
     * With LINE_MARGIN at 30 px, a pet at (100, 500) of width 80 and a 120 by 40 bubble, BOTTOM
     * gives (100 + 40 - 60, 500 - 30 - 40) = (80, 430). Only TOP clamps x at 0, and an unmatched
     * border type returns the pet point object itself.
     */
    private Point calculatePoint(Point petPosition) {
        int viewHeight = mTextView.getHeight();
        int viewWidth = mTextView.getWidth();
        if (mNowBorderType == BorderType.BOTTOM) {
            //底部边界处理 x 是宠物x轴加上宽度再除以2近似表示宠物中心点的x位置然后减去气泡view的宽度除以2来达到文本在宠物位置处于居中状态；y 是宠位置折y的值减去view的高度再减去两者之间的间距
            Point lineViewPoint = new Point();
            lineViewPoint.x = petPosition.x + mShowLineConfig.petWidth / 2 - viewWidth / 2;
            lineViewPoint.y = petPosition.y - LINE_MARGIN - viewHeight;
            return lineViewPoint;
        } else if (mNowBorderType == BorderType.WALLLEFT) {
            //左边边界处理 x 是宠物x轴的位置加上宽度一半加上间距；y 是宠物的y位置加上宠物高度一半近似表示中心点的y位置再减去气泡view的高度一半从而达到居中状态
            Point lineViewPoint = new Point();
            int petCenterY = petPosition.y + mShowLineConfig.petHeight / 2;
            lineViewPoint.x = petPosition.x + mShowLineConfig.petWidth / 2 + LINE_MARGIN;
            lineViewPoint.y = petCenterY - viewHeight / 2;
            return lineViewPoint;
        } else if (mNowBorderType == BorderType.TOP) {
            //顶部边界处理 x 是宠物x轴加宠物宽度再除以2近似表示宠物中心点x值减去气泡view的宽度的一半 y 是宠物y值加宠物高度的一半+间距的和
            Point lineViewPoint = new Point();
            lineViewPoint.x = Math.max(petPosition.x + mShowLineConfig.petWidth / 2 - viewWidth / 2, 0);
            lineViewPoint.y = petPosition.y + mShowLineConfig.petHeight / 2 + LINE_MARGIN;
            return lineViewPoint;
        } else if (mNowBorderType == BorderType.WALLRIGHT) {
            //右边边界处理 x值 为宠物x值加上宠物宽度一半 减去间距值减去气泡view的宽度; y值 为宠物y值加宠物高度一半减去气泡控件高度的一半
            Point lineViewPoint = new Point();
            int petCenterY = petPosition.y + mShowLineConfig.petHeight / 2;
            lineViewPoint.x = petPosition.x + mShowLineConfig.petWidth / 2 - LINE_MARGIN - viewWidth;
            lineViewPoint.y = petCenterY - viewHeight / 2;
            return lineViewPoint;
        }
        return petPosition;
    }

    /**
     * Clearing mIsShow makes the next showLineView attach the bubble again instead of moving a
     * detached one.
     */
    public void hideLineView() {
        mIsShow = false;
        removeLineView();
    }

    /**
     * Index 0 and any unlisted value map to voice_03, 1 to voice_01 and 2 to voice_02; bounds are
     * set because setCompoundDrawables draws nothing without them.
     */
    private void setAudioIcon(int index) {
        int res = R.drawable.voice_03;
        switch (index) {
            case 0:
                res = R.drawable.voice_03;
                break;
            case 1:
                res = R.drawable.voice_01;
                break;
            case 2:
                res = R.drawable.voice_02;
                break;
        }
        Drawable iconDrawable = getResources().getDrawable(res);
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        mTextView.setCompoundDrawables(iconDrawable, null, null, null);
    }

    private void startChangeIcon(long audioTime) {
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        // Ticks every 350 ms for audioTime ms; each tick advances the frame modulo 3, and onFinish
        // shows frame 0 again.
        countDownTimer = new CountDownTimer(audioTime, 350) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentBitmapIndex++;
                currentBitmapIndex = currentBitmapIndex % 3;
                setAudioIcon(currentBitmapIndex);
            }

            @Override
            public void onFinish() {
                currentBitmapIndex = 0;
                setAudioIcon(currentBitmapIndex);
                release();
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer has been started; the field keeps its reference after cancelling.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setOnBubbleClickListener(IOnBubbleClickListener listener) {
        this.mBubbleClickListener = listener;
    }
}

/*
 * Paints the whole view in a solid color and then cuts a transparent rounded rectangle out of it,
 * so whatever lies beneath shows through a rounded window. The color is the view background, and
 * setColor updates both the field and the background. onDraw then draws the rectangle with a
 * transparent paint in SRC_IN mode, which clears the pixels it covers. Padding, left/right padding
 * and radius are in pixels, and each setter redraws.
 */
package com.allarel.couplepets.module.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InnerRoundedOverView extends View {

    public int radius = 20;
    public int padding = 20;
    //左右内边距，为0时左右使用padding
    public int paddinglr = 0;

    public Paint paint;

    //@ColorInt注解可以保证当前参数一定是一个颜色值
    @ColorInt
    public int color = Color.WHITE;

    public InnerRoundedOverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // The hardware layer gives the view its own offscreen buffer, so the clearing paint erases
        // only this view's background and not the content drawn underneath it.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint = new Paint();
        // Under SRC_IN the result alpha is source alpha times destination alpha, so a fully
        // transparent source leaves zero alpha wherever the rectangle is drawn.
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        //指定Paint的 Xfermode属性是一个PorterDuffXfermode
        paint.setXfermode(xferMode);
        // Field initializers run before the constructor body, so this applies the default white.
        setBackgroundColor(color);
    }

    //允许在onDraw中创建RectF对象
    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // For a 300x200 view with padding 20 and paddinglr 0, the cut-out is (20,20,280,180); with
        // paddinglr 40 it becomes (40,20,260,180), and top and bottom keep 20.
        int padding = this.padding;
        int backWidth = measuredWidth - padding;

        int backHeight = measuredHeight - padding;
        int paddinglr = this.paddinglr;
        // A paddinglr of 0 means "same as padding", so it can't express zero side inset while
        // padding is non-zero.
        if (paddinglr != 0) {
            backWidth = measuredWidth - paddinglr;
        } else {
            paddinglr = padding;
        }
        RectF rectF = new RectF(paddinglr, padding, backWidth, backHeight);
        // The same radius is used for x and y, so the corners are circular.
        canvas.drawRoundRect(rectF, radius, radius, paint);

    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        setBackgroundColor(color);
        invalidate();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        invalidate();
    }

    public void setPaddingLeftRight(int padding) {
        this.paddinglr = padding;
        invalidate();
    }

    /**
     * 设置圆角大小
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}

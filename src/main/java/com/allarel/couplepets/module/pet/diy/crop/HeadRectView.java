/*
 * Draws a half-transparent dark mask over the whole view and cuts a 200×300 dp frame-shaped window
 * out of its centre. It then reports that window's on-screen rectangle once through a callback.
 * init prepares the frame: it stretches the head_rect drawable into a fixed-size bitmap, then
 * switches the shared paint to DST_OUT so onDraw can use the frame's alpha to erase the mask.
 */
package com.allarel.couplepets.module.pet.diy.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;

/**
 * 裁剪视图
 */
public class HeadRectView extends View {
    public Paint paint;
    public Bitmap headRect;//头像框
    public Bitmap bitmap;
    /**
     * Set after the first report so the rectangle is sent only once; while no callback is
     * registered it stays false, so a callback set later still fires on the next draw.
     */
    public boolean alreadyCallback = false;
    public OnViewCreatedCallback onViewCreatedCallback;

    public interface OnViewCreatedCallback {
        public void onCreated(RectF rectF);
    }

    /**
     * Returns the stretched frame bitmap itself, not a rectangle; the window bounds come through
     * the callback instead.
     */
    public Bitmap getCropRect() {
        return headRect;
    }

    public HeadRectView(Context context) {
        super(context);
        init();
    }

    public HeadRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // DST_OUT needs an offscreen layer, and the hardware layer keeps the erase confined to the
        // mask this view draws.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head_rect, options).copy(Bitmap.Config.ARGB_8888, true);

        headRect = Bitmap.createBitmap(DensityUtils.dp2px(200), DensityUtils.dp2px(300), Bitmap.Config.ARGB_8888);
        paint = new Paint();

        // Separate X and Y factors stretch the frame to exactly fill headRect, even when the
        // drawable's aspect ratio differs from 2:3.
        float scaleX = headRect.getWidth() * 1.0f / bitmap.getWidth();
        float scaleY = headRect.getHeight() * 1.0f / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // This draw happens before the xfermode is set; with DST_OUT already on the paint, it
        // would erase the empty bitmap instead of copying the frame into it.
        new Canvas(headRect).drawBitmap(bitmap, matrix, paint);


        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //设置图形重叠时的处理方式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        //背景遮罩
        canvas.drawColor(getResources().getColor(R.color.black50));

        // Centres the window. For example, a 1080×1920 view with a 600×900 px frame gives left 240
        // and top 510; a view smaller than the frame gives negative offsets.
        float left = (getMeasuredWidth() - headRect.getWidth()) / 2f;
        float top = (getMeasuredHeight() - headRect.getHeight()) / 2f;
        //画矩形选区
        canvas.drawBitmap(headRect, left, top, paint);

        if (!alreadyCallback && onViewCreatedCallback != null) {
            //回调矩形
            RectF rectF = new RectF(left, top, left + DensityUtils.dp2px(200), top + DensityUtils.dp2px(300));
            onViewCreatedCallback.onCreated(rectF);
            alreadyCallback = true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content fills the size the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setOnViewCreatedCallback(OnViewCreatedCallback onViewCreatedCallback) {
        this.onViewCreatedCallback = onViewCreatedCallback;
    }
}

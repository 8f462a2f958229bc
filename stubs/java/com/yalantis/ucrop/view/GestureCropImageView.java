// Replaces uCrop's GestureCropImageView: keeps the image covering a crop rect while it is pinched and dragged, and saves the part under the rect to the output uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    private final RectF cropRect = new RectF();
    private float targetAspectRatio;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only pinch and drag are handled: uCrop's rotate gesture, double-tap zoom and maximum scale
     * are absent, so onRotate is never called and zoom has no upper limit.
     */
    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                coverCropRect();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                currentMatrix.postTranslate(-distanceX, -distanceY);
                coverCropRect();
                return true;
            }
        });
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        targetAspectRatio = rect.width() / rect.height();
        if (bitmap != null) {
            post(this::fitToCropRect);
        }
    }

    public RectF getCropRect() {
        return cropRect;
    }

    /** Moves and zooms happen at once here, so there is no animation to cancel. */
    public void cancelAllAnimations() {
    }

    @Override
    protected void onImageLaidOut() {
        float width = getWidth();
        float height = getHeight();
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : (float) bitmap.getWidth() / bitmap.getHeight();
        float cropWidth = Math.min(width, height * ratio);
        float cropHeight = cropWidth / ratio;
        cropRect.set((width - cropWidth) / 2, (height - cropHeight) / 2, (width + cropWidth) / 2, (height + cropHeight) / 2);
        super.onImageLaidOut();
        fitToCropRect();
    }

    private void fitToCropRect() {
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        currentMatrix.setScale(scale, scale);
        currentMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2, cropRect.centerY() - bitmap.getHeight() * scale / 2);
        applyMatrix();
    }

    /** Zooms in and shifts the image back so that it still fills the crop rect. */
    private void coverCropRect() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentMatrix.mapRect(image);
        float grow = Math.max(cropRect.width() / image.width(), cropRect.height() / image.height());
        if (grow > 1) {
            currentMatrix.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            currentMatrix.mapRect(image);
        }
        float dx = image.left > cropRect.left ? cropRect.left - image.left : Math.max(0, cropRect.right - image.right);
        float dy = image.top > cropRect.top ? cropRect.top - image.top : Math.max(0, cropRect.bottom - image.bottom);
        currentMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap != null) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The crop is cut from the sampled bitmap in memory, so the saved file and the offsets are at
     * that bitmap's scale; uCrop maps the rect back to the full-size source image.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Matrix inverse = new Matrix();
        currentMatrix.invert(inverse);
        RectF area = new RectF(cropRect);
        inverse.mapRect(area);
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(outputUri.getPath())) {
                int left = Math.max(0, Math.round(area.left));
                int top = Math.max(0, Math.round(area.top));
                int width = Math.min(bitmap.getWidth(), Math.round(area.right)) - left;
                int height = Math.min(bitmap.getHeight(), Math.round(area.bottom)) - top;
                Bitmap.createBitmap(bitmap, left, top, width, height).compress(format, quality, out);
                post(() -> callback.onBitmapCropped(outputUri, left, top, width, height));
            } catch (Exception e) {
                post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}

// Replaces uCrop's TransformImageView: an ImageView drawn through a matrix that loads its image from a uri and reports load, scale and failure to its listener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

public class TransformImageView extends AppCompatImageView {
    protected final Matrix currentMatrix = new Matrix();
    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri outputUri;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    /** Loads the image at most screen-sized; the crop is later saved to outputUri. The flag is not used. */
    public void setImageUri(Uri imageUri, Uri outputUri, boolean flag) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        BitmapLoadUtils.decodeBitmapInBackground(getContext(), imageUri, outputUri, maxSize, maxSize, new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap loaded, ExifInfo exifInfo, String imageInputPath, String imageOutputPath) {
                TransformImageView.this.outputUri = outputUri;
                bitmap = loaded;
                setImageBitmap(loaded);
                if (getWidth() > 0) {
                    onImageLaidOut();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (transformImageListener != null) {
                    transformImageListener.onLoadFailure(e);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null && w > 0) {
            onImageLaidOut();
        }
    }

    /** Called once the image is loaded and the view has a size: places the image and tells the listener. */
    protected void onImageLaidOut() {
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    protected void applyMatrix() {
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            float[] values = new float[9];
            currentMatrix.getValues(values);
            transformImageListener.onScale(values[Matrix.MSCALE_X]);
        }
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}

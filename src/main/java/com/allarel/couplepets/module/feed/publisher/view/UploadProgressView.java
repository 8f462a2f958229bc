/*
 * Overlay on a media cell that shows upload status text and starts uploads through a callback. It
 * starts hidden, and the adapter changes its visibility and text from each item's progress. upload
 * fires the callback at once only for idle items. Its tap handler retries only when, at tap time,
 * the item is in the error state, showing a compressing message first.
 */
package com.allarel.couplepets.module.feed.publisher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.module.feed.publisher.bean.UploadItem;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.cppets.R;

public class UploadProgressView extends FrameLayout {
    public TextView mTvPro;
    public float mProgress;
    public OnUploadListener mOnUploadListener;

    public interface OnUploadListener {
        void uploadProStart(BucketInfo.MediaInfo item);
    }

    public UploadProgressView(@NonNull Context context) {
        this(context, null);
    }

    public UploadProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Hidden until the adapter shows it for an item in progress.
        setVisibility(GONE);
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_upload_progress, this);
        mTvPro = findViewById(R.id.tv_text);
    }

    public void setError() {
        mTvPro.setText("点击重新上传");
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        mOnUploadListener = onUploadListener;
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(float progress) {
        mProgress = progress;
        // Expects a fraction from 0 to 1. Math.floor returns a double, so 0.456 is shown as
        // "45.0%".
        mTvPro.setText("上传中..." + Math.floor(progress * 100) + "%");
    }

    public void upload(BucketInfo.MediaInfo item, OnUploadListener onUploadListener) {
        // Any state other than idle returns without setting a tap handler or firing the callback.
        if (item.uploadState != UploadItem.UPLOAD_IDLE) {
            return;
        }

        // Replaces any earlier handler. It checks the item's state when tapped, so an item bound
        // while idle that later fails can be retried from here.
        mTvPro.setOnClickListener(v -> {
            if (item.uploadState == UploadItem.UPLOAD_ERROR) {// 上传错误，重试
                if (onUploadListener != null) {
                    mTvPro.setText("压缩中...");
                    onUploadListener.uploadProStart(item);
                }
                return;
            }
        });

        // The callback runs synchronously inside upload, before it returns.
        if (onUploadListener != null) {
            onUploadListener.uploadProStart(item);
        }
    }
}

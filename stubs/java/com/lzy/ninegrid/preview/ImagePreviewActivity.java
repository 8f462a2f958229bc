// Replaces NineGridView's ImagePreviewActivity: pages through the full-size images with the app's ImageLoader; a tap closes, a long press saves the image.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends Activity {
    private static final String IMAGE_INFO = "IMAGE_INFO";
    private static final String CURRENT_ITEM = "CURRENT_ITEM";

    public static void startPreviewAction(Context context, List<ImageInfo> imageInfo, int index) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(IMAGE_INFO, new ArrayList<>(imageInfo));
        intent.putExtra(CURRENT_ITEM, index);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MZBannerView<ImageInfo> pager = new MZBannerView<>(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setPages((List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO), PreviewHolder::new);
        pager.getViewPager().setCurrentItem(getIntent().getIntExtra(CURRENT_ITEM, 0));
        // There is no "n / total" counter and no zoom-back animation to the tapped thumbnail, both
        // of which the library's preview has.
        setContentView(pager);
    }

    private class PreviewHolder implements MZViewHolder<ImageInfo> {
        private PhotoView photoView;
        private ProgressBar progressBar;

        @Override
        public View createView(Context context) {
            FrameLayout page = new FrameLayout(context);
            photoView = new PhotoView(context);
            progressBar = new ProgressBar(context);
            page.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            photoView.setOnClickListener(v -> finish());
            return page;
        }

        @Override
        public void onBind(Context context, int position, ImageInfo info) {
            photoView.setOnLongClickListener(v -> {
                NineGridView.getImageLoader().downloadImage(context, info.bigImageUrl);
                return true;
            });
            NineGridView.getImageLoader().onDisplayBigImage(context, photoView, info.bigImageUrl, info.thumbnailUrl, progressBar);
        }
    }
}

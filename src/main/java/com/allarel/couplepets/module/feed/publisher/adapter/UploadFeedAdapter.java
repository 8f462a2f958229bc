/*
 * Shows the grid of media picked for a post, one square cell per item. Each cell is either an add
 * tile (type 0) or a photo or video thumbnail with a delete icon, a duration label for videos and
 * an upload-progress overlay. The cell size is computed once in the constructor from the screen
 * width. Every bind of a media cell passes the item to UploadProgressView.upload. That call starts
 * work only for idle items, and its callback forwards the item and its overlay view to the
 * UploadListener set through setUploadListener.
 */
package com.allarel.couplepets.module.feed.publisher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.module.feed.publisher.view.UploadProgressView;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.cppets.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UploadFeedAdapter extends BaseQuickAdapter<BucketInfo.MediaInfo, BaseViewHolder> {
    /**
     * Side length of every cell, in the unit ScreenUtils.getScreenWidth returns.
     */
    public int mItemSize = 0;
    public UploadListener mUploadListener;

    public UploadFeedAdapter(@Nullable List<BucketInfo.MediaInfo> data) {
        super(R.layout.item_img_select, data);

        int margin = 20;
        int i = margin + 10;
        // Example: width 1080 gives (1080 - 30 - 40) / 3 = 1010 / 3 = 336 after integer division.
        mItemSize = (ScreenUtils.getScreenWidth() - i - 40) / 3;
    }

    public void setUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BucketInfo.MediaInfo item) {
        FrameLayout mCard = holder.getView(R.id.rl_root);
        {
            // The cast requires the cell root's layout params to come from a GridLayoutManager;
            // any other layout manager throws ClassCastException here.
            ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) mCard.getLayoutParams();
            params.width = mItemSize;
            params.height = mItemSize;
            // A margin of 20 on every side, applied to the cell on each bind.
            params.setMargins(20, 20, 20, 20);
            mCard.setLayoutParams(params);
        }

        ImageView mIvCover = holder.getView(R.id.iv_album);

        // type 0: add button, 1: photo, 2: video
        if (item.type == 0) {
            holder.setVisible(R.id.iv_album_add, true);
            holder.setVisible(R.id.tv_add_tip, true);
            holder.setVisible(R.id.iv_delete, false);
            holder.setVisible(R.id.rl_video, false);
            holder.setVisible(R.id.upv_view, false);
            mIvCover.setVisibility(View.GONE);
            holder.setBackgroundResource(R.id.layout_album, R.drawable.shape_picselect_bg);
        } else {
            holder.setVisible(R.id.iv_album_add, false);
            holder.setVisible(R.id.tv_add_tip, false);
            holder.setVisible(R.id.iv_delete, true);
            mIvCover.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .circle(15)
                    .load("file://" + item.getShowImagePath())
                    .override(mItemSize, mItemSize)
                    .into(mIvCover);

            if (item.type == 1) {
                holder.setVisible(R.id.rl_video, false);
            } else if (item.type == 2) {
                holder.setVisible(R.id.rl_video, true);
                // Requires that every type 2 item is a VideoInfo instance. The duration is divided
                // by 1000 with truncation before formatting, so 65500 becomes 65.
                BucketInfo.VideoInfo videoInfo = (BucketInfo.VideoInfo) item;
                holder.setText(R.id.tv_video_length, TimeUtils.getFomatTime((int) (videoInfo.getDuration() / 1000)));
            }

            UploadProgressView view = holder.getView(R.id.upv_view);
            // Progress encoding: 0 shows the overlay as is, -1 shows the retry text, 1 hides it,
            // and any other value is a fraction shown as a percentage.
            if (item.progress == 0) {
                view.setVisibility(View.VISIBLE);
            } else if (item.progress == -1) {
                // Only the text changes here, and the overlay's visibility is left as it was.
                view.setError();
            } else if (item.progress == 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setProgress(item.progress);
                view.setVisibility(View.VISIBLE);
            }
            // Called on every bind, but upload returns at once for any item not in the idle state,
            // so rebinding does not restart an upload.
            view.upload(item, info -> {
                if (mUploadListener != null) {
                    mUploadListener.onUploadStart(item, view);
                }
            });
        }
    }

    /**
     * Receives the item and its overlay, so the receiver can update that overlay while the upload
     * runs.
     */
    public interface UploadListener {
        void onUploadStart(BucketInfo.MediaInfo item, UploadProgressView view);
    }
}

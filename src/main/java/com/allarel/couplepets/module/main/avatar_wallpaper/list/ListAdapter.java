/*
 * Shows avatar or wallpaper thumbnails in a grid and mixes native ad rows into the data. A page
 * passed to setDiffNewData or addData may get one ad item inserted into the caller's own list
 * before it reaches the base adapter. Items of type 0 bind an image with a debounced click
 * listener, and items of type 1 bind an ad container. An ad holder is created on an item's first
 * bind and kept on that item, so later binds reuse its view, and destroyAd releases every holder.
 * The type given at construction sets the cell shape and which ad slot is requested.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse.AvatarWallpaper;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ListAdapter extends BaseMultiItemQuickAdapter<AvatarWallpaper, BaseViewHolder> {
    /**
     * Time of the last click that reached the listener; clicks within 500 ms of it are ignored.
     */
    public long lastClickedTime;
    /**
     * Cell width in pixels is the screen width less 50 dp, split into three columns; with a 1080
     * px screen and 50 dp = 150 px, each cell is (1080 - 150) / 3 = 310 px.
     */
    public final int itemWidth;
    /**
     * Selects the cell shape in onItemViewHolderCreated (1 tall, 2 square) and the ad slot in
     * convert (2 gives FeedAvatar, any other value FeedWallpaper).
     */
    public final int type;

    /**
     * Placeholder colours; one is picked at random each time an image item is bound.
     */
    public static final int[] LOADING_COLOR = new int[] {
            0xffe8faf4,
            0xffe8e9f8,
            0xfff6e7e9,
            0xfff7f4e6,
            0xffbfe5ff,
    };

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Lets setDiffNewData match rows by resId and redraw a row only when its image, thumbnail or
     * topic differs.
     */
    public static class ListDiffCallback extends DiffUtil.ItemCallback<AvatarWallpaper> {

        private ListDiffCallback() {}

        @Override
        public boolean areItemsTheSame(@NonNull AvatarWallpaper oldItem, @NonNull AvatarWallpaper newItem) {
            return oldItem.getResId() == newItem.getResId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull AvatarWallpaper oldItem,
                                          @NonNull AvatarWallpaper newItem) {
            if (!oldItem.getImage().equals(newItem.getImage())) {
                return false;
            }
            if (!oldItem.getThumbImage().equals(newItem.getThumbImage())) {
                return false;
            }
            if (oldItem.getTopic() != newItem.getTopic()) {
                return false;
            }
            return true;
        }
    }

    public OnItemClickListener onItemClickListener;

    /**
     * View type 0 uses the image layout and type 1 the ad container, and the diff callback set
     * here is what setDiffNewData uses.
     */
    public ListAdapter(int type) {
        this.type = type;
        addItemType(0, R.layout.item_avatar_wallpaper);
        addItemType(1, R.layout.item_ad_container);
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(50.0F)) / 3;
        setDiffCallback(new ListDiffCallback());
    }

    @Override
    public void onItemViewHolderCreated(@NotNull BaseViewHolder baseViewHolder, int viewType) {
        // Ad containers keep their layout's size; only image cells are resized.
        if (viewType == 1) {
            return;
        }
        // Any type other than 1 or 2 leaves the layout's own size untouched.
        switch (type) {
            case 1: {
                ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
                layoutParams.width = itemWidth;
                // Tall cells use the ratio 1 : 0.618, rounded to the nearest pixel; a 310 px width
                // gives 310 / 0.618 + 0.5 = 502.1, so 502 px.
                layoutParams.height = (int) ((layoutParams.width / 0.618D) + 0.5D);
                baseViewHolder.itemView.setLayoutParams(layoutParams);
                break;
            }
            case 2: {
                ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
                baseViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the item's resId, which the fragment relies on through setHasStableIds;
        // ad items carry their creation time as resId.
        return getItem(position).getResId();
    }

    // Inserts an ad item at position 12 of a refreshed list
    @Override
    public void setDiffNewData(@Nullable List<AvatarWallpaper> list, @Nullable Runnable commitCallback) {
        // The ad goes into the caller's list itself, and only when it has more than 12 items, so
        // it is never last; with 20 items it lands at index 12 and the list grows to 21.
        if (list.size() > 12) {
            list.add(12, createAdItem());
        }
        super.setDiffNewData(list, commitCallback);
    }

    @Override
    public void addData(@NonNull Collection<? extends AvatarWallpaper> newData) {
        // Only List inputs can get an ad, since insertion needs an index.
        if (newData instanceof List) {
            // 当当前数据超出指定范围后不再添加广告，或者当前总数量超出指定数目后不再添加
            if (getItemCount() > 31) {
                super.addData(newData);
                return;
            }
            List<AvatarWallpaper> list = (List<AvatarWallpaper>) newData;
            // A page gets an ad at index 18 only when it has more than 18 items. With pages of 20,
            // a refresh leaves 21 items, the first load-more grows the list to 42, and after that
            // the count exceeds 31, so no further ads are added.
            if (newData.size() > 18) {
                list.add(18, createAdItem());
            }
        }
        super.addData(newData);
    }

    /**
     * Releases each ad holder and clears it from its item, so a later bind of that item would
     * create and load a new holder.
     */
    public void destroyAd() {
        List<AvatarWallpaper> data = getData();
        if (data == null || data.size() <= 0) {
            return;
        }
        for (AvatarWallpaper datum : data) {
            if (datum.isAd() && datum.getAdHolder() != null) {
                datum.getAdHolder().destroy();
                datum.setAdHolder(null);
            }
        }
    }

    private AvatarWallpaper createAdItem() {
        AvatarWallpaper avatarWallpaper = new AvatarWallpaper();
        // The creation time serves as the resId that stable ids and diffing use for the ad row.
        avatarWallpaper.setResId(System.currentTimeMillis());
        avatarWallpaper.setAd(true);
        return avatarWallpaper;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AvatarWallpaper item) {
        switch (item.getItemType()) {
            case 0: {
                RoundedImageView imageView = helper.getView(R.id.image);
                // Math.random() is below 1, so the index runs from 0 to 4.
                int randomColor = LOADING_COLOR[(int) (Math.random() * LOADING_COLOR.length)];
                Glide.with(imageView)
                        .load(item.getThumbImage())
                        .thumbnail(0.3f)
                        .placeholder(new ColorDrawable(randomColor))
                        .into(imageView);
                setUpEvent(imageView, item);
                break;
            }
            case 1: {
                FrameLayout container = helper.getView(R.id.ad_container);
                NativeExpressHolder adHolder = item.getAdHolder();
                // On the first bind, the ad is created, loaded into this container and stored on
                // the item; later binds move the already loaded view here. While the holder still
                // has no view, nothing is done.
                if (adHolder == null) {
                    AdFuncId adFuncId = type == 2 ? AdFuncId.FeedAvatar : AdFuncId.FeedWallpaper;
                    // getContext() must be an Activity here, or the cast throws.
                    adHolder = new NativeExpressHolder(adFuncId, container, (Activity) getContext());
                    adHolder.loadNativeExpress(1, 0, 0);
                    item.setAdHolder(adHolder);
                } else if (adHolder.getAdView() != null) {
                    container.removeAllViews();
                    // Detach the ad view from a container it may still sit in from another holder.
                    if (adHolder.getAdView().getParent() instanceof ViewGroup) {
                        ((ViewGroup) adHolder.getAdView().getParent()).removeView(adHolder.getAdView());
                    }
                    container.addView(adHolder.getAdView());
                }
                break;
            }
        }
    }

    private void setUpEvent(RoundedImageView image, AvatarWallpaper wallpaper) {
        image.setOnClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (onItemClickListener != null && (currentTimeMillis - lastClickedTime) > 500L) {
                // The position is looked up at click time, so it reflects ad rows inserted after
                // the bind.
                onItemClickListener.onClick(getItemPosition(wallpaper));
                lastClickedTime = currentTimeMillis;
            }
        });
    }
}

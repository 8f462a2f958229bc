/*
 * Binds a list of preview items of two kinds: type 0 shows an image in a photo view with a loading
 * bar, and type 1 hosts a native express ad. Ad holders are stored on the data items themselves.
 * An ad is therefore created when its item is first bound, moved into whichever recycled container
 * binds it later, and released by destroyAd. Taps on a photo go to the single OnItemClickListener
 * set by the owner.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.preview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.module.main.avatar_wallpaper.pager.PagerFragment;
import com.allarel.couplepets.widget.photo.PhotoView;
import com.allarel.cppets.R;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 头像或壁纸预览Adapter
 */
public class PreviewAdapter extends
        BaseMultiItemQuickAdapter<AvatarWallpaperResponse.AvatarWallpaper, BaseViewHolder> {

    /**
     * Resource type from PagerFragment; here it only chooses which ad slot the ad items load.
     */
    public final int type;
    public OnItemClickListener onItemClickListener;

    public PreviewAdapter(int type) {
        this.type = type;
        // 0: avatar or wallpaper, 1: ad
        addItemType(0,
                R.layout.item_preview);
        addItemType(1,
                R.layout.item_pager_ad_container);
    }

    /**
     * 释放广告
     */
    public void destroyAd() {
        List<AvatarWallpaperResponse.AvatarWallpaper> data = getData();
        // An empty list has no ads to release.
        if (data.size() <= 0) {
            return;
        }
        for (AvatarWallpaperResponse.AvatarWallpaper aw : data) {
            if (aw.isAd() && aw.getAdHolder() != null) {
                // Destroying the holder and clearing it means a later bind of this item sees null
                // and loads a fresh ad.
                aw.getAdHolder().destroy();
                aw.setAdHolder(null);
            }
        }
    }

    @Override
    public void onItemViewHolderCreated(@NotNull BaseViewHolder viewHolder, int viewType) {
        // Only photo items get a tap listener; it is set once per created holder, not on every
        // bind.
        if (viewType != 0) {
            return;
        }
        PhotoView photoView = viewHolder.getView(R.id.photo_view);
        photoView.setOnPhotoTapListener((view, x, y) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick();
            }
        });
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,
                        AvatarWallpaperResponse.AvatarWallpaper aw) {
        int itemType = aw.getItemType();
        if (itemType == 0) {
            View loadingBar = holder.getView(R.id.loading_bar);
            PhotoView photoView = holder.getView(R.id.photo_view);
            loadingBar.setVisibility(View.VISIBLE);
            // The thumbnail request loads the small image at 30% of the target size and is shown
            // until the full image replaces it.
            RequestBuilder<Drawable> thumbnail = Glide.with(photoView).load(aw.getThumbImage()).thumbnail(0.3f);
            Glide.with(photoView).load(aw.getImage())
                    .thumbnail(thumbnail)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            loadingBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            loadingBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(photoView);
        } else if (itemType == 1) {
            // Three cases follow. No holder creates and loads one; a holder with an ad view moves
            // that view here; a holder still without a view leaves the emptied container blank on
            // this bind.
            NativeExpressHolder nativeExpressHolder = aw.getAdHolder();
            ViewGroup adContainer = holder.getView(R.id.ad_container);
            // Empties the recycled container so an earlier item's ad view does not stay in it.
            adContainer.removeAllViews();
            if (nativeExpressHolder == null) { // 创建广告，如果广告被销毁了，那么会重新加载
                // Avatar screens use the avatar feed slot, and every other type, wallpaper
                // included, uses the wallpaper slot.
                AdFuncId adFuncId = type == PagerFragment.TYPE_AVATAR ? AdFuncId.FeedAvatar :
                        AdFuncId.FeedWallpaper;
                nativeExpressHolder = new NativeExpressHolder(adFuncId, adContainer, (Activity) getContext());
                // The holder is stored on the item right after loading starts, so rebinding reuses
                // it instead of loading again.
                nativeExpressHolder.loadNativeExpress(1, 0, 0);
                aw.setAdHolder(nativeExpressHolder);
            } else if (nativeExpressHolder.getAdView() != null) { // 更新广告
                // Detaches this item's ad view from any container it was shown in before.
                View adView = nativeExpressHolder.getAdView();
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adContainer.addView(adView);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}

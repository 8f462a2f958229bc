/*
 * Supplies at most one native express ad row to the pet home list, shown only after setData gives
 * it an ad function id. The first bind creates a NativeExpressHolder that loads the ad into the
 * row's container. Later binds move the holder's already loaded view into the newly bound
 * container.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

public class PetMainAdAdapter extends PetMainBaseAdapter<PetMainBaseAdapter.ViewHolder> {

    /**
     * The context is cast to Activity when the ad holder is created, so it must be an Activity.
     */
    public final Context context;

    public NativeExpressHolder adHolder;

    public AdFuncId adFuncId;

    public PetMainAdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        // Returns zero before setData, so the section takes no positions in the list or in span
        // lookups.
        return adFuncId != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return adFuncId != null ? 1 : 0;
    }

    public void setData(AdFuncId adFuncId) {
        this.adFuncId = adFuncId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // FeedAnime rows get 16dp of top padding on the root layout, while other ids keep the
        // layout's own padding.
        if (adFuncId == AdFuncId.FeedAnime) {
            LinearLayout llRoot = holder.itemView.findViewById(R.id.layout_ad_root);
            llRoot.setPadding(0, DensityUtils.dp2px(16f),0,0);

        }
        ViewGroup viewGroup = holder.itemView.findViewById(R.id.layout_ad);
        // The holder is created once and keeps the adFuncId and container from its first bind.
        // Later setData calls do not rebuild it.
        if (adHolder == null) {
            adHolder = new NativeExpressHolder(adFuncId, viewGroup, (Activity) context);
            adHolder.loadNativeExpress(1, 600,0);
        } else {
            View adView = adHolder.getAdView();
            if (adView != null) {
                viewGroup.removeAllViews();
                // A View can have only one parent, so the ad view is detached from any previous
                // container first. Without that step, addView throws IllegalStateException.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                viewGroup.addView(adHolder.getAdView());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pet_banner_ad, null));
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_GROUP_AD;
    }
}

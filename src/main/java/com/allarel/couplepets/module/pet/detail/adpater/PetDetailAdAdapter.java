/*
 * Supplies at most one ad row to the pet detail list. The row stays absent until setData stores an
 * AdFuncId by its ordinal, and from then on it counts as one item both for RecyclerView and for
 * the concat manager's position sums. Each bind builds a NativeExpressHolder into the row's ad
 * container and starts a load. destroy releases the current holder.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.AbsNativeExpressHolder;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

public class PetDetailAdAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    /**
     * -1 means no ad. Any other value is an AdFuncId ordinal, turned back into the enum by
     * AdFuncId.get on bind.
     */
    public int adFuncId = -1;
    public final Context context;
    public AbsNativeExpressHolder holder;

    public PetDetailAdAdapter(Context context) {
        this.context = context;
    }

    public void destroy() {
        if (holder != null) {
            holder.destroy();
            holder = null;
        }
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return adFuncId != -1 ? 1 : 0;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.AD;
    }

    public void setData(AdFuncId funcId) {
        adFuncId = funcId.ordinal();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adFuncId != -1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinearLayout layoutAdRoot = holder.itemView.findViewById(R.id.layout_ad_root);
        // The padding is set to a fixed 16dp on every bind, so it does not build up across
        // rebinds.
        layoutAdRoot.setPadding(0, DensityUtils.dp2px(16), 0, 0);
        ViewGroup adLayout = holder.itemView.findViewById(R.id.layout_ad);
        // context must be an Activity or this cast throws. A new NativeExpressHolder is created on
        // every bind, and the previous one is destroyed first.
        destroy();
        NativeExpressHolder adHolder = new NativeExpressHolder(AdFuncId.get(adFuncId), adLayout, (Activity) context);
        this.holder = adHolder;
        adHolder.loadNativeExpress(1, 600, 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the layout params on the XML root are not
        // applied here.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pet_detail_ad, null));
    }
}

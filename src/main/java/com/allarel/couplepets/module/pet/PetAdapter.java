/*
 * Shows pets as a three-column grid of square tiles with cover, name and an optional ownership or
 * free tag. Two flags set by the caller decide which tag may appear, and a VIP check gates both.
 * Taps go to a listener if one is set, otherwise to the pet detail screen; null items are hidden.
 */
package com.allarel.couplepets.module.pet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.adapter.recyclerView.CommonAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public  class PetAdapter extends CommonAdapter<PetBean> {

    public boolean needShowFree;

    public boolean needShowHave;

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);

        View rlPetItem = holder.getView(R.id.layout_item_pet);

        ViewGroup.LayoutParams layoutParams = rlPetItem.getLayoutParams();
        // Each tile side is a third of the screen width left after 40dp: if dp2px(40) yields 120
        // on a 1080px screen, the side is (1080 - 120) / 3 = 320px. Height uses the same value, so
        // tiles stay square.
        layoutParams.width = (ScreenUtil.getScreenWidth(itemView.getContext()) - DensityUtils.dp2px(40)) / 3;
        layoutParams.height = (ScreenUtil.getScreenWidth(itemView.getContext()) - DensityUtils.dp2px(40)) / 3;
        rlPetItem.setLayoutParams(layoutParams);
    }


    public void setShowFree(boolean needShowFree) {
        this.needShowFree = needShowFree;
    }

    public void setShowHave(boolean needShowHave) {this.needShowHave = needShowHave;}

    public PetAdapter(Context context) {
        super(context, R.layout.item_pet);
    }

    @Override
    public void convert(ViewHolder holder, PetBean item, int position) {
        if (item != null) {
            // Made visible again because a recycled holder may have been hidden by a null item.
            holder.getConvertView().setVisibility(View.VISIBLE);
            ImageView ivCover = holder.getView(R.id.iv_item_pet_cover);

            // The shake-guide entry shows a fixed animation instead of the pet's thumbnail and
            // never gets the have tag.
            if (item.isShakeGuide) {
                ImageLoader.with(ContextProvider.get().getContext())
                        .load(R.drawable.gif_shake_guide)
                        .into(ivCover);
            } else {
                ImageLoader.with(ContextProvider.get().getContext())
                        .load(item.petThumbCover)
                        .into(ivCover);
            }

            holder.setText(R.id.tv_item_pet_name, item.petName);

            // The have tag needs needShowHave, ownership held locally or reported by the server,
            // and a non-guide item; the free tag is checked only when that fails and needs
            // needShowFree with an ad get-way. Both also need a non-null vip whose isVipNoExpire()
            // returns false.
            if (needShowHave && (item.isLocalHave() || item.have) && !item.isShakeGuide) {

                if (GlobalData.getInstance().currentUser.user.vip != null && !GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {
                    holder.setImageResource(R.id.iv_item_pet_get_tag, R.drawable.icon_homepage_have);

                } else {
                    holder.setImageResource(R.id.iv_item_pet_get_tag, 0);
                }

            } else if (needShowFree && item.petGetWay == PetBean.GETWAY_AD) {

                if (GlobalData.getInstance().currentUser.user.vip != null && !GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {

                    holder.setImageResource(R.id.iv_item_pet_get_tag, R.drawable.icon_homepage_free_01);
                } else {
                    holder.setImageResource(R.id.iv_item_pet_get_tag, 0);
                }
            } else {
                // Resource 0 clears the tag so a recycled row does not keep an old one.
                holder.setImageResource(R.id.iv_item_pet_get_tag, 0);

            }


            holder.getConvertView().setOnClickListener(v -> {


                // A set listener replaces the default navigation to the detail screen.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, position);
                } else
                    PetDetailActivity.start(mContext, item);
            });

        } else {

            holder.getConvertView().setVisibility(View.GONE);
        }
    }


    public interface OnItemClickListener {

        void onItemClick(View v, PetBean item, int position);
    }
}

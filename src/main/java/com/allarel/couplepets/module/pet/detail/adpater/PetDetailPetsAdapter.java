/*
 * Shows pets in square grid cells, each with a cover, a name and an optional corner tag. setData
 * stores the list and refreshes, and a null list counts as zero items. On bind, a null entry hides
 * its cell. Otherwise the cover is either the shake-guide animation or the pet thumbnail. The tag
 * is chosen from the needShowHave and needShowFree flags, the pet's ownership and get-way, and the
 * current user's vip state from GlobalData. A cell tap goes to the OnItemClickListener if one is
 * set; otherwise it opens PetDetailActivity for that pet.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.pet.PetAdapter;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;

import java.util.List;

public class PetDetailPetsAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    /**
     * Enables the "free" tag for pets whose petGetWay is GETWAY_AD. It is checked only when the
     * "have" tag does not apply.
     */
    public boolean needShowFree;
    public boolean needShowHave;
    public PetAdapter.OnItemClickListener onItemClickListener;
    public List<PetBean> petBeans;

    public PetDetailPetsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return petBeans != null ? petBeans.size() : 0;
    }

    @Override
    public int getItemCount() {
        return petBeans != null ? petBeans.size() : 0;
    }

    public void setData(List<PetBean> beans) {
        this.petBeans = beans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PetAdapter.OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Neither flag setter calls notifyDataSetChanged, so call them before setData or the new flag
     * takes effect only on a later bind.
     */
    public void setShowFree(boolean needShowFree) {
        this.needShowFree = needShowFree;
    }

    public void setShowHave(boolean needShowHave) {
        this.needShowHave = needShowHave;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Entries may be null; the else branch hides such cells rather than failing.
        PetBean bean = petBeans.get(position);
        View itemView = holder.itemView;
        if (bean != null) {
            itemView.setVisibility(View.VISIBLE);
            ImageView ivItemPetCover = itemView.findViewById(R.id.iv_item_pet_cover);
            // Shake-guide entries always show the animated guide drawable instead of a thumbnail,
            // and they never get the "have" tag.
            if (bean.isShakeGuide) {
                ImageLoader.with(ContextProvider.get().getContext())
                        .load(R.drawable.gif_shake_guide)
                        .into(ivItemPetCover);
            } else {
                ImageLoader.with(ContextProvider.get().getContext())
                        .load(bean.petThumbCover)
                        .into(ivItemPetCover);
            }

            holder.setText(R.id.tv_item_pet_name, bean.petName);
            // A pet counts as owned if it is owned locally or bean.have is set, and only while the
            // needShowHave flag is on. For example, with the flag off an owned pet can still fall
            // through to the free-tag branch.
            boolean needShowHave = this.needShowHave && (bean.isLocalHave() || bean.have);
            if (needShowHave && !bean.isShakeGuide) {
                // GlobalData.getInstance().currentUser.user must be non-null here. The tag appears
                // only when the user's vip object exists and isVipNoExpire() returns false.
                if (GlobalData.getInstance().currentUser.user.vip != null && !GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {
                    holder.setImageResource(R.id.iv_item_pet_get_tag, R.drawable.icon_homepage_have);
                } else {
                    // Resource 0 clears the tag. Every branch sets the tag so that a recycled cell
                    // does not keep a tag from its previous pet.
                    holder.setImageResource(R.id.iv_item_pet_get_tag, 0);
                }
            } else if (needShowFree && bean.petGetWay == PetBean.GETWAY_AD) {
                if (GlobalData.getInstance().currentUser.user.vip != null && !GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {
                    holder.setImageResource(R.id.iv_item_pet_get_tag, R.drawable.icon_homepage_free_01);
                } else {
                    holder.setImageResource(R.id.iv_item_pet_get_tag, 0);
                }
            } else {
                holder.setImageResource(R.id.iv_item_pet_get_tag, 0);
            }

            // The lambda captures the bind-time bean and position. Without a listener the tap
            // falls back to opening the pet's detail screen.
            itemView.setOnClickListener((v)-> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, bean, position);
                } else {
                    PetDetailActivity.start(context, bean);
                }
            });
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent means the cell size is set in code below rather than taken
        // from the layout root.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pet, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        View layoutItemPet = itemView.findViewById(R.id.layout_item_pet);
        ViewGroup.LayoutParams layoutParams = layoutItemPet.getLayoutParams();
        // The cell is a square, one third of the screen width minus 40dp. For example, a 1080px
        // screen where dp2px(40) is 120 gives 320px.
        layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 3;
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 3;
        layoutItemPet.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET;
    }
}

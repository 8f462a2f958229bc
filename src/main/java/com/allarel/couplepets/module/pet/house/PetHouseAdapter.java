/*
 * Binds each HouseBean to a row of the house list. Real houses (nonzero id) show cover, name,
 * description and price, plus an action icon chosen from their state. Blank beans with id 0 are
 * drawn as "in progress" placeholders with no action. Tapping the action icon puts the bound bean
 * in the view's tag and passes the view to the listener the activity set.
 */
package com.allarel.couplepets.module.pet.house;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.adapter.recyclerView.CommonAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.HouseBean;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.hardcode.AdFuncId;

public class PetHouseAdapter extends CommonAdapter<HouseBean> {
    public View.OnClickListener onClickListener;
    /**
     * Read once when the adapter is built. When true, every real house is marked owned as it
     * binds, and since the bean is changed, the activity's click handler sees it as owned too.
     */
    public final boolean blockAdFuncId = AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoPet.ordinal());
    public PetHouseAdapter(Context context) {
        super(context, R.layout.item_house);
    }

    public void setOnHouseClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void convert(ViewHolder holder, final HouseBean houseBean, int position) {
        if (houseBean == null) {
            return;
        }
        Context context = ContextProvider.get().getContext();
        ImageView ivHouseCover = (ImageView) holder.getView(R.id.iv_house_cover);
        // An id of 0 marks a placeholder added by the activity to pad short lists.
        if (houseBean.id != 0) {

            if (blockAdFuncId) {
                houseBean.have = true;
            }

            ImageLoader.with(context).load(houseBean.cover).into(ivHouseCover);
            holder.setText(R.id.tv_house_name, houseBean.name);
            holder.setText(R.id.tv_house_desc, houseBean.des);
            holder.setText(R.id.tv_house_price, ContextProvider.get().getContext()
                    .getString(R.string.pet_house_price, houseBean.price));

            //判断宠物屋是否已解锁
            long houseId = SharePrefManager.getInstance(context, "NameHouseUnlock", false)
                    .getLong(houseBean.name, 0L);

            PetHouseAction petHouseAction = PetHouseAction.getInstance();
            // States in order of priority: in use when the id equals the stored current house id;
            // then locked (gold shows the buy icon and price, anything else shows the ad icon);
            // otherwise owned, with the use icon.
            if (petHouseAction.getHouseId() == houseBean.id) {
                //使用中
                holder.setImageResource(R.id.iv_house_get, R.drawable.icon_pet_home_using);
                holder.setVisible(R.id.layout_house_price, View.GONE);
            } else if (houseId != houseBean.id && !houseBean.have) {
                if (houseBean.getWay == HouseBean.GETWAY_GOLD) {
                    //买
                    holder.setImageResource(R.id.iv_house_get, R.drawable.icon_pet_home_buy);
                    holder.setVisible(R.id.layout_house_price, View.VISIBLE);
                } else {
                    //看广告领取
                    holder.setImageResource(R.id.iv_house_get, R.drawable.icon_pet_home_set_up);
                    holder.setVisible(R.id.layout_house_price, View.GONE);
                }
            } else {
                holder.setImageResource(R.id.iv_house_get, R.drawable.icon_pet_home_use);
                holder.setVisible(R.id.layout_house_price, View.GONE);
            }

            // The tag is set at tap time, so a recycled view always carries the bean of its latest
            // binding.
            holder.setOnClickListener(R.id.iv_house_get, v -> {
                if (onClickListener != null) {
                    v.setTag(houseBean);
                    onClickListener.onClick(v);
                }
            });
            // Needed because placeholder rows set this icon to INVISIBLE and views are reused.
            holder.setVisible(R.id.iv_house_get, View.VISIBLE);
        } else {
            ivHouseCover.setImageResource(R.drawable.pet_home_creating);
            holder.setText(R.id.tv_house_name, R.string.pet_house_in_word);
            holder.setText(R.id.tv_house_desc, "");
            holder.setVisible(R.id.layout_house_price, View.GONE);
            // Kept INVISIBLE rather than GONE, so the row keeps its layout without the button.
            holder.setVisible(R.id.iv_house_get, View.INVISIBLE);
        }
    }
}

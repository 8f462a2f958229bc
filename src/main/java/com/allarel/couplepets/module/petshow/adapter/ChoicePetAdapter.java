/*
 * Binds each PetBean to a row with a circular thumbnail and pet name. A chosen pet also gets a
 * border background and a visible badge showing its choice number.
 */
package com.allarel.couplepets.module.petshow.adapter;

import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.PetBean;
import com.allarel.cppets.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChoicePetAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {
    public ChoicePetAdapter(@Nullable List<PetBean> data) {
        super(R.layout.item_choice_pet, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PetBean item) {
        ImageView imageView = helper.getView(R.id.rfv_pet);

        ImageLoader.with(getContext()).circle(50).load(item.petThumbCover).into(imageView);
        // Both branches set the background and the badge visibility. A recycled row that showed a
        // chosen pet would otherwise keep its border and number when rebound to an unchosen one.
        if (item.isChoice) {
            imageView.setBackgroundResource(R.drawable.shape_border_2_ff706sa);
            helper.setVisible(R.id.tv_choice_num, true);
            helper.setText(R.id.tv_choice_num, String.valueOf(item.choiceNum));
        } else {
            imageView.setBackgroundResource(0);
            helper.setVisible(R.id.tv_choice_num, false);
        }

        helper.setText(R.id.tv_pet_name, item.petName);
    }
}

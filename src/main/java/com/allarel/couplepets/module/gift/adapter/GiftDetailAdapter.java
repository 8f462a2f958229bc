/*
 * Binds each GiftPetModel to a grid cell. Each cell has a cover image on a rounded background in
 * one of six colours, a selection marker and a numbered name. Custom pets hide the marker. Other
 * pets show either a selected icon or an empty circle, depending on isSelected.
 */
package com.allarel.couplepets.module.gift.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.module.gift.model.GiftPetModel;
import com.allarel.cppets.R;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class GiftDetailAdapter extends BaseQuickAdapter<GiftPetModel, BaseViewHolder> {


    public GiftDetailAdapter() {
        super(R.layout.layout_item_gift_detail_list);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, GiftPetModel giftPetModel) {


        GradientDrawable gradientDrawable = new GradientDrawable();
        // nextInt(colors.length) returns 0 to 5, so any of the six colours can appear, and a new
        // one is chosen on every bind.
        gradientDrawable.setColor(colors[new Random().nextInt(colors.length)]);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is in pixels, not dp.
        gradientDrawable.setCornerRadius(10);

        ImageView petCover = holder.getView(R.id.pet_cover);
        ImageView selectImg = holder.getView(R.id.select_img);
        if (giftPetModel.isCustom()) {
            selectImg.setVisibility(View.GONE);
        } else {
            selectImg.setVisibility(View.VISIBLE);

            if (giftPetModel.isSelected()) {
                selectImg.setImageResource(R.drawable.icon_pet_selected);
            } else {
                selectImg.setImageResource(R.drawable.circle_border_c5c5c5);
            }
        }

        selectImg.setOnClickListener(v -> {
            // The position is looked up when the marker is clicked, not when the cell is bound, so
            // it reflects the model's place in the data at that moment.
            changeSelectItem(getItemPosition(giftPetModel));

        });

        ImageLoader.with(getContext()).load(R.drawable.head_cong).into(petCover);

        petCover.setBackground(gradientDrawable);
        TextView textView = holder.getView(R.id.pet_name);
        // The name ends in the item's zero-based index in the data, for example 2 for the third
        // item.
        textView.setText("宠物名"+getItemPosition(giftPetModel));

    }

    private void changeSelectItem(int selectPosition) {

    }


    /**
     * The six background colours, parsed once per adapter instance; convert picks one at random
     * for each bind.
     */
    public final int[] colors = {
            Color.parseColor("#FEEAFF"), Color.parseColor("#D2F7FF"),
            Color.parseColor("#FFFCD2"),
            Color.parseColor("#EAFFEF"), Color.parseColor("#E6DBFF"),
            Color.parseColor("#FFE8D2")
    };
}

/*
 * Binds one VIP goods entry to each row of a list built from the item_vip_good layout. convert
 * fills in the name and price, shows the item's selected flag on the box image, and adjusts the
 * row container's side margins only when the adapter was built with TYPE_1. That adjustment gives
 * the last row extra right spacing. The type is fixed at construction in mType and read on every
 * bind.
 */
package com.allarel.couplepets.module.vip.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.GoodsBean;
import com.allarel.cppets.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VipGoodsAdapter extends BaseQuickAdapter<GoodsBean.GoodsListBean,
        BaseViewHolder> {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    public static final String TAG = "VipGoodsAdapter";

    public final int mType;

    public VipGoodsAdapter(@Nullable List<GoodsBean.GoodsListBean> data, int type) {
        super(R.layout.item_vip_good, data);
        this.mType = type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper,
                           GoodsBean.GoodsListBean item) {
        if (item == null) {
            return;
        }

        TextView tvName = helper.getView(R.id.tv_good_time);
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName());
        }

        TextView tvMoney = helper.getView(R.id.tv_money);
        if (!TextUtils.isEmpty(item.getPrice())) {
            // The price text uses a font loaded from the app assets each time a non-empty price is
            // bound.
            tvMoney.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/akrobat-bold.ttf"));
            tvMoney.setText(item.getPrice());
        }

        ImageView ivBox = helper.getView(R.id.iv_box);
        ivBox.setSelected(item.isSelected());

        if (mType == TYPE_1) {
            ConstraintLayout clVipBox = helper.getView(R.id.cl_vip_box);
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) clVipBox.getLayoutParams();

            layoutParams.leftMargin = 20;
            // The container's right margin from the first bind is saved in a view tag under
            // R.id.cl_vip_box, so a recycled view last bound as the final row can get that margin
            // back instead of keeping 30.
            if (clVipBox.getTag(R.id.cl_vip_box) == null) {
                clVipBox.setTag(R.id.cl_vip_box, layoutParams.rightMargin);
            }
            // Margins are in pixels. Example with 5 items: index 4 gets rightMargin 30, and
            // indexes 0 to 3 get the saved original.
            if (getItemPosition(item) == getData().size() - 1) {
                layoutParams.rightMargin = 30;
            } else {
                layoutParams.rightMargin = (Integer) clVipBox.getTag(R.id.cl_vip_box);
            }

            clVipBox.setLayoutParams(layoutParams);
        }
    }
}

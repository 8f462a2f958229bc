/*
 * Binds every gift row the same way. The InnerRoundedView gets a fixed image, radius 0, padding
 * 10, side padding 15 and height 140. Tapping the row opens GiftDetailActivity. The bound item is
 * never read, so any objects produce identical rows.
 */
package com.allarel.couplepets.module.gift.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.module.gift.GiftDetailActivity;
import com.allarel.couplepets.module.gift.view.InnerRoundedView;
import com.allarel.cppets.R;

import org.jetbrains.annotations.NotNull;

public class GiftListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public GiftListAdapter() {
        super(R.layout.layout_item_gift_list);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, Object object) {
        InnerRoundedView roundedView = holder.getView(R.id.inner_rounded_view);
        roundedView.setRadius(0);
        roundedView.setImage("https://ww4.sinaimg.cn/mw690/d6fc29c0jw8f9162v43mrj20ro0rpgqg.jpg");
        roundedView.setPadding(10);
        roundedView.setPaddingLeftRight(15);
        roundedView.setHeight(140);

        // The whole row is the tap target, not only the image view.
        holder.itemView.setOnClickListener( v ->{
            //礼包详情页面
            GiftDetailActivity.start(getContext());
        });
    }

}

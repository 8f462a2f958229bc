/*
 * Binds wallpaper items as thumbnail rows, giving item_sub_avatar to CommonAdapter as the row
 * layout. Row clicks go to whichever OnItemClickListener is set when the click happens, with the
 * item and its position.
 */
package com.allarel.couplepets.module.pet.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.adapter.recyclerView.CommonAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.cppets.R;

public class SubAvatarAdapter extends CommonAdapter<WallPageBean> {

    public OnItemClickListener onItemClickListener;

    public SubAvatarAdapter(Context context) {
        super(context, R.layout.item_sub_avatar);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void convert(ViewHolder holder, WallPageBean item, int position) {
        if (item != null) {
            holder.getConvertView().setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
            // Loads the thumbnail through the context from ContextProvider, not the adapter's
            // context, and passes 5 to circle.
            ImageLoader.with(ContextProvider.get().getContext())
                    .load(item.getResThumbUrl())
                    .circle(5)
                    .into(imageView);

            // The listener field is read inside the lambda, so a listener set after binding still
            // gets clicks. The position is the one captured at bind time.
            holder.getConvertView().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, position);
                }
            });
        } else {
            // A null item still takes up a position, but its row is hidden instead of removed.
            holder.getConvertView().setVisibility(View.GONE);
        }
    }


    public interface OnItemClickListener {

        /**
         * 点击事件回调
         */
        void onItemClick(View view, WallPageBean data, int position);

    }
}

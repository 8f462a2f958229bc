/*
 * Binds each WallPageBean to a grid cell by loading its thumbnail URL into iv_wall_page with
 * rounded corners, and forwards cell taps to one settable listener. The caller picks the cell
 * layout through the constructor, so every layout used must contain iv_wall_page.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.adapter.recyclerView.CommonAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.cppets.R;

public class WallPageAllAdapter extends CommonAdapter<WallPageBean> {


    public WallPageAllAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public OnItemClickListener mItemClickListener;
    public  void setOnItemClickListener(OnItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, WallPageBean wallPageBean, int position);
    }

    @Override
    public void convert(ViewHolder holder, WallPageBean wallPageBean, int position) {


        // A null item hides its cell instead of failing on the image load.
        if (wallPageBean == null){
            holder.getConvertView().setVisibility(View.GONE);
            return;
        }
        // Cells are reused, so visibility is restored after a null item may have hidden this one.
        holder.getConvertView().setVisibility(View.VISIBLE);



        ImageView iv_wall_page = holder.getView(R.id.iv_wall_page);

        ImageLoader.with(ContextProvider.get().getContext())
                .load(wallPageBean.getResThumbUrl())
                .circle(5)
                .into(iv_wall_page);

        // The listener is read at tap time, so it may be set after binding; the position is the
        // one captured at bind time.
        holder.getConvertView().setOnClickListener(view -> {
            if (mItemClickListener != null){
                mItemClickListener.onItemClick(view, wallPageBean, position);
            }
        });


    }


}

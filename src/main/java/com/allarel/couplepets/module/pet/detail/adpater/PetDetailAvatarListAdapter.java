/*
 * Shows up to three avatar thumbnails from a WallPageBean list as one section of the pet detail
 * list. The same cap of three goes to RecyclerView through getItemCount and to the concat manager
 * through getAdapterSizeInWrapperAdapter, and the manager needs both counts to match to compute
 * positions. The section reports WALLER_PAGE as its type, which the manager gives a span of 1.
 * Clicks go to the OnItemClickListener with the bean and its position inside this adapter.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PetDetailAvatarListAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    public List<WallPageBean> data;
    public OnItemClickListener onItemClickListener;

    public PetDetailAvatarListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        // For example, a list of 5 beans gives 3, a list of 2 gives 2, and null gives 0.
        return data != null ? Math.min(data.size(), 3) : 0;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.WALLER_PAGE;
    }

    @Override
    public int getItemCount() {
        return data != null ? Math.min(data.size(), 3) : 0;
    }

    public void setData(List<WallPageBean> beans) {
        // The caller's list reference is stored as is, so later changes to that list show up on
        // the next bind.
        this.data = beans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // position is always below the capped count, so an index above 2 is never requested.
        WallPageBean bean = data.get(position);
        if (bean != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView ivAvatar = holder.itemView.findViewById(R.id.iv_avatar);
            ImageLoader.with(ContextProvider.get().getContext())
                    .load(bean.getResThumbUrl())
                    .circle(5)
                    .into(ivAvatar);
            // The position passed on is the index within this section, not within the combined
            // list.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, bean, position);
                }
            });
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Reuses the item_sub_avatar layout and sets 5dp margins on each side of the image. The
        // cast requires the image's parent to be a RelativeLayout.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_avatar, null);
        View ivAvatar = itemView.findViewById(R.id.iv_avatar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
        params.leftMargin = DensityUtils.dp2px(5);
        params.rightMargin = DensityUtils.dp2px(5);
        ivAvatar.setLayoutParams(params);

        return new ViewHolder(itemView);
    }


    public interface OnItemClickListener {

        /**
         * 点击事件回调
         */
        void onItemClick(View view, WallPageBean data, int position);

    }
}

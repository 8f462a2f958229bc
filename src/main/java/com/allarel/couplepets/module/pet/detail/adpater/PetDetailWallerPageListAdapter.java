/*
 * Shows wallpaper thumbnails as a short row of at most three cells, each with rounded corners and
 * a tap callback. setData stores the list and refreshes the view. Both count methods cap the size
 * at three, so later entries are never bound. Null entries hide their cells, and taps go to the
 * OnItemClickListener if one is set.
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

public class PetDetailWallerPageListAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {

    public final Context context;
    public List<WallPageBean> data;
    public OnItemClickListener onItemClickListener;

    public PetDetailWallerPageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        // Caps the count at three items. For example, a list of 5 wallpapers gives 3 cells, a list
        // of 2 gives 2, and a null list gives 0.
        return data != null ? Math.min(data.size(), 3) : 0;
    }

    @Override
    public int getItemCount() {
        return data != null ? Math.min(data.size(), 3) : 0;
    }

    public void setData(List<WallPageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        WallPageBean item = data.get(position);
        // A null entry hides its cell and skips the image load and click wiring. The else path
        // sets VISIBLE again, so a recycled cell is shown once it gets a real item.
        if (item == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_wall_page);
        // The image loads from the application-level context, and circle(5) is passed to round its
        // corners.
        ImageLoader.with(ContextProvider.get().getContext())
                .load(item.getResThumbUrl())
                .circle(5)
                .into(imageView);

        // The bind-time item and position are captured, and nothing happens on a tap while no
        // listener is set.
        holder.itemView.setOnClickListener(v-> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item ,position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_wall_page, null);
        View ivWallPage = itemView.findViewById(R.id.iv_wall_page);
        // This cast requires the parent of iv_wall_page to be a RelativeLayout. The 5dp side
        // margins leave space between neighbouring thumbnails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWallPage.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(5);
        layoutParams.rightMargin = DensityUtils.dp2px(5);
        ivWallPage.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.WALLER_PAGE;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, WallPageBean bean, int pos);
    }
}

/*
 * Renders a list of pet shows as square cells, each with a cover image that carries a
 * download-progress overlay, a title and an optional selection checkbox. setData stores the list
 * and refreshes the view, and both count methods report its size, or zero while it is null. For
 * each cell, onBindViewHolder takes the bean at the position and lets renderCover load and set up
 * the LoadingImage. It then routes taps on the cover and the checkbox to the
 * OnPetShowClickListener given at construction. The public isEdit field only controls whether
 * checkboxes are visible; whether taps are acted on is decided per cell from the image state.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PetDetailPetShowListAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    public List<PetShowBean> data;
    public OnPetShowClickListener listener;
    /**
     * When true, each bound cell shows its checkbox using the bean's isSelect state. Nothing here
     * refreshes the list when this field changes, so the new value shows only on the next bind.
     */
    public boolean isEdit = false;

    public PetDetailPetShowListAdapter(Context context, OnPetShowClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Glide shows the image's current background until the image arrives, and loads a thumbnail at
     * 20% size first.
     */
    @NotNull
    private LoadingImage renderCover(@NotNull ViewHolder holder, PetShowBean bean) {
        LoadingImage loadingImage = holder.itemView.findViewById(R.id.pet_show_cover);
        Glide.with(loadingImage)
                .load(bean.cover)
                .placeholder(loadingImage.getCurrentBackground())
                .thumbnail(0.2f)
                .into(loadingImage);

        // reset() runs before the progress setters so that progress left from the previous bean
        // does not carry over to a recycled view.
        loadingImage.reset();
        loadingImage.setDownloadDuration(bean.duration);
        loadingImage.setDownloadProgress(bean.currentProgress, bean.currentIndex, false);
        loadingImage.setDownloadCount(bean.totalCount);

        // Only finished beans get finish(); unfinished ones keep the progress that was just set.
        if (bean.isFinish) {
            loadingImage.finish();
        }

        return loadingImage;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return data != null ? data.size() : 0;
    }

    public List<PetShowBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setData(List<PetShowBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // data is non-null here, because getItemCount returns 0 while it is null and so no bind
        // happens.
        PetShowBean bean = data.get(position);

        LoadingImage loadingImage = renderCover(holder, bean);
        holder.setText(R.id.pet_show_title, bean.name);

        // This local flag is separate from the isEdit field. A tap is handled only if the image is
        // in retry state or not in progress, and a listener exists. For example, a cell that is
        // still downloading and not retrying ignores taps.
        boolean isEdit = false;
        boolean isRetry = loadingImage.isRetry();
        if (isRetry || !loadingImage.isInProgress()) {
            isEdit = true;
        }
        // Both click lambdas capture this value and the bind-time position, so a tap reports the
        // state and position from the last bind.
        final boolean finalIsEdit = isEdit && listener != null;

        loadingImage.setOnClickListener((v)->{
            if (finalIsEdit) {
                listener.onClick(bean.scriptId, bean.suid, position);
            }
        });

        CheckBox checkBox = holder.itemView.findViewById(R.id.cb_script);
        checkBox.setOnClickListener((v)->{
            if (finalIsEdit) {
                listener.onClick(bean.scriptId, bean.suid, position);
            }
        });
        // The checkbox appears only in edit mode; otherwise GONE removes it from the layout.
        if (this.isEdit) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setSelected(bean.isSelect);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pet_show, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        View coverCard = itemView.findViewById(R.id.cover_card);
        // This cast requires the parent of cover_card to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverCard.getLayoutParams();
        // The cover is a square, one third of the screen width after 40dp is subtracted. For
        // example, a 1080px screen where dp2px(40) is 120 gives (1080 - 120) / 3 = 320px per side.
        layoutParams.width = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(40)) / 3;
        layoutParams.height = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(40)) / 3;
        layoutParams.leftMargin = DensityUtils.dp2px(5);
        layoutParams.rightMargin = DensityUtils.dp2px(5);
        coverCard.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_SHOW;
    }

    public interface OnPetShowClickListener {
        void onClick(long scriptId, long suid, int itemPosition);
    }
}

/*
 * Shows the user's created pet shows as rows with a cover, name, update time and pet names. The
 * cover is a LoadingImage whose download progress is restored from the bean on each bind. A diff
 * callback compares rows by scriptId and carries the old item's download and selection state over
 * to the new item when the content is unchanged. Row taps and the "more" button forward the item's
 * ids to the OnClickListener passed to the constructor, and the "more" button is debounced.
 */
package com.allarel.couplepets.module.petshow.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class MyCreateListAdapter extends BaseQuickAdapter<PetShowBean, BaseViewHolder> {

    /**
     * Time of the last accepted "more" tap. It is shared by every row, so a fast tap on a
     * different row is also ignored.
     */
    public long lastClickedTime;

    public OnClickListener onClickListener;

    public MyCreateListAdapter(OnClickListener onClickListener) {
        super(R.layout.item_my_create_pet_show);
        this.onClickListener = onClickListener;
        // Installs the diff callback, so lists passed through the diff update only the rows whose
        // scriptId or content changed.
        setDiffCallback(new MyCreateDiffCallback());
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PetShowBean item) {
        LoadingImage coverImage = holder.getView(R.id.pet_show_cover);
        Glide.with(coverImage)
                .load(item.cover)
                .placeholder(coverImage.getCurrentBackground())
                .thumbnail(0.2f)
                .into(coverImage);
        // Reset clears whatever progress the recycled view last showed before this item's
        // duration, progress, count and finish state are applied.
        coverImage.reset();
        coverImage.setDownloadDuration(item.downloadDuration);
        coverImage.setDownloadProgress(item.currentProgress, item.currentIndex, false);
        coverImage.setDownloadCount(item.totalCount);
        if (item.isFinish) {
            coverImage.finish();
        }

        holder.setText(R.id.pet_show_name, item.name);

        // updateTime is formatted as a date-time such as "2021.03.05 14:07", in the device's
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        holder.setText(R.id.pet_show_update_date, sdf.format(item.updateTime));

        StringBuilder sb = new StringBuilder();
        sb.append("宠物: ");
        // Names are joined with a trailing space, so ["A", "B"] becomes "宠物: A B ". A null list
        // leaves only the prefix.
        if (item.petNames != null) {
            for (String name : item.petNames) {
                sb.append(name).append(" ");
            }
        }
        holder.setText(R.id.pet_show_pet_name, sb.toString());

        // The cover animation starts before the callback. The position is looked up from the item
        // at tap time rather than captured at bind time, so it follows later list changes.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                coverImage.start();
                onClickListener.onItemClick(item.scriptId, item.suid, getItemPosition(item));
            }

        });

        holder.getView(R.id.pet_show_more).setOnClickListener(v -> {
            long current = System.currentTimeMillis();
            // Taps within 500 ms of the last accepted one are dropped. After an accepted tap at
            // 1000 ms, a tap at 1300 ms is ignored (300 < 500) and one at 1600 ms is accepted.
            if (current - lastClickedTime < 500) {
                return;
            }
            lastClickedTime = current;
            if (onClickListener != null) {
                onClickListener.onMoreBtnClick(item.scriptId, item.cover, item.name, item.petNames, item.suid);
            }
        });
    }

    public static class MyCreateDiffCallback extends DiffUtil.ItemCallback<PetShowBean> {
        private MyCreateDiffCallback() {}

        @Override
        public boolean areItemsTheSame(@NonNull PetShowBean oldItem, @NonNull PetShowBean newItem) {
            // Rows are the same entry when their scriptId matches, whatever else changed.
            return oldItem.scriptId == newItem.scriptId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull PetShowBean oldItem, @NonNull PetShowBean newItem) {
            if (!oldItem.name.equals(newItem.name)) {
                return false;
            }

            if (!oldItem.cover.equals(newItem.cover)) {
                return false;
            }

            if (oldItem.updateTime != newItem.updateTime) {
                return false;
            }

            // Pet names must match in count and in order, so ["A", "B"] against ["B", "A"] counts
            // as changed.
            if (oldItem.petNames.size() != newItem.petNames.size()) {
                return false;
            } else {
                for (int i = 0; i < newItem.petNames.size(); i++) {
                    if (!newItem.petNames.get(i).equals(oldItem.petNames.get(i))) {
                        return false;
                    }
                }
            }

            // When the visible content is equal, no rebind happens. Copying the progress, finish
            // and selection values keeps them on the new object, so a later bind of it shows the
            // same state.
            newItem.downloadDuration = oldItem.downloadDuration;
            newItem.currentProgress = oldItem.currentProgress;
            newItem.currentIndex = oldItem.currentIndex;
            newItem.totalCount = oldItem.totalCount;
            newItem.isFinish = oldItem.isFinish;
            newItem.isSelect = oldItem.isSelect;

            return true;
        }
    }

    public interface OnClickListener {
        /**
         * position is the adapter position of the item at the moment of the tap.
         */
        void onItemClick(long scriptId, long suid, int position);

        void onMoreBtnClick(long scriptId, String cover, String name, List<String> petNames, long suid);
    }
}

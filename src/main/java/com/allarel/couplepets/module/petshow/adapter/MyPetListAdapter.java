/*
 * Lists the user's pets, each with a thumbnail, name and a formatted show count. A tap reports the
 * pet's pid to the OnItemClickListener passed to the constructor. A diff callback keyed on pid
 * limits rebinding to rows whose count, name or thumbnail changed.
 */
package com.allarel.couplepets.module.petshow.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.MyPetShowListData;
import com.allarel.cppets.R;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class MyPetListAdapter extends BaseQuickAdapter<MyPetShowListData.PetShowInfo, BaseViewHolder> {

    public final OnItemClickListener onItemClickListener;

    public MyPetListAdapter(OnItemClickListener onClickListener) {
        super(R.layout.item_my_pet_show_pet);
        this.onItemClickListener = onClickListener;
        // With this callback, diffed updates match rows by pid instead of by object identity.
        setDiffCallback(new MyPetDiffCallback());
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyPetShowListData.PetShowInfo item) {
        ImageView cover = helper.getView(R.id.pet_cover);
        Glide.with(cover)
            .load(item.petThumbCover)
            .thumbnail(0.2f)
            .into(cover);
        helper.setText(R.id.pet_name, item.petName);
        // scriptCount is inserted into the my_pet_show_count string resource with String.format,
        // so that resource must hold a format specifier that fits the count.
        helper.setText(R.id.pet_show_count,
            String.format(helper.itemView.getResources().getString(R.string.my_pet_show_count), item.scriptCount));
        helper.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Only the pid is reported. The listener must look up any other data it needs.
                onItemClickListener.onClick(item.pid);
            }
        });
    }

    public static class MyPetDiffCallback extends DiffUtil.ItemCallback<MyPetShowListData.PetShowInfo> {
        private MyPetDiffCallback() {}

        @Override
        public boolean areItemsTheSame(@NonNull MyPetShowListData.PetShowInfo oldItem, @NonNull MyPetShowListData.PetShowInfo newItem) {
            // Two entries are the same pet when their pid values are equal, even if they are
            // different objects.
            return oldItem.pid == newItem.pid;
        }

        @Override
        public boolean areContentsTheSame(@NonNull MyPetShowListData.PetShowInfo oldItem, @NonNull MyPetShowListData.PetShowInfo newItem) {

            // scriptCount, name and cover are compared, so a change to any of them rebinds
            // the row when the list is updated through the diff.
            if (oldItem.scriptCount != newItem.scriptCount) {
                return false;
            }
            // Objects.equals treats two nulls as equal, so a missing name or thumbnail on both
            // sides does not force a rebind.
            if (!Objects.equals(oldItem.petName, newItem.petName)
                || !Objects.equals(oldItem.petThumbCover, newItem.petThumbCover)) {
                return false;
            }

            return true;
        }
    }

    public interface OnItemClickListener {
        void onClick(long pid);
    }
}

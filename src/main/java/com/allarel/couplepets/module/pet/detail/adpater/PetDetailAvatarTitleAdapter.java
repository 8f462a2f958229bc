/*
 * Shows a single header row titled for pet avatars. It appears once setShow is called and is
 * absent until then. The header's more button hands the list last given to setShow to the
 * OnClickListener's loadMore. The title and click handler are set only when the view is created,
 * because bind does nothing.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allarel.couplepets.model.WallPageBean;
import com.allarel.cppets.databinding.ItemPetDetailPetShowTitleBinding;

import java.util.List;

public class PetDetailAvatarTitleAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    public ItemPetDetailPetShowTitleBinding binding;
    /**
     * Within this class show only goes from false to true, so once the header appears it stays.
     */
    public boolean show = false;
    public List<WallPageBean> data;
    public OnClickListener onClickListener;

    public PetDetailAvatarTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return show ? 1 : 0;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_TITLE;
    }

    @Override
    public int getItemCount() {
        return show ? 1 : 0;
    }

    public void setBinding(ItemPetDetailPetShowTitleBinding binding) {
        this.binding = binding;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShow(List<WallPageBean> datas) {
        show = true;
        this.data = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view creation replaces the binding, overwriting anything given through setBinding.
        binding = ItemPetDetailPetShowTitleBinding.inflate(LayoutInflater.from(context));
        binding.morePetShow.setOnClickListener(v -> {
            if (onClickListener != null) {
                // data is read at click time, so a later setShow call changes what loadMore
                // receives.
                onClickListener.loadMore(data);
            }
        });
        binding.tvTitle.setText("宠物头像");
        return new ViewHolder(binding.getRoot());
    }

    public interface OnClickListener{
        void loadMore(List<WallPageBean> datas);
    }
}

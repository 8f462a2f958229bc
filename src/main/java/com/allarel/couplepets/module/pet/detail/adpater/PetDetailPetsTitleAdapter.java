/*
 * Provides a single header row for the pets section; its batch icon asks a listener to switch the
 * pets shown. setShow makes the row exist or not (count 1 or 0) and refreshes the view. Binding
 * does nothing, because the click handler is set once when the row is created.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allarel.cppets.databinding.ItemPetDetailPetsTitleBinding;

public class PetDetailPetsTitleAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    public boolean show = false;
    public OnClickListener onClickListener;
    public ItemPetDetailPetsTitleBinding binding;

    public PetDetailPetsTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return show ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return show ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //NOOP
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Setting show to false removes the row, because both count methods then return 0.
     */
    public void setShow(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemPetDetailPetsTitleBinding.inflate(LayoutInflater.from(context));
        // The onClickListener field is read at click time, so a listener set after the row is
        // created still receives the tap.
        binding.ivPetBatch.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.switchPets();
            }
        });

        return new ViewHolder(binding.getRoot());
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_TITLE;
    }

    public interface OnClickListener {

        void switchPets();
    }
}

/*
 * Supplies a single header row for the pet-show section; its "more" button asks a listener to load
 * more items for a pet id and an sid. setShow adds or removes the row (count 1 or 0), stores the
 * two ids and refreshes. onCreateViewHolder inflates the binding and wires the button, and binding
 * does nothing because the row has no per-position content.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allarel.cppets.databinding.ItemPetDetailPetShowTitleBinding;

public class PetDetailPetShowTitleAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    public boolean show = false;
    public OnClickListener onClickListener;
    public long petPid;
    public int sid;
    public ItemPetDetailPetShowTitleBinding binding;

    public PetDetailPetShowTitleAdapter(Context context) {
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

    public void setShow(boolean show, long petPid, int sid) {
        this.show = show;
        this.petPid = petPid;
        this.sid = sid;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call replaces the binding field, so it always refers to the most recently created
        // header.
        binding = ItemPetDetailPetShowTitleBinding.inflate(LayoutInflater.from(context));
        // petPid and sid are read when the button is clicked, not when the view is created, so the
        // ids from the latest setShow are used. The int sid is widened to long for the scriptId
        // parameter.
        binding.morePetShow.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.loadMore(petPid, sid);
            }
        });
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_TITLE;
    }

    public interface OnClickListener {
        void loadMore(long petPid, long scriptId);
    }
}

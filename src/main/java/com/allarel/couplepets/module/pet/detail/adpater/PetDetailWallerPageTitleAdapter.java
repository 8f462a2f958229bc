/*
 * Shows a single header row for the wallpaper section. It reuses the pet-show title layout, sets a
 * fixed title text and passes its stored wallpaper list to a listener when "more" is tapped.
 * setShow stores the list, turns the row on and refreshes the view. Once shown, the row stays
 * visible: no method here sets show back to false.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allarel.couplepets.model.WallPageBean;
import com.allarel.cppets.databinding.ItemPetDetailPetShowTitleBinding;

import java.util.List;

public class PetDetailWallerPageTitleAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    public boolean show = false;
    public OnClickListener onClickListener;
    public ItemPetDetailPetShowTitleBinding binding;
    public List<WallPageBean> data;

    public PetDetailWallerPageTitleAdapter(Context context) {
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

    /**
     * Any binding set here is replaced when onCreateViewHolder inflates a new header.
     */
    public void setBinding(ItemPetDetailPetShowTitleBinding binding) {
        this.binding = binding;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShow(List<WallPageBean> data) {
        // show is set to true on every call, whatever the list holds, so a null or empty list
        // still shows the header.
        show = true;
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemPetDetailPetShowTitleBinding.inflate(LayoutInflater.from(context));
        // data is read at click time, so the listener receives the list from the latest setShow
        // call, which may be null.
        binding.morePetShow.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.loadMore(data);
            }
        });
        // The title text is set once, when the row is created, because binding does nothing for
        // this row.
        binding.tvTitle.setText("宠物壁纸");
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_TITLE;
    }

    public interface OnClickListener {

        void loadMore(List<WallPageBean> data);
    }
}

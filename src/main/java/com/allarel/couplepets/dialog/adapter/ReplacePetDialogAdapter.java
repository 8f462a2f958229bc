/*
 * List adapter that binds each pet entry to a row showing its name and an image loaded through the
 * given Glide request manager. Taps on the row and on its close view are forwarded, with the bound
 * item, to one optional listener.
 */
package com.allarel.couplepets.dialog.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.PetReplaceBean;
import com.allarel.cppets.R;

import org.jetbrains.annotations.NotNull;

public class ReplacePetDialogAdapter extends BaseQuickAdapter<PetReplaceBean, BaseViewHolder> {

    /**
     * Supplied by the caller so that image loads follow that caller's lifecycle.
     */
    public final RequestManager requestManager;
    public OnItemClickListener onItemClickListener;

    public ReplacePetDialogAdapter(RequestManager requestBuilder) {
        super(R.layout.item_pet_replace);
        requestManager = requestBuilder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PetReplaceBean item) {
        holder.setText(R.id.petName, item.getPetName());
        requestManager.load(item.getPetImage()).into((ImageView) holder.getView(R.id.petImg));

        // Listeners are set again on every bind so each click reports the item now shown in this
        // recycled row; the listener field is read at click time, so it may be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickReplace(item);
            }
        });
        holder.getView(R.id.close).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickClose(item);
            }
        });
    }

    public interface OnItemClickListener {
        void onClickClose(PetReplaceBean item);
        void onClickReplace(PetReplaceBean item);
    }

}

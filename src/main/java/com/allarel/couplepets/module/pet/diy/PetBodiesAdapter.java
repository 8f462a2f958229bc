/*
 * Shows pet body choices as a grid of square covers, each a third of the screen width less 40dp,
 * with a lock overlay on items that are neither owned nor free (petGetType 0). A single selection
 * is tracked in lastClickPetBody. Clicks on unlocked items move the highlight and notify the
 * listener. Clicks on locked items are throttled to one per 500ms and forwarded as unlock
 * requests. setDiffNewData marks the first available item as the default selection before
 * PetBodiesDiffCallback diffs the new list.
 */
package com.allarel.couplepets.module.pet.diy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.PetBody;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PetBodiesAdapter extends BaseQuickAdapter<PetBody, BaseViewHolder> {

    //cover 封面
    public final int coverWidth;
    /**
     * Optional; without it, clicks still move the highlight, but item flags are not set and
     * setDiffNewData records no default selection, so register it before supplying data.
     */
    public OnPetBodyClickedListener onPetBodyClickedListener;
    /**
     * Packed ARGB colors as signed ints; convert picks one at random as each cover's background
     * behind the loading image.
     */
    public static final int[] BACKGROUND = {-1508620, -1512968, -595991, -527130, -4200961};
    /**
     * The currently selected item, compared by reference so its highlight and flag can be cleared
     * when another item is chosen.
     */
    public PetBody lastClickPetBody;
    /**
     * Milliseconds of the last forwarded unlock click; the initial 0 lets the first click through.
     */
    public long lastClickedTime = 0L;

    private void itemClick(BaseViewHolder holder, PetBody item) {
        // Lock state is read from the overlay's visibility, so it follows whatever convert last
        // bound rather than rechecking the model.
        if(holder.getView(R.id.lock_cover).getVisibility() == View.VISIBLE){
            unlockClick(item);
            return;
        }
        if (lastClickPetBody != null && lastClickPetBody != item) {
            // The old item's row may be scrolled off screen, giving a null view; its model flag is
            // still cleared so the next bind draws it unselected.
            View viewByPosition = getViewByPosition(getItemPosition(lastClickPetBody), R.id.pet_body_selector);
            if(viewByPosition != null){
                viewByPosition.setSelected(false);
            }
            lastClickPetBody.setSelected(false);
        }
        holder.getView(R.id.pet_body_selector).setSelected(true);
        if (onPetBodyClickedListener != null) {
            // The model flag is set only when a listener exists, although the view highlight above
            // is always set.
            item.setSelected(true);
            onPetBodyClickedListener.onSelected(item);
        }
        lastClickPetBody = item;
    }


    private void unlockClick(PetBody item) {
        // Example: clicks at 1000ms and 1400ms differ by 400, which is at most 500, so the second
        // only shows the toast.
        if(System.currentTimeMillis() - lastClickedTime <= 500){
            ToastUtils.show("点击太快了,休息一下再点吧");
            return;
        }
        if (onPetBodyClickedListener != null) {
            onPetBodyClickedListener.onUnlockClicked(item);
            // The timestamp advances only when the click was actually forwarded.
            lastClickedTime = System.currentTimeMillis();
        }
    }



    private void convertEvent(BaseViewHolder holder, PetBody item) {
        // Listeners capture this bind's holder and item; convert calls this on every bind, so they
        // are replaced when the row is rebound.
        holder.itemView.setOnClickListener(v -> itemClick(holder, item));
        holder.getView(R.id.pet_body_selector).setOnClickListener(v -> itemClick(holder, item));
    }

    public PetBodiesAdapter(Context context) {
        super(R.layout.item_pet_bodies);
        setDiffCallback(new PetBodiesDiffCallback());
        // Example: 1080px screen, 40dp = 120px at density 3: (1080 - 120) / 3 = 320px; integer
        // division drops any remainder.
        coverWidth = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(40)) / 3;
    }

    @Override
    public void onItemViewHolderCreated(@NotNull BaseViewHolder viewHolder, int viewType) {
        View petBodyCover = viewHolder.getView(R.id.pet_body_cover);
        ViewGroup.LayoutParams layoutParams = petBodyCover.getLayoutParams();
        // Runs once per new holder, making the cover square at the computed width.
        layoutParams.width = layoutParams.height = coverWidth;
        petBodyCover.setLayoutParams(layoutParams);
    }

    @Override
    public void setDiffNewData(@Nullable List<PetBody> list, @Nullable Runnable commitCallback) {
        //设置默认选中
        if (list != null) {
            for (PetBody petBody: list) {
                // Skips locked items, so the default is the first free or owned item; if none
                // qualifies, nothing is selected.
                if(petBody.getPetGetType() != 0 && !petBody.isPetHave()){
                    continue;
                }
                petBody.setSelected(true);
                if (onPetBodyClickedListener != null) {
                    lastClickPetBody = petBody;
                    onPetBodyClickedListener.onSelected(petBody);
                }
                break;
            }
        }

        super.setDiffNewData(list, commitCallback);
    }

    public void setOnPetBodyClickedListener(OnPetBodyClickedListener onPetBodyClickedListener) {
        this.onPetBodyClickedListener = onPetBodyClickedListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PetBody item) {
        holder.getView(R.id.pet_body_selector).setSelected(item.isSelected());

        ImageView petBodyCover = (ImageView) holder.getView(R.id.pet_body_cover);
        // Chosen again on each bind, so a rebound row may change its background color.
        petBodyCover.setBackgroundColor(BACKGROUND[(int) (Math.random() * BACKGROUND.length)]);
        // Glide shows a 30%-size thumbnail first, then the full image.
        Glide.with(petBodyCover)
                .load(item.getPetFullImage())
                .thumbnail(0.3F)
                .into(petBodyCover);
        holder.setText(R.id.pet_body_title, item.getPetName());
        // This overlay visibility is what itemClick later uses to tell locked from unlocked.
        if(item.isPetHave() || item.getPetGetType() == 0)
            holder.setVisible(R.id.lock_cover, false);
        else
            holder.setVisible(R.id.lock_cover, true);
        convertEvent(holder, item);
    }

    public interface OnPetBodyClickedListener {
        void onSelected(PetBody petBody);

        void onUnlockClicked(PetBody petBody);
    }


    /**
     * Items match by pid. Contents compare ownership, name, image, res and price, not the selected
     * flag, so a selection change alone is not rebound by the diff. The old item's name, image and
     * res must be non-null, since equals is called on them.
     */
    public static class PetBodiesDiffCallback extends DiffUtil.ItemCallback<PetBody> {

        private PetBodiesDiffCallback() {}

        @Override
        public boolean areItemsTheSame(@NonNull PetBody oldItem, @NonNull PetBody newItem) {
            return oldItem.getPid() == newItem.getPid();
        }

        @Override
        public boolean areContentsTheSame(@NonNull PetBody oldItem, @NonNull PetBody newItem) {
            if (oldItem.isPetHave() != newItem.isPetHave()) {
                return false;
            }
            if (!oldItem.getPetName().equals(newItem.getPetName())) {
                return false;
            }
            if (!oldItem.getPetImage().equals(newItem.getPetImage())) {
                return false;
            }

            if (!oldItem.getPetRes().equals(newItem.getPetRes())) {
                return false;
            }
            return oldItem.getPetPrice() == newItem.getPetPrice();
        }
    }
}

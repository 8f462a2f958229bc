/*
 * Shows pet shows as a grid of square cover cards with titles and an optional selection checkbox.
 * Covers are LoadingImage views whose download state is restored from each bean on bind. Taps on
 * the cover or checkbox reach the OnPetShowClickListener only when the cover is not mid-download
 * or is in its retry state. A diff callback matches items by scriptId and copies download and
 * selection state onto new items whose cover and name are unchanged. Item ids are the scriptId,
 * shifted by one position when a header sits in front of the items.
 */
package com.allarel.couplepets.module.petshow.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;

import org.jetbrains.annotations.NotNull;

public class PetShowListAdapter extends BaseQuickAdapter<PetShowBean, BaseViewHolder> {

    public final OnPetShowClickListener listener;
    /**
     * Edit mode shows the per-item checkbox. It is read during binding only.
     */
    public boolean isEdit = false;

    /**
     * When true, adapter position 0 is taken by a header, and item positions are offset by one in
     * getItemId.
     */
    public boolean hasHeader = false;

    public PetShowListAdapter(OnPetShowClickListener onClickListener) {
        super(R.layout.item_pet_show);
        this.listener = onClickListener;
        setDiffCallback(new PetShowDiffCallback());
    }

    public PetShowListAdapter(OnPetShowClickListener onClickListener, boolean headerAdjacent) {
        this(onClickListener);
        // The header flag is set after the delegated constructor runs, so it is in place before
        // any ids are requested.
        hasHeader = headerAdjacent;
        setDiffCallback(new PetShowDiffCallback());
    }

    @NonNull
    private LoadingImage renderCover(@NotNull BaseViewHolder helper, PetShowBean item) {
        LoadingImage coverImage = helper.getView(R.id.pet_show_cover);
        Glide.with(coverImage)
            .load(item.cover)
            .placeholder(coverImage.getCurrentBackground())
            .thumbnail(0.2f)
            .into(coverImage);
        // Clears the recycled view's previous progress before this item's download values are
        // applied, so one row's progress never leaks into another.
        coverImage.reset();
        coverImage.setDownloadDuration(item.downloadDuration);
        coverImage.setDownloadProgress(item.currentProgress, item.currentIndex, false);
        coverImage.setDownloadCount(item.totalCount);
        if (item.isFinish) {
            coverImage.finish();
        }
        return coverImage;
    }

    @Override
    public void onItemViewHolderCreated(@NotNull BaseViewHolder viewHolder, int viewType) {
        View cardView = viewHolder.getView(R.id.cover_card);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        // Three square cards fill the screen width minus 40 dp of spacing. With a 1080 px screen
        // and dp2px(40) giving 120, each card is (1080 - 120) / 3 = 320 px on a side.
        params.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 3;
        params.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 3;
        cardView.setLayoutParams(params);
    }

    @Override
    public long getItemId(int position) {
        // Shifts the position past the header, so the header maps to -1 and the first item maps to
        // index 0.
        if (hasHeader) {
            position--;
        }

        if (position == -1) {
            // The header gets id 0. Each item gets its scriptId as its id.
            return 0;
        } else {
            return getData().get(position).scriptId;
        }
    }

    /**
     * Only the flag changes here. The checkboxes appear or disappear as rows are next bound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PetShowBean item) {
        LoadingImage coverImage = renderCover(helper, item);
        helper.setText(R.id.pet_show_title, item.name);
        coverImage.setOnClickListener(v -> {
            // Taps during an active download are ignored unless the cover is in its retry state,
            // so a failed download can be started again.
            if (coverImage.isRetry() || !coverImage.isInProgress()) {
                if (listener != null) {
                    listener.onClick(item.scriptId, item.suid, getItemPosition(item));
                }
            }
        });

        CheckBox checkBox = helper.getView(R.id.cb_script);
        // The checkbox repeats the cover's guard and callback, so selecting in edit mode goes
        // through the same listener.
        checkBox.setOnClickListener(v -> {
            if (coverImage.isRetry() || !coverImage.isInProgress()) {
                if (listener != null) {
                    listener.onClick(item.scriptId, item.suid, getItemPosition(item));
                }
            }
        });

        if (isEdit) {
            checkBox.setVisibility(View.VISIBLE);
            // The selection is shown through the view's selected state, taken from item.isSelect.
            checkBox.setSelected(item.isSelect);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    public static class PetShowDiffCallback extends DiffUtil.ItemCallback<PetShowBean> {
        private PetShowDiffCallback() {}

        @Override
        public boolean areItemsTheSame(@NonNull PetShowBean oldItem, @NonNull PetShowBean newItem) {
            return oldItem.scriptId == newItem.scriptId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull PetShowBean oldItem, @NonNull PetShowBean newItem) {

            // Only the cover and name decide whether a row's content changed.
            if (!oldItem.cover.equals(newItem.cover)) {
                return false;
            }

            if (!oldItem.name.equals(newItem.name)) {
                return false;
            }

            // For unchanged rows, the old item's download progress, finish and selection values
            // move to the new object, so later binds keep showing them.
            newItem.downloadDuration = oldItem.downloadDuration;
            newItem.currentProgress = oldItem.currentProgress;
            newItem.currentIndex = oldItem.currentIndex;
            newItem.totalCount = oldItem.totalCount;
            newItem.isFinish = oldItem.isFinish;
            newItem.isSelect = oldItem.isSelect;

            return true;
        }
    }

    public interface OnPetShowClickListener {
        void onClick(long scriptId, long suid, int position);
    }
}

/*
 * Binds pet rows for a selection list and keeps selection state on each PetBean (isChoice,
 * choiceNum) plus counters in the adapter. convert wires both the check box and the whole row to
 * select. select enforces the MAX_SELECTED limit, reports each removal, addition and new count to
 * the listener, and then flips the item's flag. With a limit of 2, a full list rejects new picks
 * with a toast; with any other limit, the pick tracked at lastSelectedPosition is swapped out for
 * the new one.
 */
package com.allarel.couplepets.module.petshow.edit.petselect;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.PetBean;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * @describe 选择宠物列表
 */
public class PetSelectAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {

    public OnSelectedChangeListener onSelectedChangeListener;
    /**
     * Default limit of 2, changed through setMaxSelected; select compares selectedCount to it with
     * ==, not >=.
     */
    public int MAX_SELECTED = 2;
    public int selectedCount = 0;
    // 只处理 maxSelected == 1
    public int lastSelectedPosition;      // 上一个已选个宠物的 Position，只用于单宠物
    /**
     * With a limit of 1, a deselected pet's choiceNum is kept here and given to the next picked
     * pet instead of the counter value.
     */
    public int alreadySelected = -1;      // 单宠物模式下记录取消选中宠物的序号


    public PetSelectAdapter(OnSelectedChangeListener onSelectedChangeListener) {
        super(R.layout.item_pet_select);
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    /**
     * @param maxSelected 最多选择 X 只宠物
     */
    public void setMaxSelected(int maxSelected) {
        MAX_SELECTED = maxSelected;
    }

    public int getMaxSelected() {
        return MAX_SELECTED;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PetBean item) {

        ImageView petCover = holder.getView(R.id.pet_cover);
        ImageLoader.with(petCover.getContext())
                .load(item.petThumbCover)
                .into(petCover);

        holder.setText(R.id.pet_name, item.petName);

        CheckBox checkBox = holder.getView(R.id.select_box);
        // The checked look comes from the view's selected state, driven by item.isChoice rather
        // than the CheckBox checked flag.
        checkBox.setSelected(item.isChoice);
        checkBox.setOnClickListener(v -> select(item, checkBox));
        holder.itemView.setOnClickListener(v -> select(item, checkBox));
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }


    public void setLastSelectedPosition(int position) {
        this.lastSelectedPosition = position;
    }

    public interface OnSelectedChangeListener {
        void onSelect(PetBean item);

        void onChange(int selectedCount);

        void onDelete(PetBean item);
    }

    private void select(PetBean item, CheckBox checkBox) {
        if (selectedCount == MAX_SELECTED && !item.isChoice) {
            if (MAX_SELECTED == 2) {
                ToastUtils.show("最多只能选择两只宠物哦~");
                return;
            } else {
                // 单宠物逻辑
                // 1、取消上一个选中的宠物
                PetBean preSelectedPet = getItem(lastSelectedPosition);
                preSelectedPet.isChoice = false;
                // The view lookup uses the data index plus one; a null result means that row is
                // not on screen, and only the bean is updated.
                CheckBox preCheckBox = (CheckBox) getViewByPosition(lastSelectedPosition + 1, R.id.select_box);
                if (preCheckBox != null) {
                    preCheckBox.setSelected(false);
                }
                if (onSelectedChangeListener != null) {
                    onSelectedChangeListener.onDelete(preSelectedPet);
                    // Reset only when a listener exists; without one the old index stays.
                    lastSelectedPosition = -1;
                }
                selectedCount--;
            }
        }

        if (item.isChoice) {
            selectedCount--;
            this.alreadySelected = MAX_SELECTED == 1 ? item.choiceNum : -1;

            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onDelete(item);
                lastSelectedPosition = -1;
            }

        } else {
            // Numbers picks in order: the first gets 1, the second 2.
            item.choiceNum = ++selectedCount;
            if (alreadySelected != -1) {
                item.choiceNum = alreadySelected;
            }

            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelect(item);
                // Stored as the data index of the new pick so the single-pet swap above can find
                // it next time.
                lastSelectedPosition = getItemPosition(item);
            }
        }
        // The flag flips only after the listener calls, so onSelect and onDelete see the item's
        // state from before the tap.
        checkBox.setSelected(!item.isChoice);
        item.isChoice = !item.isChoice;

        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onChange(selectedCount);
        }
    }
}

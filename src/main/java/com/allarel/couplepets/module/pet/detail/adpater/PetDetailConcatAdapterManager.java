/*
 * Keeps a ConcatAdapter and a parallel list of the same section adapters in the same order, and
 * works out positions and span sizes from each section's reported size. Adding and removing go
 * through this class so the two stay in step. getRealPetShowPosition maps a position inside the
 * pet show section to a list position. getSpanSize chooses 1 or 3 spans for a list position by the
 * type of the section it falls in.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PetDetailConcatAdapterManager {

    public ConcatAdapter concatAdapter = new ConcatAdapter();

    public final ArrayList<PetDetailBaseAdapter<? extends RecyclerView.ViewHolder>> baseAdapters = new ArrayList<>();

    public void addAdapter(PetDetailBaseAdapter<? extends RecyclerView.ViewHolder> adapter) {
        concatAdapter.addAdapter(adapter);
        baseAdapters.add(adapter);
    }

    public void clear() {
        // Creates a new ConcatAdapter instead of emptying the old one, so a RecyclerView that
        // still holds the old one has to be given getConcatAdapter again.
        concatAdapter = new ConcatAdapter();
        baseAdapters.clear();
    }

    public List<PetDetailBaseAdapter<? extends RecyclerView.ViewHolder>> getAdapters() {
        // Returns the live list itself, not a copy.
        return baseAdapters;
    }

    public ConcatAdapter getConcatAdapter() {
        return concatAdapter;
    }

    /**
     * 获取petshow在整个列表中的位置
     *
     * @param position 在petshow adapter中的位置
     * @return 在整个列表中的位置，没有petshow adapter时返回-1
     */
    public int getRealPetShowPosition(int position) {
        int adapterPositionStart = 0;

        int petShowIndex = -1;
        for (PetDetailBaseAdapter<? extends RecyclerView.ViewHolder> adapter : baseAdapters) {
            if (adapter instanceof PetDetailPetShowListAdapter) {
                petShowIndex = baseAdapters.indexOf(adapter);

                break;
            }
        }

        if (petShowIndex != -1) {

            // Example: if sections sized 1, 1 and 3 come before the pet show section at index 3,
            // the start is 5, so position 2 maps to 7.
            for (int i = 0; i < petShowIndex; i++) {
                adapterPositionStart += baseAdapters.get(i).getAdapterSizeInWrapperAdapter();
            }
            return adapterPositionStart + position;
        } else {
            return -1;
        }
    }

    /**
     * @param position ConcatAdapter中的位置，按其所属adapter的类型决定spanSize
     * @return spanSize
     */
    public int getSpanSize(int position) {
        List<Integer> itemCounts = new ArrayList<>();
        // itemCounts holds running totals, each the exclusive end of a section. For example, sizes
        // 1, 1 and 3 give 1, 2 and 5.
        for (int i = 0; i < baseAdapters.size(); i++) {
            int adapterSize = baseAdapters.get(i).getAdapterSizeInWrapperAdapter();
            if (i != 0) {
                itemCounts.add(itemCounts.get(i - 1) + adapterSize);
            } else {
                itemCounts.add(adapterSize);
            }
        }
        int rootPosition = 0;
        for (int i = 0; i < itemCounts.size(); i++) {

            // Picks the first section whose running total is greater than position. With totals 1,
            // 2 and 5, position 3 falls in section 2. A position at or past the last total leaves
            // rootPosition at 0.
            if (position < itemCounts.get(i)) {
                rootPosition = i;
                break;
            }

        }

        if (baseAdapters.isEmpty()) {
            return 1;
        }

        int adapterType = baseAdapters.get(rootPosition).getAdapterType();

        // Pet show, pet, wallpaper and avatar sections take one span each. Every other type takes
        // 3.
        return adapterType == PetDetailBaseAdapter.PetMainAdapterType.PET_SHOW || adapterType == PetDetailBaseAdapter.PetMainAdapterType.PET || adapterType == PetDetailBaseAdapter.PetMainAdapterType.WALLER_PAGE
                || adapterType == PetDetailBaseAdapter.PetMainAdapterType.AVATAR ? 1 : 3;
    }

    public void notifyDataSetChanged() {
        concatAdapter.notifyDataSetChanged();
    }


    public void removeAdapter(PetDetailBaseAdapter<? extends RecyclerView.ViewHolder> adapter) {
        concatAdapter.removeAdapter(adapter);
        baseAdapters.remove(adapter);
    }


    public void addAdapter(int position, PetDetailBaseAdapter<? extends RecyclerView.ViewHolder> adapter) {
        // An out-of-range index is logged and ignored. A position equal to the current size
        // appends.
        if (position < 0 || position > baseAdapters.size()) {
            LogUtils.e("数组越界了");
            return;
        }

        concatAdapter.addAdapter(position, adapter);
        baseAdapters.add(position, adapter);
    }
}

/*
 * Keeps one shared ConcatAdapter for the pet home list, along with an ArrayList that mirrors the
 * section adapters added to it in the same order. Callers add, insert, remove and clear sections
 * only through this class, so both collections stay aligned. getSpanSize depends on that shared
 * order to map a flat list position back to the section that owns it. changeOnePetData and
 * getAllPetGroupAdapter search the mirror list by each adapter's reported type, and getInstance
 * returns one instance for the whole process.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.utils.LogUtil;
import com.allarel.couplepets.model.PetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class PetConcatAdapterManager {

    public final String TAG = "PetConcatAdapterManager";

    /**
     * Holds the adapters in the same order as concatAdapter. getAdapters returns this live list,
     * so changing it directly breaks the alignment with the ConcatAdapter.
     */
    public final ArrayList<PetMainBaseAdapter<? extends RecyclerView.ViewHolder>> petMainBaseAdapters = new ArrayList<>();

    public final ConcatAdapter concatAdapter = new ConcatAdapter();

    /**
     * Uses the holder-class idiom: the JVM initializes this nested class, and so builds the single
     * instance, only on the first getInstance call.
     */
    public static class PetConcatAdapterManagerHolder {
        public final static PetConcatAdapterManager instance = new PetConcatAdapterManager();
    }

    public static PetConcatAdapterManager getInstance() {
        return PetConcatAdapterManagerHolder.instance;
    }

    public void addAdapter(PetMainBaseAdapter<? extends RecyclerView.ViewHolder> petMainBaseAdapter) {
        concatAdapter.addAdapter(petMainBaseAdapter);
        petMainBaseAdapters.add(petMainBaseAdapter);
    }

    public void changeOnePetData(PetBean petBean) {
        for (PetMainBaseAdapter<? extends RecyclerView.ViewHolder> v : petMainBaseAdapters) {
            // Adapters reporting either group type are cast to PetMainPetGroupAdapter. Any adapter
            // returning those types must be one, or the cast throws ClassCastException.
            if (v.getAdapterType() == PetMainBaseAdapter.PetMainAdapterType.PET_GROUP_ALL || v.getAdapterType() == PetMainBaseAdapter.PetMainAdapterType.PET_GROUP) {
                ((PetMainPetGroupAdapter) v).changeOne(petBean);

            }
        }
    }


    public void clear() {
        ListIterator<PetMainBaseAdapter<? extends RecyclerView.ViewHolder>> iterator = petMainBaseAdapters.listIterator();
        // Removing through the iterator rather than the list avoids a
        // ConcurrentModificationException while the loop is still walking the list.
        while (iterator.hasNext()) {
            PetMainBaseAdapter<? extends RecyclerView.ViewHolder> next = iterator.next();
            concatAdapter.removeAdapter(next);
            iterator.remove();
        }
    }


    public List<PetMainBaseAdapter<? extends RecyclerView.ViewHolder>> getAdapters() {
        return petMainBaseAdapters;
    }

    public PetMainBaseAdapter<? extends RecyclerView.ViewHolder> getAllPetGroupAdapter() {
        for (PetMainBaseAdapter<? extends RecyclerView.ViewHolder> v : petMainBaseAdapters) {
            // Returns the first match in insertion order, or null when no adapter reports
            // PET_GROUP_ALL.
            if (v.getAdapterType() == PetMainBaseAdapter.PetMainAdapterType.PET_GROUP_ALL) {
                return v;
            }
        }
        return null;
    }

    public ConcatAdapter getConcatAdapter() {
        return concatAdapter;
    }


    /**
     * 获取spanSize
     *
     * @param pos 总body  pos
     * @return spanSize
     */
    public int getSpanSize(int pos) {
        // Builds running totals of each section's getAdapterSizeInWrapperAdapter, which must equal
        // that section's item count in the ConcatAdapter for positions to line up. With sizes 1, 1
        // and 6 the totals are 1, 2 and 8, so pos 5 lands in the third section because 8 is the
        // first total above 5.
        List<Integer> sizes = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < petMainBaseAdapters.size(); i++) {
            int size = petMainBaseAdapters.get(i).getAdapterSizeInWrapperAdapter();
            if (i == 0) {
                sizes.add(size);
            } else {
                sizes.add(sizes.get(i - 1) + size);
            }
        }

        for (int i = 0; i < sizes.size(); i++) {
            if (pos < sizes.get(i)) {
                index = i;
                break;
            }
        }
        int adapterType = petMainBaseAdapters.get(index).getAdapterType();

        // The listed section types get a span of 3, and every other type gets a span of 1.
        switch (adapterType) {
            case PetMainBaseAdapter.PetMainAdapterType.PET_GROUP_HEAD:
            case PetMainBaseAdapter.PetMainAdapterType.PET_GROUP_AD:
            case PetMainBaseAdapter.PetMainAdapterType.BANNER:
            case PetMainBaseAdapter.PetMainAdapterType.GIFT_ENTER:
            case PetMainBaseAdapter.PetMainAdapterType.PET_GROUP_POPULAR:
            case PetMainBaseAdapter.PetMainAdapterType.SHORT_CUT:
                return 3;
            default:
                return 1;
        }
    }


    /**
     * 刷新全部
     */
    public void notifyDataSetChanged() {
        //noinspection DataFlowIssue
        concatAdapter.notifyDataSetChanged();
    }

    /**
     * 移除一个adapter
     */
    public void removeAdapter(PetMainBaseAdapter<? extends RecyclerView.ViewHolder> adapter) {
        // Removes the adapter from both collections so the mirror list stays in step with the
        // ConcatAdapter.
        concatAdapter.removeAdapter(adapter);
        petMainBaseAdapters.remove(adapter);
    }

    /**
     * 增加adapter 指定位置
     */
    public void addAdapter(int pos, PetMainBaseAdapter<? extends RecyclerView.ViewHolder> adapter) {
        // pos may equal size, which appends at the end. Any pos outside 0..size is only logged,
        // and neither collection changes.
        if (pos >= 0 && pos <= petMainBaseAdapters.size()) {
            concatAdapter.addAdapter(pos, adapter);
            petMainBaseAdapters.add(pos, adapter);
        } else {
            LogUtil.e(TAG, "数组越界了");
        }
    }
}

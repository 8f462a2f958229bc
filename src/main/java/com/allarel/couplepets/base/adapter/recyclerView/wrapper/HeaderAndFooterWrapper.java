/*
 * Wraps another RecyclerView adapter and appends footer views after its items. Positions below the
 * inner count go to the inner adapter; the rest map to mFootViews by their offset past that count.
 */
package com.allarel.couplepets.base.adapter.recyclerView.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the inner adapter's items followed by the added footer views. Footer view types start at
 * BASE_ITEM_TYPE_FOOTER so they never clash with the inner adapter's types.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int BASE_ITEM_TYPE_FOOTER = 200000;

    @SuppressWarnings("rawtypes")
    public final RecyclerView.Adapter mInnerAdapter;
    public final List<View> mFootViews = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }

    public int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getRealItemCount()) {
            // Each footer gets its own type: with 10 inner items, position 11 gives 200000 + 11 -
            // 10 = 200001, the second footer.
            return BASE_ITEM_TYPE_FOOTER + position - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            // Reverses the type offset to find the footer, so type 200001 gives mFootViews index
            // 1; the footer view itself becomes the holder's item view.
            return new ViewHolder(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer views are built beforehand, so footer positions have nothing to bind.
        if (position < getRealItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // addFootView sends no notify, so a footer added after the wrapper is attached shows only
        // after the next change notification.
        return getRealItemCount() + mFootViews.size();
    }
}

/*
 * Turns a MultiItemTypeAdapter into a one-layout adapter by registering a single delegate that
 * accepts every item and hands binding to the subclass's convert.
 */
package com.allarel.couplepets.base.adapter.recyclerView;

import android.content.Context;

import com.allarel.couplepets.base.adapter.recyclerView.base.ItemViewDelegate;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;

/**
 * Single-type adapter: every item uses layoutId and is bound by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId) {
        super(context);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this delegate accepts every item it always gets view type 0, and a
                // delegate added later would never be chosen.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The qualified this is required; a plain convert here would call the delegate's
                // own method and recurse forever.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    public abstract void convert(ViewHolder holder, T t, int position);
}

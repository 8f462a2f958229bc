/*
 * Wraps one row view and caches each findViewById result in mViews, so repeated binds of a
 * recycled holder look up each view once. The setter helpers fetch through that cache and change a
 * single property.
 */
package com.allarel.couplepets.base.adapter.recyclerView.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that caches the views looked up by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null lookup is stored too, but it reads back as a miss, so an id missing from this row
        // is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view class fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        // If viewId is not in this row, getView returns null and this line throws
        // NullPointerException.
        textView.setText(text);
    }

    public void setText(int viewId, int stringResId) {
        TextView textView = getView(viewId);
        textView.setText(stringResId);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}

/*
 * Base RecyclerView adapter that keeps its items in mDatas and leaves layout and binding to the
 * registered delegates. getItemViewType picks a delegate index, onCreateViewHolder inflates that
 * delegate's layout, and onBindViewHolder passes the item to the same delegate's convert.
 * Delegates have to be registered before the list is shown, since their order decides each view
 * type.
 */
package com.allarel.couplepets.base.adapter.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.adapter.recyclerView.base.ItemViewDelegate;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. The view type of an item is the index of the first
 * delegate that takes it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context mContext;
    public List<T> mDatas = new ArrayList<>();
    public List<ItemViewDelegate<T>> mItemViewDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mItemViewDelegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mItemViewDelegates.size(); i++) {
            if (mItemViewDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // An item that no delegate accepts makes the adapter throw rather than show a wrong row.
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the delegate index from getItemViewType, so one delegate supplies both the
        // layout and, later, the binding.
        int layoutId = mItemViewDelegates.get(viewType).getItemViewLayoutId();
        // Inflating against parent with attachToRoot false keeps the item XML's layout params and
        // leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        onViewHolderCreated(holder, itemView);
        return holder;
    }

    /**
     * Called once per new holder, before its first bind.
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder's own view type chooses the delegate, and it is the same delegate that
        // inflated this holder's layout.
        mItemViewDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void add(T data) {
        mDatas.add(data);
        // Every change redraws the whole list, so after addAll every row is rebound, not only the
        // new ones.
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}

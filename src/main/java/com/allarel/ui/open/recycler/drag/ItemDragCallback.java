/*
 * Receives the drag events that ItemTouchCallback forwards from ItemTouchHelper: moves with
 * adapter positions, per-frame drawing of the dragged child, selection changes and the final view
 * reset.
 */
package com.allarel.ui.open.recycler.drag;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragCallback {

    void onMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition);

    void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

}

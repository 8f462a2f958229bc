/*
 * Adapts ItemTouchHelper to ItemDragCallback. Drag directions are chosen here from the layout
 * manager, and swiping and long-press dragging are off. Move, draw and selection events are passed
 * on to mCallback after any default handling, and clearView is forwarded directly. swap reorders a
 * list the way a drag does.
 */
package com.allarel.ui.open.recycler.drag;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class ItemTouchCallback extends ItemTouchHelper.Callback {


    public ItemDragCallback mCallback;


    public ItemTouchCallback(ItemDragCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        mCallback.clearView(recyclerView,viewHolder);
    }

    /**
     * Shifts the element at fromPosition to toPosition through adjacent swaps, keeping the others
     * in order. For example, [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B]. Equal
     * positions fall to the else branch, whose loop never runs.
     */
    public static void swap(List list, int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag starts only when ItemTouchHelper.startDrag is
        // called for a holder.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // makeMovementFlags(0,0) is 0, so no swipe direction is enabled; the value is reused below
        // as the swipe argument.
        int swipeFlags = ItemTouchHelper.Callback.makeMovementFlags(0,0);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();


        // Grid items can move sideways into a neighbouring column, so all four directions are
        // allowed; other layouts get up and down only.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP |
                            ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT |
                            ItemTouchHelper.RIGHT,
                    swipeFlags);
        } else {
            dragFlags = ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP |
                            ItemTouchHelper.DOWN,
                    swipeFlags);
        }


        return dragFlags;

    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        mCallback.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        mCallback.onMove(viewHolder, fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move took place, so updating the data and
        // adapter is left to mCallback.onMove.
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        mCallback.onSelectedChanged(viewHolder, actionState);
    }
}

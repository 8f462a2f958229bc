/*
 * Turns raw touches on a RecyclerView into item taps and long presses: every touch event goes to a
 * GestureDetectorCompat, whose listener finds the child view under the finger, looks up its
 * ViewHolder and adapter position, and calls onItemClick or onLongClick. Those two hooks do
 * nothing here and are meant to be overridden.
 */
package com.allarel.ui.open.recycler.drag;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ItemClickCallback implements RecyclerView.OnItemTouchListener {
    public RecyclerView recyclerView;
    /**
     * Built in the constructor from the RecyclerView's context, and its listener reads
     * recyclerView from the enclosing instance.
     */
    public GestureDetectorCompat mGestureDetector;

    public ItemClickCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        // Feeding the detector while returning false lets it see each gesture without taking the
        // event stream from RecyclerView, so scrolling and child clicks keep working.
        mGestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    public void onItemClick(RecyclerView.ViewHolder holder, int position){

    }

    public void onLongClick(RecyclerView.ViewHolder holder, int position){

    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    /**
     * Inner rather than static so it can reach recyclerView and the outer hooks. Touches that land
     * between children find no view and are ignored.
     */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        private ItemTouchHelperGestureListener() {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                onLongClick(childViewHolder,childViewHolder.getAdapterPosition());
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                onItemClick(childViewHolder,childViewHolder.getAdapterPosition());
            }
            return true;
        }
    }
}

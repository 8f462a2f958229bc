/*
 * Base class for the home list sections: each adapter reports its own position count for the span
 * lookup and a type constant from PetMainAdapterType that the manager switches on. The shared
 * ViewHolder adds small helpers that look up a child view by id and set it.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PetMainBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Must match getItemCount, or the manager's span lookup maps positions to the wrong section.
     */
    public abstract int getAdapterSizeInWrapperAdapter();

    public abstract @PetMainAdapterType
    int getAdapterType();

    /**
     * Holds the int constant for each section type. These are the values getAdapterType returns
     * and the manager compares against.
     */
    public @interface PetMainAdapterType {
        public static final int BANNER = 0;
        public static final int SHORT_CUT = 1;
        public static final int PET_GROUP_HEAD = 2;
        public static final int PET_GROUP = 3;

        public static final int PET_GROUP_ALL = 4;

        public static final int PET_GROUP_AD = 5; // 广告
        public static final int PET_GROUP_POPULAR = 6;

        public static final int GIFT_ENTER = 7; // 礼物

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }


        /**
         * Each helper finds the view by id on every call. An id missing from itemView gives a
         * NullPointerException, and a view of another class fails the cast.
         */
        public void setGone(@IdRes int viewId, boolean gone) {
            itemView.findViewById(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);

        }


        public void setText(@IdRes int viewId, String text) {
           ( (TextView) itemView.findViewById(viewId)).setText(text);
        }

        public void setImageResource(@IdRes int viewId, @DrawableRes int resId) {
            ( (ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        }


    }


}

/*
 * Common base for the pet detail section adapters. Each section reports its row count in the
 * combined list and a type constant, which the concat manager maps to a grid span. It also
 * supplies a plain ViewHolder whose helpers find a child by id and set its visibility, text or
 * image.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PetDetailBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Must equal the section's item count, since the manager adds these sizes up to turn section
     * positions into list positions.
     */
    public abstract int getAdapterSizeInWrapperAdapter();
    @PetDetailBaseAdapter.PetMainAdapterType
    public abstract int getAdapterType();

    /**
     * Limits getAdapterType to these seven constants, 0 to 6.
     */
    @IntDef({PetMainAdapterType.PET_PREVIEW, PetMainAdapterType.PET_TITLE, PetMainAdapterType.PET_SHOW, PetMainAdapterType.PET, PetMainAdapterType.WALLER_PAGE, PetMainAdapterType.AVATAR, PetMainAdapterType.AD})
    public @interface PetMainAdapterType {
        int PET_PREVIEW = 0;
        int PET_TITLE = 1;
        int PET_SHOW = 2;
        int PET = 3;
        int WALLER_PAGE = 4;
        int AVATAR = 5;
        int AD = 6;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }


        public void setGone(@IdRes int viewId, boolean gone) {
            // findViewById returns null for an id that is not in the row, so these helpers throw
            // in that case.
            View view = itemView.findViewById(viewId);
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }


        public void setText(@IdRes int viewId, String text) {
            TextView textView = (TextView) itemView.findViewById(viewId);
            textView.setText(text);
        }

        public void setImageResource(@IdRes int viewId, @DrawableRes int resId) {
            ImageView appCompatImageView = (ImageView) itemView.findViewById(viewId);
            appCompatImageView.setImageResource(resId);
        }

    }
}

/*
 * Gives typed access to the layout_pet_house_app_widget layout under a RelativeLayout root. bind
 * takes the root itself as the container field, then looks up four ImageViews and one TextView by
 * id, in order, before constructing the binding. A missing child makes bind throw a
 * NullPointerException with that child's resource name. The container is the same object as
 * rootView, so both fields refer to one view.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutPetHouseAppWidgetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout petAppWidgetContainer;

    @NonNull
    public final ImageView petHouseBtn;

    @NonNull
    public final ImageView petHouseView;

    @NonNull
    public final ImageView petLoc01;

    @NonNull
    public final ImageView petLoc02;

    @NonNull
    public final TextView viewCenter;

    public LayoutPetHouseAppWidgetBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout petAppWidgetContainer, @NonNull ImageView petHouseBtn,
            @NonNull ImageView petHouseView, @NonNull ImageView petLoc01, @NonNull ImageView petLoc02,
            @NonNull TextView viewCenter) {
        this.rootView = rootView;
        this.petAppWidgetContainer = petAppWidgetContainer;
        this.petHouseBtn = petHouseBtn;
        this.petHouseView = petHouseView;
        this.petLoc01 = petLoc01;
        this.petLoc02 = petLoc02;
        this.viewCenter = viewCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetHouseAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetHouseAppWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate hands back this layout's own root, which bind casts.
        // parent supplies layout params, and addView happens only on request.
        View root = inflater.inflate(R.layout.layout_pet_house_app_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetHouseAppWidgetBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // The container is the root cast, not a lookup, so it can never be reported missing. A
            // non-RelativeLayout root throws ClassCastException here, before any id is tried.
            RelativeLayout petAppWidgetContainer = (RelativeLayout) rootView;

            // The first id recorded is pet_house_btn. If it is absent, the error names
            // pet_house_btn, since the container needs no lookup.
            id = R.id.pet_house_btn;
            ImageView petHouseBtn = rootView.findViewById(id);
            if (petHouseBtn == null) {
                break missingId;
            }

            id = R.id.pet_house_view;
            ImageView petHouseView = rootView.findViewById(id);
            if (petHouseView == null) {
                break missingId;
            }

            id = R.id.pet_loc_01;
            ImageView petLoc01 = rootView.findViewById(id);
            if (petLoc01 == null) {
                break missingId;
            }

            id = R.id.pet_loc_02;
            ImageView petLoc02 = rootView.findViewById(id);
            if (petLoc02 == null) {
                break missingId;
            }

            id = R.id.view_center;
            // Unlike some bindings, view_center must be a TextView here. findViewById infers the
            // target type, so a different view class under this id throws ClassCastException at
            // this assignment.
            TextView viewCenter = rootView.findViewById(id);
            if (viewCenter == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. rootView and petAppWidgetContainer
            // receive the same object.
            return new LayoutPetHouseAppWidgetBinding((RelativeLayout) rootView, petAppWidgetContainer, petHouseBtn,
                    petHouseView, petLoc01, petLoc02, viewCenter);
        }
        // The message ends with the full name in package:id/entry form, for example one ending in
        // id/pet_loc_02 if only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

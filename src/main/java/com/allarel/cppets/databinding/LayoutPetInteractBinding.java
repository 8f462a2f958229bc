/*
 * Gives typed access to the layout_pet_interact layout, whose root is a RelativeLayout. bind finds
 * the layout_interact_center LinearLayout, records the root as layoutInteractRoot, and then finds
 * five TextViews by id in order. The first missing id ends bind with a NullPointerException naming
 * it. rootView and layoutInteractRoot end up referring to the same view, so code may use either.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class LayoutPetInteractBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutInteractCenter;

    @NonNull
    public final RelativeLayout layoutInteractRoot;

    @NonNull
    public final TextView tvFloatActionBeat;

    @NonNull
    public final TextView tvFloatActionEating;

    @NonNull
    public final TextView tvFloatActionInClass;

    @NonNull
    public final TextView tvFloatActionKiss;

    @NonNull
    public final TextView tvFloatActionSleep;

    public LayoutPetInteractBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutInteractCenter,
            @NonNull RelativeLayout layoutInteractRoot, @NonNull TextView tvFloatActionBeat,
            @NonNull TextView tvFloatActionEating, @NonNull TextView tvFloatActionInClass,
            @NonNull TextView tvFloatActionKiss, @NonNull TextView tvFloatActionSleep) {
        this.rootView = rootView;
        this.layoutInteractCenter = layoutInteractCenter;
        this.layoutInteractRoot = layoutInteractRoot;
        this.tvFloatActionBeat = tvFloatActionBeat;
        this.tvFloatActionEating = tvFloatActionEating;
        this.tvFloatActionInClass = tvFloatActionInClass;
        this.tvFloatActionKiss = tvFloatActionKiss;
        this.tvFloatActionSleep = tvFloatActionSleep;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetInteractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetInteractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view equal to this layout's root, which bind casts
        // twice. parent affects only layout params unless attachToParent adds the view.
        View root = inflater.inflate(R.layout.layout_pet_interact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetInteractBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // id follows each lookup. If layout_interact_center is present but tv_float_action_beat is
        // not, id is R.id.tv_float_action_beat when the block exits.
        missingId: {
            id = R.id.layout_interact_center;
            LinearLayout layoutInteractCenter = rootView.findViewById(id);
            if (layoutInteractCenter == null) {
                break missingId;
            }

            // This is the root itself, not a lookup, so id is left unchanged. A root that is not a
            // RelativeLayout throws ClassCastException here, after layout_interact_center has
            // already been found.
            RelativeLayout layoutInteractRoot = (RelativeLayout) rootView;

            id = R.id.tv_float_action_beat;
            TextView tvFloatActionBeat = rootView.findViewById(id);
            if (tvFloatActionBeat == null) {
                break missingId;
            }

            id = R.id.tv_float_action_eating;
            TextView tvFloatActionEating = rootView.findViewById(id);
            if (tvFloatActionEating == null) {
                break missingId;
            }

            id = R.id.tv_float_action_in_class;
            TextView tvFloatActionInClass = rootView.findViewById(id);
            if (tvFloatActionInClass == null) {
                break missingId;
            }

            id = R.id.tv_float_action_kiss;
            TextView tvFloatActionKiss = rootView.findViewById(id);
            if (tvFloatActionKiss == null) {
                break missingId;
            }

            // tv_float_action_sleep is the last check, so its absence is reported only when every
            // earlier view exists.
            id = R.id.tv_float_action_sleep;
            TextView tvFloatActionSleep = rootView.findViewById(id);
            if (tvFloatActionSleep == null) {
                break missingId;
            }

            // Runs only after all six id lookups succeed. The first two RelativeLayout arguments
            // are the same object.
            return new LayoutPetInteractBinding((RelativeLayout) rootView, layoutInteractCenter, layoutInteractRoot,
                    tvFloatActionBeat, tvFloatActionEating, tvFloatActionInClass, tvFloatActionKiss,
                    tvFloatActionSleep);
        }
        // The full name in package:id/entry form is joined to the fixed prefix, so the message
        // identifies exactly which of the six ids was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

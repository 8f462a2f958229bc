/*
 * Binds the confirm-and-cancel layout of a lover-break dialog to typed fields. inflate creates
 * dialog_lover_break and passes its root to bind. bind checks the cancel text and then the confirm
 * text, and throws on the first one that is absent. The root LinearLayout is held twice, as
 * rootView and as layoutContent, so both fields refer to the same object.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogLoverBreakBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvLoverBreakCancle;

    @NonNull
    public final TextView tvLoverBreakConfirm;

    public DialogLoverBreakBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContent, @NonNull TextView tvLoverBreakCancle,
            @NonNull TextView tvLoverBreakConfirm) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.tvLoverBreakCancle = tvLoverBreakCancle;
        this.tvLoverBreakConfirm = tvLoverBreakConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoverBreakBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoverBreakBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens through addView so
        // the inflater returns the layout root, and a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.dialog_lover_break, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoverBreakBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // The root layout itself serves as the content layout.
            LinearLayout layoutContent = (LinearLayout) rootView;

            // The root cast above runs first, so a root that is not a LinearLayout throws
            // ClassCastException before either text view is searched.
            id = R.id.tv_lover_break_cancle;
            TextView tvLoverBreakCancle = (TextView) rootView.findViewById(id);
            if (tvLoverBreakCancle == null) {
                break missingId;
            }

            id = R.id.tv_lover_break_confirm;
            TextView tvLoverBreakConfirm = (TextView) rootView.findViewById(id);
            if (tvLoverBreakConfirm == null) {
                break missingId;
            }

            return new DialogLoverBreakBinding((LinearLayout) rootView, layoutContent,
                    tvLoverBreakCancle, tvLoverBreakConfirm);
        }
        // getResourceName turns the id left in id into its package:type/name form; for a missing
        // confirm text the message names tv_lover_break_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

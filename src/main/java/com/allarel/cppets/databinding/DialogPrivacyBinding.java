/*
 * Gives typed access to the dialog_privacy layout's three text views: a message, a confirm view
 * and a cancel view. bind checks for all three under a LinearLayout root and builds the instance;
 * the inflate overloads only add layout inflation in front of bind.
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

public final class DialogPrivacyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvPrivacyCancle;

    @NonNull
    public final TextView tvPrivacyConfirm;

    @NonNull
    public final TextView tvPrivacyMessage;

    /**
     * Field names follow the layout ids, with tvPrivacyCancle matching R.id.tv_privacy_cancle, so
     * an id renamed in the layout needs the matching change in bind.
     */
    public DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacyCancle,
            @NonNull TextView tvPrivacyConfirm, @NonNull TextView tvPrivacyMessage) {
        this.rootView = rootView;
        this.tvPrivacyCancle = tvPrivacyCancle;
        this.tvPrivacyConfirm = tvPrivacyConfirm;
        this.tvPrivacyMessage = tvPrivacyMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a fresh binding on every call, each with its own newly inflated view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        // Attaching happens after inflation and before bind, so bind sees the same root either
        // way; parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.tv_privacy_cancle;
            TextView tvPrivacyCancle = rootView.findViewById(id);
            if (tvPrivacyCancle == null) {
                break missingId;
            }

            id = R.id.tv_privacy_confirm;
            TextView tvPrivacyConfirm = rootView.findViewById(id);
            if (tvPrivacyConfirm == null) {
                break missingId;
            }

            id = R.id.tv_privacy_message;
            TextView tvPrivacyMessage = rootView.findViewById(id);
            if (tvPrivacyMessage == null) {
                break missingId;
            }

            // The cancel, confirm and message views are passed in lookup order, which matches the
            // constructor's parameter order.
            return new DialogPrivacyBinding((LinearLayout) rootView, tvPrivacyCancle,
                    tvPrivacyConfirm, tvPrivacyMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

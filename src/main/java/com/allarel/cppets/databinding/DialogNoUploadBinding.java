/*
 * Binds the no-upload dialog layout, a ConstraintLayout root with image, text and divider
 * children. inflate creates dialog_no_upload and passes its root to bind. bind resolves six
 * children by id in a fixed order and returns a binding only when all of them are present.
 * Otherwise it throws NullPointerException naming the first absent id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogNoUploadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvNoUploadTip;

    @NonNull
    public final TextView tvNoUploadTitle;

    @NonNull
    public final View vLine;

    public DialogNoUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull TextView tvCancel, @NonNull TextView tvCommit,
            @NonNull TextView tvNoUploadTip, @NonNull TextView tvNoUploadTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvCancel = tvCancel;
        this.tvCommit = tvCommit;
        this.tvNoUploadTip = tvNoUploadTip;
        this.tvNoUploadTitle = tvNoUploadTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container, so its XML
        // layout_ attributes stay unapplied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root. Attaching is
        // done by addView, which throws NullPointerException when attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.dialog_no_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoUploadBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // The order of these checks decides which id is reported when several are missing:
            // with iv_bg and tv_commit both absent, only iv_bg is named.
            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView tvCommit = (TextView) rootView.findViewById(id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tv_no_upload_tip;
            TextView tvNoUploadTip = (TextView) rootView.findViewById(id);
            if (tvNoUploadTip == null) {
                break missingId;
            }

            id = R.id.tv_no_upload_title;
            TextView tvNoUploadTitle = (TextView) rootView.findViewById(id);
            if (tvNoUploadTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            // Unlike the other lookups this one has no cast, so the v_line view passes whatever
            // its class, as long as a view with that id exists.
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; any other root type throws
            // ClassCastException even after all six children were found.
            return new DialogNoUploadBinding((ConstraintLayout) rootView, ivBg, tvCancel, tvCommit,
                    tvNoUploadTip, tvNoUploadTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

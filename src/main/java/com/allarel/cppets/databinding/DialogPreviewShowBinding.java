/*
 * Binds the dialog_preview_show layout to one object that exposes two images, four text views and
 * a plain replay view. Callers get an instance through inflate, which inflates the layout and
 * calls bind, or through bind on an already inflated root. bind resolves the seven children in a
 * fixed order and stops at the first missing one, so a binding it returns has all of them.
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

/**
 * 宠物秀预览弹窗
 */
public final class DialogPreviewShowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPreviewClose;

    @NonNull
    public final ImageView ivReplay;

    @NonNull
    public final TextView tvApplication;

    @NonNull
    public final TextView tvEditShow;

    @NonNull
    public final TextView tvReplay;

    @NonNull
    public final TextView tvShowShare;

    @NonNull
    public final View vReplay;

    /**
     * Assigns each reference once; since the fields are final, a binding keeps pointing at the
     * views it was built with.
     */
    public DialogPreviewShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPreviewClose, @NonNull ImageView ivReplay,
            @NonNull TextView tvApplication, @NonNull TextView tvEditShow, @NonNull TextView tvReplay,
            @NonNull TextView tvShowShare, @NonNull View vReplay) {
        this.rootView = rootView;
        this.ivPreviewClose = ivPreviewClose;
        this.ivReplay = ivReplay;
        this.tvApplication = tvApplication;
        this.tvEditShow = tvEditShow;
        this.tvReplay = tvReplay;
        this.tvShowShare = tvShowShare;
        this.vReplay = vReplay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreviewShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment; the caller is responsible for adding
        // getRoot() to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreviewShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses attach set to false so that bind receives the layout root itself; with
        // attach set to true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_preview_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPreviewShowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.iv_preview_close;
            ImageView ivPreviewClose = rootView.findViewById(id);
            if (ivPreviewClose == null) {
                break missingId;
            }

            id = R.id.iv_replay;
            ImageView ivReplay = rootView.findViewById(id);
            if (ivReplay == null) {
                break missingId;
            }

            id = R.id.tv_application;
            TextView tvApplication = rootView.findViewById(id);
            if (tvApplication == null) {
                break missingId;
            }

            id = R.id.tv_edit_show;
            TextView tvEditShow = rootView.findViewById(id);
            if (tvEditShow == null) {
                break missingId;
            }

            id = R.id.tv_replay;
            TextView tvReplay = rootView.findViewById(id);
            if (tvReplay == null) {
                break missingId;
            }

            id = R.id.tv_show_share;
            TextView tvShowShare = rootView.findViewById(id);
            if (tvShowShare == null) {
                break missingId;
            }

            id = R.id.v_replay;
            // Typed as plain View, so any view class with this id passes the lookup.
            View vReplay = rootView.findViewById(id);
            if (vReplay == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. If, for example, tv_edit_show were
            // absent, the block would break after four lookups with id set to R.id.tv_edit_show,
            // and no binding would be built.
            return new DialogPreviewShowBinding((ConstraintLayout) rootView, ivPreviewClose,
                    ivReplay, tvApplication, tvEditShow, tvReplay, tvShowShare, vReplay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

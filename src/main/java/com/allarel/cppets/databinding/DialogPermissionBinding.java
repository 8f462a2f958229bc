/*
 * Binds the permission dialog layout, whose views and lookup order match DialogNoticeBinding but
 * come from dialog_permission. inflate builds that layout and passes its root to bind. bind
 * resolves the four images, the content layout and the two texts by id. It returns a binding only
 * when all seven exist, and otherwise throws NullPointerException naming the first absent id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iHadAuthorize;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGoOpen;

    @NonNull
    public final ImageView ivSuspensionTip;

    /**
     * layoutContent is a child found by the layout_content id rather than the root itself, so code
     * that changes it works on that inner layout.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public DialogPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iHadAuthorize, @NonNull ImageView ivClose,
            @NonNull ImageView ivGoOpen, @NonNull ImageView ivSuspensionTip,
            @NonNull LinearLayout layoutContent, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iHadAuthorize = iHadAuthorize;
        this.ivClose = ivClose;
        this.ivGoOpen = ivGoOpen;
        this.ivSuspensionTip = ivSuspensionTip;
        this.layoutContent = layoutContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout parameters for the root, so the root's
        // layout_ attributes from the XML stay unapplied until a container supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than parent.
        // addView then attaches it on request, throwing NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // The checks run in this order, so with both i_had_authorize and tv_title missing only
            // i_had_authorize is named in the message.
            id = R.id.i_had_authorize;
            ImageView iHadAuthorize = (ImageView) rootView.findViewById(id);
            if (iHadAuthorize == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_go_open;
            ImageView ivGoOpen = (ImageView) rootView.findViewById(id);
            if (ivGoOpen == null) {
                break missingId;
            }

            id = R.id.iv_suspension_tip;
            ImageView ivSuspensionTip = (ImageView) rootView.findViewById(id);
            if (ivSuspensionTip == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs after all seven lookups; a root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            return new DialogPermissionBinding((LinearLayout) rootView, iHadAuthorize, ivClose,
                    ivGoOpen, ivSuspensionTip, layoutContent, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the notice dialog layout, a LinearLayout root containing a content LinearLayout, title and
 * body text, and four images. inflate builds dialog_notice and passes its root to bind. bind looks
 * up seven children by id in a fixed order and throws NullPointerException naming the first one
 * absent. All fields are final and set once in the constructor, so a binding keeps referring to
 * the same views for its whole life.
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

public final class DialogNoticeBinding implements ViewBinding {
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
     * layoutContent is looked up by the layout_content id rather than taken from the root, unlike
     * the root-as-content arrangement in DialogLoverBreakBinding.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iHadAuthorize,
            @NonNull ImageView ivClose, @NonNull ImageView ivGoOpen,
            @NonNull ImageView ivSuspensionTip, @NonNull LinearLayout layoutContent,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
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
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; with attachToRoot false the layout root is
        // returned. A null parent combined with attachToParent true throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.dialog_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // i_had_authorize is checked first, so when it is missing the message names it even if
            // later views are missing as well.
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

            // The root cast happens only after all seven lookups succeed. A root that is not a
            // LinearLayout then throws ClassCastException instead of the missing-view error.
            return new DialogNoticeBinding((LinearLayout) rootView, iHadAuthorize, ivClose,
                    ivGoOpen, ivSuspensionTip, layoutContent, tvContent, tvTitle);
        }
        // For example, a layout lacking tv_title but holding the other six views reaches here with
        // id equal to R.id.tv_title. getResourceName then produces the package-qualified name used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

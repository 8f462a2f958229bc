/*
 * Binds the dialog_report layout: two inner ConstraintLayouts, nine text views and six plain views
 * vLine through vLine5, all held as final fields on one instance. inflate builds the tree and
 * hands the root to bind, which looks up all seventeen children one after another in a fixed order
 * and stops at the first absent id. Because the constructor takes every view by position, the
 * order of its eighteen parameters must stay in step with the fields and with the call at the end
 * of bind.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogReportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the inner container found as cl_report_select; clReportView is a separate
     * ConstraintLayout looked up by its own id.
     */
    @NonNull
    public final ConstraintLayout clReportSelect;

    @NonNull
    public final ConstraintLayout clReportView;

    @NonNull
    public final TextView tvAdvertisement;

    @NonNull
    public final TextView tvAttack;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvIllegal;

    @NonNull
    public final TextView tvPornographic;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvReportTip;

    @NonNull
    public final TextView tvReportTitle;

    /**
     * The six line fields are typed as plain View, so the lookups accept any view class under
     * those ids. The numbered ones map to ids with an underscore, vLine1 to R.id.v_line_1.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    @NonNull
    public final View vLine4;

    @NonNull
    public final View vLine5;

    /**
     * There are eighteen parameters of only four types, many of them TextView, so a swapped
     * argument still compiles; the call in bind passes them in the same order as declared here.
     */
    public DialogReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clReportSelect, @NonNull ConstraintLayout clReportView,
            @NonNull TextView tvAdvertisement, @NonNull TextView tvAttack, @NonNull TextView tvCancel,
            @NonNull TextView tvDelete, @NonNull TextView tvIllegal, @NonNull TextView tvPornographic,
            @NonNull TextView tvReport, @NonNull TextView tvReportTip, @NonNull TextView tvReportTitle,
            @NonNull View vLine, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
            @NonNull View vLine4, @NonNull View vLine5) {
        this.rootView = rootView;
        this.clReportSelect = clReportSelect;
        this.clReportView = clReportView;
        this.tvAdvertisement = tvAdvertisement;
        this.tvAttack = tvAttack;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvIllegal = tvIllegal;
        this.tvPornographic = tvPornographic;
        this.tvReport = tvReport;
        this.tvReportTip = tvReportTip;
        this.tvReportTitle = tvReportTitle;
        this.vLine = vLine;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
        this.vLine5 = vLine5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, returning a binding whose root
        // is not in any hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the layout's own root, which bind needs; when a
        // parent is present, the root still receives layout params built for it.
        View root = inflater.inflate(R.layout.dialog_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each call returns a new binding over a new view tree; instances are not cached or
        // shared.
        return bind(root);
    }

    @NonNull
    public static DialogReportBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names it in the exception.
        int id;
        missingId: {
            // Lookups run top to bottom and the first null wins: if tv_attack and v_line_3 were
            // both absent, id would hold R.id.tv_attack when the block breaks, and only that name
            // reaches the exception.
            id = R.id.cl_report_select;
            ConstraintLayout clReportSelect = rootView.findViewById(id);
            if (clReportSelect == null) {
                break missingId;
            }

            id = R.id.cl_report_view;
            ConstraintLayout clReportView = rootView.findViewById(id);
            if (clReportView == null) {
                break missingId;
            }

            id = R.id.tv_advertisement;
            TextView tvAdvertisement = rootView.findViewById(id);
            if (tvAdvertisement == null) {
                break missingId;
            }

            id = R.id.tv_attack;
            TextView tvAttack = rootView.findViewById(id);
            if (tvAttack == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_illegal;
            TextView tvIllegal = rootView.findViewById(id);
            if (tvIllegal == null) {
                break missingId;
            }

            id = R.id.tv_pornographic;
            TextView tvPornographic = rootView.findViewById(id);
            if (tvPornographic == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_report_tip;
            TextView tvReportTip = rootView.findViewById(id);
            if (tvReportTip == null) {
                break missingId;
            }

            id = R.id.tv_report_title;
            TextView tvReportTitle = rootView.findViewById(id);
            if (tvReportTitle == null) {
                break missingId;
            }

            // v_line has no number, while the next five are suffixed 1 to 5; each must exist or
            // bind fails.
            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_line_1;
            View vLine1 = rootView.findViewById(id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.v_line_2;
            View vLine2 = rootView.findViewById(id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.v_line_3;
            View vLine3 = rootView.findViewById(id);
            if (vLine3 == null) {
                break missingId;
            }

            id = R.id.v_line_4;
            View vLine4 = rootView.findViewById(id);
            if (vLine4 == null) {
                break missingId;
            }

            id = R.id.v_line_5;
            View vLine5 = rootView.findViewById(id);
            if (vLine5 == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups returned non-null; the cast then requires
            // the root to be a ConstraintLayout.
            return new DialogReportBinding((ConstraintLayout) rootView, clReportSelect, clReportView,
                    tvAdvertisement, tvAttack, tvCancel, tvDelete, tvIllegal, tvPornographic,
                    tvReport, tvReportTip, tvReportTitle, vLine, vLine1, vLine2, vLine3, vLine4,
                    vLine5);
        }
        // getResourceName returns the package:type/entry form, for example
        // "com.allarel.cppets:id/tv_report", which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate are not forced to
        // handle it, and a layout lacking a view fails at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows a bottom-anchored sheet for a feed item where the user can report it for one of four
 * reasons or, if they own it, delete it. Clicks on the first panel either switch to the reason
 * panel or send a delete request. Reason clicks send a report, except for the user-report type,
 * which only shows the success toast. The delete and report requests are kept in fields so a
 * repeated tap stops the earlier call first, and onDestroyView stops both. A successful delete
 * closes the dialog and then calls the owner's listener.
 */
package com.allarel.couplepets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.api.request.FeedDeleteRequest;
import com.allarel.couplepets.api.request.ReportRequest;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;

import java.util.Objects;

public class ReportDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * With this report type, requestReport sends nothing to the server: any reason button just
     * shows the success toast and closes the dialog.
     */
    public static final int TYPE_REPORT_USER = 0;
    public ConstraintLayout mClReportSelect;
    public ConstraintLayout mClReportView;
    public ReportRequest mReportRequest;
    public FeedDeleteRequest mDeleteRequest;
    public int mReportType;
    /**
     * mFeedCommentId and mFid are passed unchanged to both the delete request and the report
     * request.
     */
    public long mFeedCommentId;
    public long mFid;
    /**
     * Compared with the current user's uid to decide whether the delete button shows; 0 always
     * hides it.
     */
    public long mFeedUserId;
    /**
     * Called without a null check after a delete succeeds, so it must be set whenever the delete
     * button can be shown.
     */
    public OnReportClickListener mOnReportClickListener;

    public interface OnReportClickListener {
        void onDelete();
    }

    /**
     * The fragment framework uses this constructor when it recreates the dialog, which leaves
     * every id at zero and the listener null; onCreateView closes such a dialog.
     */
    public ReportDialog() {
    }

    public ReportDialog(int reportType,
                        long feedCommentId,
                        long fid,
                        long feedUserId,
                        OnReportClickListener listener) {
        mReportType = reportType;
        mFeedCommentId = feedCommentId;
        mFid = fid;
        mFeedUserId = feedUserId;
        mOnReportClickListener = listener;
    }

    /**
     * Stops any pending request so its callbacks, which dismiss the dialog and show toasts, do not
     * keep running after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (mReportRequest != null) {
            mReportRequest.stop();
            mReportRequest = null;
        }

        if (mDeleteRequest != null) {
            mDeleteRequest.stop();
            mDeleteRequest = null;
        }

        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_report, null);
        // A dialog recreated by the system has no data, so it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        final TextView tvReport = rootView.findViewById(R.id.tv_report);
        final TextView tvDelete = rootView.findViewById(R.id.tv_delete);
        mClReportSelect = rootView.findViewById(R.id.cl_report_select);
        mClReportView = rootView.findViewById(R.id.cl_report_view);
        final TextView tvPornographic = rootView.findViewById(R.id.tv_pornographic);
        final TextView tvAdvertisement = rootView.findViewById(R.id.tv_advertisement);
        final TextView tvAttack = rootView.findViewById(R.id.tv_attack);
        final TextView tvIllegal = rootView.findViewById(R.id.tv_illegal);
        final TextView tvCancel = rootView.findViewById(R.id.tv_cancel);

        tvReport.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvPornographic.setOnClickListener(this);
        tvAdvertisement.setOnClickListener(this);
        tvAttack.setOnClickListener(this);
        tvIllegal.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Example: mFeedUserId 42 with current uid 42 shows delete, 42 with uid 7 hides it, and 0
        // hides it whatever the uid. This reads currentUser.user.uid, so a signed-in user is
        // assumed.
        if (mFeedUserId == 0
                || mFeedUserId != GlobalData.getInstance().currentUser.user.uid) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Window attributes are set here because the dialog's window exists by now. The sheet is
     * pinned to the bottom at full width, with a transparent background so only the layout's own
     * shape shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Window window = Objects.requireNonNull(getDialog()).getWindow();
        final WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
            case R.id.tv_report: {
                // Swaps the action panel for the reason panel inside the same dialog, with no new
                // window.
                mClReportSelect.setVisibility(View.GONE);
                mClReportView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv_delete: {
                // One request object is reused; an in-flight delete is stopped before the next one
                // starts, so fast repeated taps leave only the latest call live.
                if (mDeleteRequest == null) {
                    mDeleteRequest = new FeedDeleteRequest();
                } else {
                    mDeleteRequest.stop();
                }
                mDeleteRequest.requestDel(mFeedCommentId, mFid, new HttpDefaultListener<String>() {
                    @Override
                    public void onFailure(HttpErrorObject error) {
                        super.onFailure(error);
                        ToastUtils.show(error.getError());
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The dialog is dismissed before the owner is told, so the owner's
                        // onDelete runs with the sheet already closing.
                        ReportDialog.this.dismiss();
                        mOnReportClickListener.onDelete();
                    }
                });
                break;
            }
            // The four reason buttons send codes 1 to 4 in this order: pornographic 1,
            // advertisement 2, attack 3, illegal 4.
            case R.id.tv_pornographic: {
                requestReport(1);
                break;
            }
            case R.id.tv_advertisement: {
                requestReport(2);
                break;
            }
            case R.id.tv_attack: {
                requestReport(3);
                break;
            }
            case R.id.tv_illegal: {
                requestReport(4);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Sends the chosen reason code with mReportType and the two ids. On failure it shows the
     * server's error text and stays open; on success it closes and shows the success toast.
     */
    private void requestReport(int type) {
        if (mReportRequest == null) {
            mReportRequest = new ReportRequest();
        }
        // Runs before the user-type check, so even the toast-only path stops an earlier report
        // that is still pending.
        mReportRequest.stop();

        if (mReportType == TYPE_REPORT_USER) {
            ToastUtils.show("举报成功");
            dismiss();
            return;
        }
        mReportRequest.requestReport(mReportType, type, mFeedCommentId, mFid, new HttpDefaultListener<String>() {
            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                ToastUtils.show(error.getError());
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ReportDialog.this.dismiss();
                ToastUtils.show("举报成功");
            }
        });
    }
}

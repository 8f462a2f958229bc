/*
 * A centered, full-width DialogFragment with a title, a tip and two buttons: cancel dismisses it,
 * and commit calls the NoUploadListener without dismissing. onCreateView copies the constructor's
 * texts into the views once it has found them. onStart adjusts the window each time the fragment
 * starts. show() adds the fragment to the back stack through a transaction committed with state
 * loss allowed.
 */
package com.allarel.couplepets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.allarel.cppets.R;

import java.util.Objects;

public class NoUploadDialog extends DialogFragment {

    public TextView mTvTitle;
    public TextView mTvTip;
    public TextView mTvCommit;
    public TextView mTvCancel;
    public String title;
    public String tip;
    /**
     * When not empty, this replaces the commit button's text; there is no separate error view.
     */
    public String errorTip;

    public NoUploadListener mNoUploadListener;


    public NoUploadDialog(String title, String tip, NoUploadListener noUploadListener) {
        this.title = title;
        this.tip = tip;
        mNoUploadListener = noUploadListener;

    }

    public NoUploadDialog(String title, String tip, String errorTip, NoUploadListener noUploadListener) {
        this.title = title;
        this.tip = tip;
        this.errorTip = errorTip;
        mNoUploadListener = noUploadListener;

    }

    /**
     * Must run after onCreateView has looked up the views. A null or empty value leaves the
     * layout's own text in place.
     */
    private void inputDialogView() {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(tip)) {
            mTvTip.setText(tip);
        }

        if (!TextUtils.isEmpty(errorTip)) {
            mTvCommit.setText(errorTip);
        }
        
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_no_upload, null);
        mTvTitle = rootView.findViewById(R.id.tv_no_upload_title);
        mTvTip = rootView.findViewById(R.id.tv_no_upload_tip);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvCommit = rootView.findViewById(R.id.tv_commit);

        // 配置视图数据
        inputDialogView();
        mTvCancel.setOnClickListener(view -> dismiss());
        // Commit does not dismiss the dialog; the listener decides what happens next.
        mTvCommit.setOnClickListener(view -> {
            if (mNoUploadListener != null) {
                mNoUploadListener.commit();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws if the fragment has no dialog. The window may still be null, so each later step
        // checks it.
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
        }

        // 设置Dialog显示在屏幕中位置
        if (lp != null) {
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (lp != null && dialogWindow != null) {
            dialogWindow.setAttributes(lp);
            // A transparent window background lets the inflated layout's own shape show at full
            // width.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Because of addToBackStack, the returned value is the back stack entry id. Committing
        // with state loss allowed avoids an exception when this is called after the host has saved
        // its state.
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    public interface NoUploadListener{
        void commit();
    }

}

/*
 * Confirmation dialog fragment with a checkbox plus save and cancel actions that report to an
 * OnSingleChoiceClickListener given in the constructor. onCreateView inflates the binding and
 * wires the clicks; onStart then sizes and centres the window each time the fragment starts.
 * Neither button dismisses the dialog itself, so the listener must close it.
 */
package com.allarel.couplepets.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.databinding.DialogSingleChoiceConfirmBinding;

import java.util.Objects;

public class SingleChoiceConfirmDialog extends BaseDialogFragment {

    public DialogSingleChoiceConfirmBinding mConfirmBinding;
    public OnSingleChoiceClickListener mClickListener;

    /**
     * No-argument constructor used when the framework recreates the fragment; such an instance has
     * no listener.
     */
    public SingleChoiceConfirmDialog() {
    }

    public SingleChoiceConfirmDialog(OnSingleChoiceClickListener listener) {
        mClickListener = listener;
    }

    private void init() {
        mConfirmBinding.tvSave.setOnClickListener(view -> {
            if (mClickListener != null) {
                // Passes the checkbox state at the moment of the tap.
                mClickListener.onViewConfirm(mConfirmBinding.cbSingle.isChecked());
            }
        });
        mConfirmBinding.tvCancel.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onViewCancel();
            }
        });
        mConfirmBinding.tvChoiceTip.setOnClickListener(view -> {
            // Tapping the tip text toggles the checkbox too, so the whole label acts as its tap
            // target.
            mConfirmBinding.cbSingle.setChecked(!mConfirmBinding.cbSingle.isChecked());
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConfirmBinding = DialogSingleChoiceConfirmBinding.inflate(inflater, container, false);
        // A dialog recreated by the system has no listener, so it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        init();
        return mConfirmBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment has no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
            // The 180 is in raw pixels, not dp, so the side margin looks narrower on denser
            // screens.
            layoutParams.width = ScreenUtils.getScreenWidth() - 180;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Transparent window background so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    public interface OnSingleChoiceClickListener {
        void onViewCancel();

        void onViewConfirm(boolean checked);
    }
}

/*
 * Fragment dialog that shows the amount from a HaggleResponse as a scrolling number and passes
 * that response back when it closes. Callers set the data with setHaggleData and then show it
 * through the overridden show, which adds the fragment to the back stack. onCreateView inflates
 * the binding and wires both buttons to dismiss. onViewCreated sets the scroll target and starts
 * the animation after 500 ms. The overridden dismiss releases the scroll view, and onDismiss hands
 * haggleData to the OnHaggleDialogDismiss callback unless release has cleared that callback.
 */
package com.allarel.couplepets.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.allarel.couplepets.apiv2.response.HaggleResponse;
import com.allarel.cppets.databinding.DialogHaggleBinding;

import java.util.Objects;

public class HaggleDialog extends BaseDialogFragment {

    public HaggleResponse haggleData;

    public OnHaggleDialogDismiss onHaggleDialogDismiss;

    public DialogHaggleBinding binding;

    /**
     * An instance created through this constructor has no callback and no data, which is the case
     * the check in onViewCreated handles.
     */
    public HaggleDialog() {
    }

    public HaggleDialog(OnHaggleDialogDismiss onDismiss) {
        this.onHaggleDialogDismiss = onDismiss;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog window exists by this point; requireNonNull throws if
        // the fragment has no dialog.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHaggleData must be called before the view is created, because haggleData is read
        // here. A dialog recreated by the system has no data, so it closes instead.
        if (haggleData == null) {
            // This uses dismissAllowingStateLoss directly rather than the overridden dismiss, so
            // the scroll view is not released on this path.
            dismissAllowingStateLoss();
            return;
        }
        binding.scrollNumber.setEndNumber(haggleData.getCuttedThisTime());
        // The 500 ms post delays the start of the count until after the dialog has appeared.
        binding.scrollNumber.postDelayed(() -> {
            binding.scrollNumber.start();
        }, 500);
    }

    private void initEvent() {
        binding.close.setOnClickListener(v -> dismiss());
        binding.confirm.setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        // Stops the scroll number before closing. dismissAllowingStateLoss avoids an exception
        // when the host state is already saved.
        binding.scrollNumber.release();
        dismissAllowingStateLoss();
    }

    /**
     * Clears the callback before closing, so a dialog closed this way does not report back to the
     * caller.
     */
    public void release() {
        onHaggleDialogDismiss = null;
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initEvent must run after inflation because it reads binding.
        binding = DialogHaggleBinding.inflate(inflater, container, false);
        initEvent();
        return binding.getRoot();
    }

    public void setHaggleData(HaggleResponse haggleData) {
        this.haggleData = haggleData;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Adding to the back stack lets the back button pop the dialog. commitAllowingStateLoss
        // lets a show after state saving go through, at the risk of losing the transaction on
        // restore.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // haggleData can be null here when a recreated dialog has closed itself in onViewCreated.
        if (onHaggleDialogDismiss != null) {
            onHaggleDialogDismiss.onDismiss(haggleData);
        }
    }

    public interface OnHaggleDialogDismiss {
        void onDismiss(HaggleResponse haggleResponse);
    }
}

/*
 * Dialog shown when membership has been obtained, with a close button and an action button that
 * both forward to an optional event listener. Closing calls onClose and then dismisses, which in
 * turn fires onDismiss through the dismiss listener set at construction. The action button calls
 * onBtnClick but leaves the dialog open.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogVipGotBinding;

public class VipGotDialog extends BaseDialog {

    public final DialogVipGotBinding binding;
    public OnDialogEventListener onDialogEventListener;



    public VipGotDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);

        binding = DialogVipGotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initEvent();
    }

    private void initEvent() {
        binding.close.setOnClickListener(v -> {
            if (onDialogEventListener != null) {
                onDialogEventListener.onClose();
            }
            dismiss();
        });

        binding.showToOther.setOnClickListener(v -> {
            if (onDialogEventListener != null) {
                onDialogEventListener.onBtnClick();
            }
        });

        // Registered through super, so any dismissal, including a back press, reaches onDismiss;
        // the listener field is read at dismiss time, so it may be set after construction.
        super.setOnDismissListener(dialog -> {
            if (onDialogEventListener != null) {
                onDialogEventListener.onDismiss();
            }
        });
    }



    public OnDialogEventListener getOnDialogEventListener() {
        return onDialogEventListener;
    }

    public void setOnDialogEventListener(OnDialogEventListener onDialogEventListener) {
        this.onDialogEventListener = onDialogEventListener;
    }

    /**
     * Only onBtnClick must be implemented; the other two callbacks are optional and do nothing by
     * default.
     */
    public static abstract class OnDialogEventListener {
        public abstract void onBtnClick();
        public void onClose() {}
        public void onDismiss() {}
    }
}

/*
 * Shows a bottom sheet with rename, give up and cancel actions. Each tap forwards the dialog
 * itself to OnclickListener, which decides whether to dismiss it. Taps are ignored until
 * setOnclickListener provides a listener.
 */
package com.allarel.couplepets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogDiyPetOperationBinding;

public class DiyPetOperationDialog extends BaseDialog {
    /**
     * Inflated in the field initializer, which runs after the super constructor, so
     * getLayoutInflater already has a context.
     */
    public final DialogDiyPetOperationBinding dialogDiyPetOperationBinding = DialogDiyPetOperationBinding.inflate(getLayoutInflater());

    public interface OnclickListener {
        void rename(Dialog dialog);

        void giveUp(Dialog dialog);

        void cancel(Dialog dialog);
    }

    public OnclickListener onclickListener;

    public void setOnclickListener(OnclickListener listener) {
        this.onclickListener = listener;
    }

    public DiyPetOperationDialog(@NonNull Context context) {
        super(context, R.style.PetShowEditDialogStyle);
        setContentView(dialogDiyPetOperationBinding.getRoot());
        initView();
    }

    private void initView() {
        dialogDiyPetOperationBinding.diyOperationRename.setOnClickListener(view -> {
            if (onclickListener != null) {
                onclickListener.rename(this);
            }
        });
        dialogDiyPetOperationBinding.diyOperationGiveUp.setOnClickListener(view -> {
            if (onclickListener != null) {
                onclickListener.giveUp(this);
            }
        });
        dialogDiyPetOperationBinding.diyOperationCancel.setOnClickListener(view -> {
            if (onclickListener != null) {
                onclickListener.cancel(this);
            }
        });
    }

    /**
     * The window is adjusted after super.show(), once it is set up. The decor padding is cleared
     * so the sheet spans the full screen width at the bottom with a 0.5 dim.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setDimAmount(0.5f);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }
}

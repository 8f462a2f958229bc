/*
 * Bottom sheet for choosing one of three payment methods before paying the amount shown. Tapping a
 * row or its check box selects that method, stores its code in mPayType and reports an event.
 * Confirm passes the stored code to the listener and closes the dialog. show pins the window to
 * the bottom of the screen at full width.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogChoicePayBinding;

public class ChoicePayDialog extends BaseDialog {
    public DialogChoicePayBinding payBinding;
    /**
     * Payment code: 2 is the default and matches the chat box being preselected in the
     * constructor; selectAli sets 1 and selectQQ sets 4.
     */
    public int mPayType = 2;
    public ChoicePayDialog(@NonNull Context context, String sum) {
        super(context, R.style.PetShowEditDialogStyle);
        payBinding = DialogChoicePayBinding.inflate(getLayoutInflater());
        setContentView(payBinding.getRoot());

        payBinding.tvMoneySum.setText(sum);
        payBinding.chatSelectBox.setSelected(true);
        EventReportManager.getInstance().reportEvent("200335");

        // The row and its check box share one handler and event code, so a tap on either makes the
        // same selection.
        payBinding.rlChat.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200324");
            selectChat();
        });
        payBinding.chatSelectBox.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200324");
            selectChat();
        });
        payBinding.rlAli.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200325");
            selectAli();
        });
        payBinding.aliSelectBox.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200325");
            selectAli();
        });
        payBinding.rlQq.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200326");
            selectQQ();
        });
        payBinding.qqSelectBox.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200326");
            selectQQ();
        });

        // With no listener set, confirm just dismisses and the choice is dropped.
        payBinding.tvConfirmPay.setOnClickListener(v -> {
            if (mOnPayClickListener!=null){
                mOnPayClickListener.onConfirmPay(mPayType);
            }
            dismiss();
        });
    }

    /**
     * Each select method sets the code and leaves exactly one check box selected, so the boxes
     * always agree with mPayType.
     */
    public void selectAli(){
        mPayType = 1;
        payBinding.chatSelectBox.setSelected(false);
        payBinding.aliSelectBox.setSelected(true);
        payBinding.qqSelectBox.setSelected(false);
    }

    public void selectChat(){
        mPayType = 2;
        payBinding.chatSelectBox.setSelected(true);
        payBinding.aliSelectBox.setSelected(false);
        payBinding.qqSelectBox.setSelected(false);
    }

    public void selectQQ(){
        mPayType = 4;
        payBinding.chatSelectBox.setSelected(false);
        payBinding.aliSelectBox.setSelected(false);
        payBinding.qqSelectBox.setSelected(true);
    }

    public OnPayClickListener mOnPayClickListener;
    public void setOnPayClickListener(OnPayClickListener onPayClickListener){
        mOnPayClickListener = onPayClickListener;
    }
    /**
     * Receives the code stored in mPayType: 1, 2 or 4.
     */
    public interface OnPayClickListener{
        public void onConfirmPay(int type);
    }

    @Override
    public void show() {
        // Window attributes are changed only after super.show(), and only when a window exists.
        super.show();
        Window window = getWindow();
        if (window != null) {

            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity, MATCH_PARENT width and zero decor padding make the sheet span the
            // full screen width along the bottom edge.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // 0.5 dims the content behind the sheet to half.
            window.setDimAmount(0.5f);//背景透明度
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }
}

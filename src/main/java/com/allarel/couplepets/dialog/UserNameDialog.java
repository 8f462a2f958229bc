/*
 * Shows a name-editing dialog that is prefilled with the given text, filtered by a
 * CharLengthFilter built with 20, and sized to full width with content height. Confirm trims the
 * entered text, attaches it to the clicked view as its tag and passes that view to the optional
 * listener, while cancel only dismisses. Both buttons close the dialog, and Enter and D-pad center
 * key events are consumed at the dialog before reaching its views.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.CharLengthFilter;
import com.allarel.cppets.R;

/**
 * 输入用户名称的弹窗
 */
public class UserNameDialog extends BaseDialog {
    /**
     * 用户确认编辑完名字后的回调.
     */
    public OperateListener operateListener;

    public EditText editUserName;
    public TextView tvUsernameCancle;
    public TextView tvUsernameConfirm;


    public UserNameDialog(@NonNull Context context, String levelname) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_user_name);
        editUserName = findViewById(R.id.edit_user_name);
        tvUsernameCancle = findViewById(R.id.tv_username_cancle);
        tvUsernameConfirm = findViewById(R.id.tv_username_confirm);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            // Full width with wrap-content height replaces the size set by the dialog style.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        editUserName.setText(levelname);
        // Replaces any existing input filters with the single length filter.
        editUserName.setFilters(new InputFilter[]{new CharLengthFilter(20)});


        findViewById(R.id.tv_username_cancle).setOnClickListener(v -> {
            this.dismiss();
        });

        findViewById(R.id.tv_username_confirm).setOnClickListener(v -> {
            if (operateListener != null) {
                // The trimmed name travels on the view's tag, so the listener reads it with
                // getTag; for example, "  Bob " arrives as "Bob". With no listener, the text is
                // discarded.
                v.setTag(editUserName.getText().toString().trim());
                operateListener.onConfirm(v);
            }
            this.dismiss();
        });
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        //按下ENTRY键让EDITTEXT里面 不换行
        int keyCode = event.getKeyCode();
        // Returning true consumes both the down and up events for these keys, so they reach
        // neither the text field nor the buttons.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Empty default, so subclasses override onConfirm only when they need it.
     */
    public static abstract class OperateListener {
        public void onConfirm(View view) {
        }
    }
}

/*
 * Bottom sheet that lets the user pick one of two fixed entries on a non-cyclic wheel and hands
 * the chosen position to a listener. The constructor inflates the layout, pins the window to the
 * bottom at full width, fills the wheel and then wires the cancel and confirm buttons. Confirm
 * stores the wheel position as the tapped view's tag before calling the listener, and both buttons
 * close the dialog.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用户性别弹窗
 */
public class UserSexDialog extends BaseDialog {

    public Context context;
    public WheelView wheelview;
    public OperateListener operateListener;

    public UserSexDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_user_sex);
        wheelview = findViewById(R.id.wheelview);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams winLp = win.getAttributes();
            winLp.width = WindowManager.LayoutParams.MATCH_PARENT;
            winLp.y = 0;
            win.setAttributes(winLp);
        }
        initView();
        findViewById(R.id.tv_sex_cancle).setOnClickListener(v -> UserSexDialog.this.dismiss());
        findViewById(R.id.tv_sex_confirm).setOnClickListener(v -> {
            if (null != this.operateListener) {
                // The tag holds the wheel index, so the listener reads 0 for the first entry and 1
                // for the second; it is set only when a listener exists.
                v.setTag(wheelview.getCurrentItem());
                this.operateListener.onConfirm(v);
            }
            // Dismiss runs whether or not a listener was set, so confirm always closes the sheet.
            UserSexDialog.this.dismiss();
        });
    }

    private void initView() {
        wheelview.setCyclic(false);
        List<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        wheelview.setAdapter(new ArrayWheelAdapter<>(sex));

    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * onConfirm does nothing by default, so callers override only what they need.
     */
    public static abstract class OperateListener {
        public void onConfirm(View view) {
        }
    }
}

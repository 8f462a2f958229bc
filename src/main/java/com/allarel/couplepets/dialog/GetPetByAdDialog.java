/*
 * Builds a full-screen dialog whose get button hands the click to a caller-supplied
 * OperateListener. The constructor inflates the layout, finds and wires the views in initView, and
 * then stretches the window to match the screen in both directions. If the current user's vip
 * object exists and isVipNoExpire returns true, the image button is hidden and the text button is
 * shown in its place. Both get buttons and the close button share one click handler. That handler
 * always dismisses first, and only the get buttons go on to reach the listener, which setListener
 * can replace at any time.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.cppets.R;

public class GetPetByAdDialog extends BaseDialog {
    public ImageView mImgGet;
    public ImageView mImgClose;
    public TextView mTvGet;

    public OperateListener mListener;

    public GetPetByAdDialog(@NonNull Context context, OperateListener listener) {
        super(context, R.style.PetSettingDialogStyle);

        setContentView(R.layout.dialog_get_pet_by_ad);

        initView();

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // The listener is stored after initView has attached the click handlers. This is harmless
        // because the handler reads mListener only when a click happens.
        mListener = listener;
    }

    private void initView() {
        mImgGet = findViewById(R.id.img_get);
        mImgClose = findViewById(R.id.iv_close);
        mTvGet = findViewById(R.id.tv_get);

        // Reads the current user from the GlobalData singleton, so currentUser and its user must
        // be set before this dialog is built. A null vip keeps the default image button visible.
        if (GlobalData.getInstance().currentUser.user.vip != null && GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {
            mImgGet.setVisibility(View.GONE);
            mTvGet.setVisibility(View.VISIBLE);
        }

        mTvGet.setOnClickListener(mOnClickListener);
        mImgGet.setOnClickListener(mOnClickListener);
        mImgClose.setOnClickListener(mOnClickListener);
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For both get ids the dialog is dismissed before the callback runs, so the listener
            // sees an already-closing dialog. A null listener makes the button behave like close.
            switch (v.getId()) {
                case R.id.img_get:
                case R.id.tv_get:
                    dismiss();
                    if (mListener != null) {
                        mListener.onClickGetBtn(v);
                    }
                    break;

                case R.id.iv_close:
                    dismiss();
                    break;
            }
        }
    };

    public void setListener(OperateListener listener) {
        mListener = listener;
    }

    /**
     * Receives the clicked view, so a caller can tell the image button from the text button.
     */
    public interface OperateListener {
        void onClickGetBtn(View v);
    }
}

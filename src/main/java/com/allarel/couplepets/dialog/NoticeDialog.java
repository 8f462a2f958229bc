/*
 * A permission notice dialog that picks its hint image by vendor ROM and offers open and close
 * buttons. Each button calls the matching OperateListener method, if one is set, and then
 * dismisses the dialog. The click handlers read the listener field only when clicked, so it can be
 * set after construction.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.permission.rom.RomUtils;
import com.allarel.cppets.R;

/**
 * 权限弹窗
 */
public class NoticeDialog extends BaseDialog {

    public ImageView ivSuspensionTip;

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_I_HAD_AUTHORIZE = 2;

    /**
     * Optional; when it is null, the buttons only dismiss.
     */
    public OperateListener operateListener;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_notice);

        ivSuspensionTip = findViewById(R.id.iv_suspension_tip);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The checks run in order and the first matching ROM wins. On any other ROM the layout's
        // default image stays.
        if (RomUtils.checkIsHuaweiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_notice_v_huawei));
        } else if (RomUtils.checkIsOppoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_notice_v_oppo));
        } else if (RomUtils.checkIsVivoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_notice_v_vivo));
        } else if (RomUtils.checkIsMiuiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_notice_v_xiaomi));
        } else if (RomUtils.checkIsMeizuRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_notice_v_meizu));
        }

        // The listener runs before dismiss, so the dialog is still showing when it is called.
        findViewById(R.id.iv_go_open).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onOpenClick(v);
            }
            dismiss();
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCloseClick(v);
            }
            dismiss();
        });
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * An abstract class with empty methods, so a caller overrides only the callbacks it needs.
     */
    public static abstract class OperateListener {
        public void onOpenClick(View view) {}
        public void onCloseClick(View view) {}
    }
}

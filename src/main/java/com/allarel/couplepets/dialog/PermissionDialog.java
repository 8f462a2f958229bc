/*
 * A permission prompt whose hint image depends on the vendor ROM and whose layout depends on a
 * type passed to the constructor. The views are looked up once after setContentView, and then the
 * three buttons are wired. Each button calls its OperateListener method, if a listener is set, and
 * then dismisses. resetView runs last, so TYPE_I_HAD_AUTHORIZE can show the extra button, resize
 * both buttons, swap the message and change the padding of views that are already loaded.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.permission.rom.RomUtils;
import com.allarel.cppets.R;

/**
 * 权限弹窗
 */
public class PermissionDialog extends BaseDialog {
    public OperateListener operateListener;
    public ImageView mIHadAuthorize;
    public ImageView mIvGoOpen;
    public ImageView ivSuspensionTip;
    public TextView mTvContent;
    public LinearLayout mLayoutContent;

    /**
     * Any value other than TYPE_I_HAD_AUTHORIZE gives the default layout.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_I_HAD_AUTHORIZE = 2;

    public PermissionDialog(@NonNull Context context, int type) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_permission);

        mIHadAuthorize = findViewById(R.id.i_had_authorize);
        mIvGoOpen = findViewById(R.id.iv_go_open);
        mTvContent = findViewById(R.id.tv_content);
        mLayoutContent = findViewById(R.id.layout_content);
        ivSuspensionTip = findViewById(R.id.iv_suspension_tip);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The first ROM check that matches picks the image; on any other ROM the layout's default
        // image is kept.
        if (RomUtils.checkIsHuaweiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_suspension_v_huawei));
        } else if (RomUtils.checkIsOppoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_suspension_v_oppo));
        } else if (RomUtils.checkIsVivoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_suspension_v_vivo));
        } else if (RomUtils.checkIsMiuiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_suspension_v_xiaomi));
        } else if (RomUtils.checkIsMeizuRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.img_suspension_v_meizu));
        }

        findViewById(R.id.iv_go_open).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onOpenClick(v);
            }
            dismiss();
        });

        // This button is visible only for TYPE_I_HAD_AUTHORIZE, so onIHadAuthorize can fire only
        // with that type.
        findViewById(R.id.i_had_authorize).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onIHadAuthorize(v);
            }
            dismiss();
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCloseClick(v);
            }
            dismiss();
        });
        resetView(type);
    }


    private void resetView(int type) {
        // For other types, GONE removes the button from the layout instead of leaving empty space.
        mIHadAuthorize.setVisibility(type == TYPE_I_HAD_AUTHORIZE ? View.VISIBLE : View.GONE);
        if (type == TYPE_I_HAD_AUTHORIZE) {
            // Both buttons get the same pixel size, converted from 140 by 28 dp.
            int width = DensityUtils.dp2px(140);
            int height = DensityUtils.dp2px(28);
            resetViewSize(mIHadAuthorize, width, height);
            resetViewSize(mIvGoOpen, width, height);
            mTvContent.setText(getContext().getResources().getString(R.string.dialog_permission_2));
            // Only the left and right padding change, to 12 dp. Top and bottom are read back so
            // they stay as the layout set them.
            int left = DensityUtils.dp2px(12);
            int top = mLayoutContent.getPaddingTop();
            int bottom = mLayoutContent.getPaddingBottom();
            mLayoutContent.setPadding(left, top, left, bottom);
        }
    }

    /**
     * Edits the params the view got when the layout was inflated and sets them back, which
     * requests a new layout.
     */
    private void resetViewSize(ImageView imageView, int width, int height) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Empty default methods let a caller override only the callbacks it needs.
     */
    public static abstract class OperateListener {
        public void onOpenClick(View view) {}
        public void onIHadAuthorize(View view){}
        public void onCloseClick(View view) {}
    }
}

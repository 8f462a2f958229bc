/*
 * Loading dialog whose image plays a frame animation while it is shown. show starts the animation
 * after the window is up and dismiss stops it, so callers only need to call show and dismiss.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;

/**
 * 动画弹窗
 */
public class WaitDialog extends BaseDialog {

    public ImageView ivLoad;

    public WaitDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_loading);
        ivLoad = findViewById(R.id.iv_load);
        // Neither a back press nor an outside touch closes it, so the code that showed it must
        // call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The cast throws if the image holds a drawable of another type; a null drawable passes
        // the cast and is skipped.
        AnimationDrawable animDrawable = (AnimationDrawable) ivLoad.getDrawable();
        if (animDrawable != null) {
            animDrawable.stop();
        }
    }

    @Override
    public void show() {
        super.show();
        AnimationDrawable animDrawable = (AnimationDrawable) ivLoad.getDrawable();
        if (animDrawable != null) {
            animDrawable.start();
        }
    }
}

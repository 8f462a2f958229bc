/*
 * Shows a centered dialog with a settable title and a close button, and can host a native express
 * ad inside its ad container. The constructor builds the ad holder only when an ad is wanted and
 * an AdFuncId is given. show sizes the window and then asks that holder to load an ad, which
 * happens again on every call to show.
 */
package com.allarel.couplepets.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogApplicationSuccessAdBinding;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

/**
 * 申请成功的弹窗
 */
public class ApplicationSuccessAdDialog extends BaseDialog {

    /**
     * Computed once, when the class loads, from the screen width at that moment. For example, a
     * 1080 px screen at density 3 gives 1080 - 90 = 990 px.
     */
    public static final int DIALOG_WIDTH = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30.0F);

    public final DialogApplicationSuccessAdBinding binding;
    public final AdFuncId adFuncId;
    public NativeExpressHolder nativeExpressHolder;
    public final boolean showAd;

    public ApplicationSuccessAdDialog(@NonNull Activity activity, boolean showAd, AdFuncId adFuncId) {
        super(activity, R.style.PetSettingDialogStyle);
        binding = DialogApplicationSuccessAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initEvent();
        // initAd reads its parameters rather than the fields, so it can run before showAd and
        // adFuncId are assigned just below.
        initAd(showAd, adFuncId, activity);
        this.showAd = showAd;
        this.adFuncId = adFuncId;
    }

    private void initAd(boolean showAd, AdFuncId adFuncId, Activity activity) {
        // Without both conditions nativeExpressHolder stays null, and show then skips loading.
        if (showAd && adFuncId != null) {
            nativeExpressHolder = new NativeExpressHolder(adFuncId, binding.adContainer, activity);
        }
    }


    private void initEvent() {
        binding.close.setOnClickListener(v -> dismiss());
    }

    public AdFuncId getAdFuncId() {
        return adFuncId;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    @Override
    public void show() {
        // The window attributes are set after super.show(). The size below replaces whatever width
        // and height the layout would otherwise give the window.
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DIALOG_WIDTH;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        if (showAd && nativeExpressHolder != null) {
            // The width argument is the dialog width in dp minus 32. With the 990 px example at
            // density 3 this is 330 - 32 = 298.
            nativeExpressHolder.loadNativeExpress(1, DensityUtils.px2dp(DIALOG_WIDTH) - 32, 0);
        }
    }
}

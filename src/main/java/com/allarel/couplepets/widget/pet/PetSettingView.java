/*
 * Shows a full-screen overlay window where the user sets the pet's size, transparency, speed mode
 * and a fixed or adsorb state, starting from the values stored in AppConfig. The constructor
 * inflates the layout and sets every control from the stored values. showView adds the view to the
 * WindowManager it is given. Each button then reports to the OperateListener, if one is set, and
 * removes the window. The seek bars change only the pending newSize and newAlpha fields, and
 * AppConfig is written only by the confirm button, so the other buttons discard any edits.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

/**
 * desc    : 宠物设置界面
 */
public class PetSettingView extends FrameLayout {
    public SeekBar seekSize, seekAlpha;
    public AppConfig mAppConfig;
    /**
     * petState starts as the state passed in and picks the initial toggle; on confirm it is
     * replaced by whatever the toggles show. newSize is the pending size from the size bar.
     */
    public int petState, newSize;
    public TextView tvSetPetLow, tvSetPetHigh, tvSetPetFixed, tvSetPetAdsorb,tvPetClose,tvPetOpenApp;
    public LinearLayout layoutContent;
    /**
     * The transparency bar maps linearly onto minAlpha..maxAlpha, so the pet is never drawn below
     * half opacity.
     */
    public float maxAlpha = 1f, minAlpha = 0.5f, newAlpha = 1f;
    /**
     * Set only by showView; while it is null, dismissWindow does nothing.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowLayoutParams;
    public ImageView ivClose,ivConfirm;
    public OperateListener operateListener;

    /**
     * NORMAL, or any value other than SP_PET and CP_PET, leaves both the fixed and adsorb toggles
     * unselected.
     */
    public PetSettingView(@NonNull Context context , @PetType int petState) {
        super(context);
        this.petState = petState;
        mAppConfig = AppConfig.getInstance();
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pet_setting, this);
        seekSize = findViewById(R.id.seek_size);
        seekAlpha = findViewById(R.id.seek_alpha);
        tvSetPetLow = findViewById(R.id.tv_set_pet_low);
        tvSetPetHigh = findViewById(R.id.tv_set_pet_high);
        ivConfirm = findViewById(R.id.iv_confirm);
        tvPetClose = findViewById(R.id.tv_pet_close);
        tvPetOpenApp = findViewById(R.id.tv_pet_open_app);
        layoutContent = findViewById(R.id.layout_content);
        ivClose = findViewById(R.id.iv_close);
        tvSetPetFixed = findViewById(R.id.tv_set_pet_fixed);
        tvSetPetAdsorb = findViewById(R.id.tv_set_pet_adsorb);
        if (petState == PetType.SP_PET) {
            tvSetPetFixed.setSelected(true);
        } else if (petState == PetType.CP_PET) {
            tvSetPetAdsorb.setSelected(true);
        }
        // Exactly one speed option starts selected, and the confirm handler saves the high
        // option's state.
        tvSetPetLow.setSelected(!mAppConfig.isHighSpeedMode());
        tvSetPetHigh.setSelected(mAppConfig.isHighSpeedMode());

        // Progress is restored before the listeners are attached, so these calls do not run the
        // mapping code. That is why newSize and newAlpha are read from AppConfig on the next
        // lines: they stay valid if the user confirms without moving a bar.
        int alphaProgress =mAppConfig.getPetGlobalAlphaProgress();
        seekAlpha.setProgress(alphaProgress);
        int sizeProgress =mAppConfig.getPetGlobalSizeProgress();
        seekSize.setProgress(sizeProgress);

        newSize = mAppConfig.getPetGlobalSize();
        newAlpha = mAppConfig.getPetGlobalAlpha();
        seekSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // AppConfig converts the bar position to a size; both the progress and the
                // converted size are saved on confirm.
                newSize = AppConfig.calculateNewSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 50 gives 50 × 0.5 / 100 + 0.5 = 0.75, progress 0 gives 0.5 and
                // progress 100 gives 1.0. The clamp below keeps any progress outside 0..100 inside
                // the allowed range.
                newAlpha = (float) progress * (maxAlpha - minAlpha) / 100f + minAlpha;
                if (newAlpha > maxAlpha) {
                    newAlpha = maxAlpha;
                } else if (newAlpha < minAlpha) {
                    newAlpha = minAlpha;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The close, close-pet and open-app buttons notify the listener if one is set and then
        // remove the window without saving anything.
        findViewById(R.id.iv_close).setOnClickListener(v->{
            if (operateListener != null){
                operateListener.onCloseSetting(v);
            }
            dismissWindow();
        });

        findViewById(R.id.tv_pet_close).setOnClickListener(v->{
            if (operateListener != null){
                operateListener.onClosePet(v);
            }
            dismissWindow();
        });

        findViewById(R.id.tv_pet_open_app).setOnClickListener(v->{
            if (operateListener != null){
                operateListener.onOpenApp(v);
            }
            dismissWindow();
        });

        // Size, alpha and speed mode are saved even with no listener. The pet state is worked out,
        // and analytics events are sent, only when a listener exists to receive it.
        findViewById(R.id.iv_confirm).setOnClickListener(v->{
            // 缩放
            mAppConfig.setPetGlobalSizeProgress(seekSize.getProgress());
            mAppConfig.setPetGlobalSize(newSize);
            // 透明
            mAppConfig.setPetGlobalAlphaProgress(seekAlpha.getProgress());
            mAppConfig.setPetGlobalAlpha(newAlpha);
            mAppConfig.setHighSpeedMode(tvSetPetHigh.isSelected());
            if (operateListener != null){
                // 固定
                if (tvSetPetFixed.isSelected()) {
                    petState = PetType.SP_PET;
                    UmengClient.event(UmengClient.EVENT_PET_FLOAT_FIXED);
                } else if (tvSetPetAdsorb.isSelected()) {
                    petState = PetType.CP_PET;
                    UmengClient.event(UmengClient.EVENT_PET_FLOAT_ADSORB);
                } else {
                    petState = PetType.NORMAL;
                }
                operateListener.onConfirm(v,petState);
            }
            dismissWindow();
        });

        // The speed options work as a radio pair: tapping one selects it and clears the other.
        findViewById(R.id.tv_set_pet_low).setOnClickListener(v->{
            tvSetPetLow.setSelected(true);
            tvSetPetHigh.setSelected(false);
        });

        findViewById(R.id.tv_set_pet_high).setOnClickListener(v->{
            tvSetPetLow.setSelected(false);
            tvSetPetHigh.setSelected(true);
        });

        // The state options toggle. Tapping a selected one clears it, which can leave both off,
        // and selecting one clears the other, so at most one is selected at a time.
        findViewById(R.id.tv_set_pet_fixed).setOnClickListener(v->{
            tvSetPetFixed.setSelected( !tvSetPetFixed.isSelected());
            if (tvSetPetAdsorb.isSelected()){
                tvSetPetAdsorb.setSelected(false);
            }
        });

        findViewById(R.id.tv_set_pet_adsorb).setOnClickListener(v->{
            tvSetPetAdsorb.setSelected(!tvSetPetAdsorb.isSelected());
            if (tvSetPetFixed.isSelected()){
                tvSetPetFixed.setSelected(false);
            }
        });

    }

    /**
     * Has an effect only after showView has stored a WindowManager.
     */
    public void dismissWindow(){
        if (windowManager != null){
            windowManager.removeView(this);
        }
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on, and TYPE_PHONE is
     * used below that. Adding either type needs the draw-over-other-apps permission.
     * FLAG_NOT_FOCUSABLE leaves key input and the soft keyboard with the window underneath.
     */
    public void showView(WindowManager wm){
        windowManager = wm;
        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.x = 0;
        windowLayoutParams.y = 0;
        windowManager.addView(this,windowLayoutParams);
    }

    /**
     * Each callback runs just before the window is removed. onConfirm receives the PetType value
     * chosen by the state toggles.
     */
    public interface OperateListener{
        void onCloseSetting(View v);
        void onClosePet(View v);
        void onOpenApp(View v);
        void onConfirm(View v,int petState);
    }

}

/*
 * Shows a pet image in a dialog where the user previews size and opacity with two seek bars and
 * picks low or high speed, then saves the choices to the shared AppConfig singleton on confirm.
 * The constructor inflates the layout, binds views and listeners through init, and loads the pet
 * image. Stored values are applied in a posted task, after which the seek-bar listeners resize and
 * fade the preview live. Confirm writes progress, size, alpha and speed back to AppConfig, logs
 * analytics events and dismisses; close only notifies the listener and dismisses.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

import java.util.HashMap;
import java.util.Map;

public class PetPreviewDialog extends BaseDialog {

    public SeekBar seekSize;
    public SeekBar seekAlpha;
    public ImageView ivPetPreview;
    public OperateListener operateListener;

    /**
     * Pixel size last chosen for the preview image; it comes from AppConfig.calculateNewSize when
     * the bar moves, or from the stored size on open, and is saved as is on confirm.
     */
    public int newSize;
    /**
     * Bounds for the alpha bar, which maps its progress linearly onto minAlpha..maxAlpha, so the
     * bar cannot set the pet below half opacity.
     */
    public float maxAlpha = 1.0f;
    public float minAlpha = 0.5f;
    public float newAlpha = 1.0f;
    public TextView tvSetPetLow;
    public TextView tvSetPetHigh;
    public RelativeLayout layoutPreview;

    public PetPreviewDialog(@NonNull Context context, PetBean bean) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_pet_preview);
        init();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Runs after init, so ivPetPreview is already bound when the image is loaded into it.
        ImageLoader.with(context)
                .load(bean.petImage).into(ivPetPreview);
    }

    private void init() {
        seekSize = findViewById(R.id.seek_size);
        seekAlpha = findViewById(R.id.seek_alpha);
        ivPetPreview = findViewById(R.id.iv_pet_preview);
        layoutPreview = findViewById(R.id.layout_preview);
        tvSetPetLow = findViewById(R.id.tv_set_pet_low);
        tvSetPetHigh = findViewById(R.id.tv_set_pet_high);
        AppConfig config = AppConfig.getInstance();
        // The two speed labels act as a pair of radio buttons, and their selected flags are the
        // only record of the choice until confirm.
        tvSetPetLow.setSelected(!config.isHighSpeedMode());
        tvSetPetHigh.setSelected(config.isHighSpeedMode());

        // Posted, so it runs after init returns and both seek-bar listeners below are already set;
        // the setProgress calls here can therefore fire them.
        ivPetPreview.post(() -> {
            // Starts from the stored alpha so that confirming without moving the alpha bar saves
            // the same alpha back, also when setProgress below does not run its listener.
            newAlpha = config.getPetGlobalAlpha();
            ivPetPreview.setAlpha(newAlpha);
            int petGlobalAlphaProgress = config.getPetGlobalAlphaProgress();
            seekAlpha.setProgress(petGlobalAlphaProgress);

            int petGlobalSizeProgress = config.getPetGlobalSizeProgress();
            // If this changes the progress, the size listener resizes the preview from
            // calculateNewSize; the lines after it then overwrite newSize and the image size with
            // the stored size, so the stored value wins.
            seekSize.setProgress(petGlobalSizeProgress);

            newSize = config.getPetGlobalSize();
            ViewGroup.LayoutParams layoutParams = layoutPreview.getLayoutParams();
            // The container is fixed at the maximum pet size so the preview has room for every
            // size the bar can produce.
            layoutParams.width = layoutParams.height = AppConfig.PX_PET_MAX_SIZE;
            layoutPreview.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imageParams = ivPetPreview.getLayoutParams();
            imageParams.width = config.getPetGlobalSize();
            imageParams.height = config.getPetGlobalSize();
            ivPetPreview.setLayoutParams(imageParams);
        });

        seekSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                newSize = AppConfig.calculateNewSize(progress);
                // Replaces the layout params outright with fresh RelativeLayout params, which
                // drops any rules or margins the image had from the layout file.
                ivPetPreview.setLayoutParams(new RelativeLayout.LayoutParams(newSize, newSize));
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
                // Maps progress onto the alpha range: progress 50 gives 0.5 * 50 / 100 + 0.5 =
                // 0.75, progress 0 gives 0.5 and 100 gives 1.0; the clamp below covers progress
                // outside 0..100.
                newAlpha = ((maxAlpha - minAlpha) * progress / 100.0f) + minAlpha;
                if (newAlpha > maxAlpha) {
                    newAlpha = maxAlpha;
                } else if (newAlpha < minAlpha) {
                    newAlpha = minAlpha;
                }
                ivPetPreview.setAlpha(newAlpha);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.iv_confirm).setOnClickListener(v -> {
            // The listener is called before the new values are saved, so any reads of AppConfig
            // inside it still return the previous settings.
            if (operateListener != null) {
                operateListener.onConfirmClick(v);
            }
            AppConfig currentConfig = AppConfig.getInstance();
            currentConfig.setPetGlobalSizeProgress(seekSize.getProgress());
            currentConfig.setPetGlobalSize(newSize);
            currentConfig.setPetGlobalAlphaProgress(seekAlpha.getProgress());
            currentConfig.setPetGlobalAlpha(newAlpha);
            currentConfig.setHighSpeedMode(tvSetPetHigh.isSelected());

            // param is reused and cleared for each single-setting event, while union gathers all
            // three values for the merged event sent last.
            Map<String, String> param = new HashMap<>();
            Map<String, String> union = new HashMap<>();
            param.put("size", String.valueOf(seekSize.getProgress()));
            union.put("size", String.valueOf(seekSize.getProgress()));
            UmengClient.event(UmengClient.EVENT_PET_SET_SIZE, param);

            param.clear();
            param.put("alpha", String.valueOf(seekAlpha.getProgress()));
            union.put("alpha", String.valueOf(seekAlpha.getProgress()));
            UmengClient.event(UmengClient.EVENT_PET_SET_ALPHA, param);

            // Speed is logged as 0 for low and 1 for high.
            int speed = tvSetPetLow.isSelected() ? 0 : 1;
            param.clear();
            param.put("speed", String.valueOf(speed));
            union.put("speed", String.valueOf(speed));
            UmengClient.event(UmengClient.EVENT_PET_SET_SPEED, param);

            UmengClient.event(UmengClient.EVENT_PET_SET_MERGE,union);
            dismiss();
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCloseClick(v);
            }
            dismiss();
        });

        tvSetPetLow.setOnClickListener(v -> {
            tvSetPetLow.setSelected(true);
            tvSetPetHigh.setSelected(false);
        });

        tvSetPetHigh.setOnClickListener(v -> {
            tvSetPetLow.setSelected(false);
            tvSetPetHigh.setSelected(true);
        });
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Abstract with empty bodies so a caller overrides only the callbacks it needs.
     */
    public abstract static class OperateListener {

        public void onConfirmClick(View v) {

        }

        public void onCloseClick(View v) {

        }
    }
}

/*
 * Shows a full-screen card for a single pet reward, with its cover image and name. When the dialog
 * type is 0 and a pet is given, it records two analytics events as it is built. The see button
 * opens the pet's detail screen and leaves the dialog open. The close button calls the optional
 * close listener before dismissing.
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

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

public class RewardPetDialog extends BaseDialog {

    public OnRewardPetDialogListener listener;
    public final Context mContext;
    /**
     * Only type 0 triggers the analytics events; other values change nothing else in this class.
     */
    public final int mDialogType;

    public RewardPetDialog(@NonNull Context context, PetBean petBean, int dialogType) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.layout_pet_get_reward);
        mContext = context;
        mDialogType = dialogType;
        ImageView ivPetGetCover = findViewById(R.id.iv_pet_get_cover);
        TextView tvPetGetName = findViewById(R.id.tv_pet_get_name);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams attr = w.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            w.setAttributes(attr);
        }

        // A null petBean leaves the layout's default cover and name, sends no events, and makes
        // the see button do nothing.
        if (petBean != null) {
            ImageLoader.with(context).load(petBean.petThumbCover).into(ivPetGetCover);
            tvPetGetName.setText(petBean.petName);
            // The events fire once per construction, not once per show, so re-showing the same
            // instance does not record them again.
            if (mDialogType == 0) {
                UmengClient.event(UmengClient.EVENT_REWARD_INDEX_TIME_CHEST_PET);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_REWARD_INDEX_TIME_CHEST_PET);
            }
        }

        findViewById(R.id.iv_pet_see).setOnClickListener(view -> {
            if (petBean != null) {
                // The detail screen opens on top while this dialog stays showing.
                PetDetailActivity.start(mContext, petBean);
            }
        });

        // 关闭弹窗
        findViewById(R.id.iv_pet_get_close).setOnClickListener(view -> {
            // The listener runs before dismiss, so it can still act while the dialog is showing.
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });
    }

    public void setListener(OnRewardPetDialogListener listener) {
        this.listener = listener;
    }

    public interface OnRewardPetDialogListener {
        void onClose();
    }

}

/*
 * A dialog whose close button and back press both dismiss it and report the same event through
 * EventReportManager. The caller supplies the confirm action.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogOneMoreDiyPetBinding;

public class OneMoreDiyPetDialog extends BaseDialog {

    public final DialogOneMoreDiyPetBinding binding;

    public OneMoreDiyPetDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        final DialogOneMoreDiyPetBinding binding = DialogOneMoreDiyPetBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());

        setCanceledOnTouchOutside(false);
        initEvent();
    }

    private void initEvent() {
        binding.close.setOnClickListener(v -> {
            dismiss();
            EventReportManager.getInstance().reportEvent("200354");
        });
    }

    /**
     * Reports the same event as the close button, so both ways out are counted alike.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventReportManager.getInstance().reportEvent("200354");
    }

    /**
     * Only the given listener runs on confirm; nothing here dismisses the dialog or reports an
     * event.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        binding.confirm.setOnClickListener(listener);
    }
}

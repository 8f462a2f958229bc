/*
 * Dialog showing a block of role text set through setRole, with a close button that dismisses it.
 */
package com.allarel.couplepets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;

import androidx.annotation.NonNull;

import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogShareRoleBinding;

public class ShareRoleDialog extends Dialog {

    public final DialogShareRoleBinding binding;

    public ShareRoleDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        binding = DialogShareRoleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The movement method lets long role text scroll inside the TextView.
        binding.role.setMovementMethod(ScrollingMovementMethod.getInstance());
        initEvent();
    }

    private void initEvent(){
        binding.close.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setRole(String roleInfo){
        binding.role.setText(roleInfo);
    }
}

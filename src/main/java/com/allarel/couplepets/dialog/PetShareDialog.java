/*
 * Dialog docked at the bottom with two buttons. Each button shares the given text, titled with the
 * app name and carrying the app share URL, to QQ or WeChat through ClientShareUtils, then closes
 * the dialog.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.allarel.couplepets.api.request.WebPetRequest;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.ClientShareUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogPetShareBinding;

/**
 * Shares the pet detail page's text to QQ or WeChat.
 */
public class PetShareDialog extends BaseDialog {
    public final DialogPetShareBinding binding;
    public final String content;

    public PetShareDialog(@NonNull Context context, String content) {
        super(context, R.style.PetSettingDialogStyle);
        this.content = content;
        // Inflated through the dialog's own inflater, so the views take the theme passed to super.
        binding = DialogPetShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutShareQq.setOnClickListener(v -> share(ClientShareUtils.TYPE_SHARE_QQ));
        binding.layoutShareWx.setOnClickListener(v -> share(ClientShareUtils.TYPE_SHARE_WX));
    }

    private void share(int type) {
        ClientShareUtils.share(getContext(), type, getContext().getString(R.string.app_name), content, WebPetRequest.getAppShareUrl(), null);
        // The dialog is dismissed right after the share is handed off, whether or not the share
        // succeeds.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, where the window exists, so every show pins the
        // dialog to the bottom at full screen width.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // A transparent window background drops the default dialog frame, so only the layout's
            // own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

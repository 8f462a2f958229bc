/*
 * Shows an agreement dialog that back and outside taps cannot close. Declining only shows a toast;
 * confirming notifies the listener, stores is_agreement_service as true and closes. The message
 * text from the layout gets clickable, un-underlined spans over its two bracketed titles. Each
 * span opens its page, built from cdnhost plus a URL constant, in the in-app browser.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class PrivacyDialog extends BaseDialog {

    /**
     * Optional: without a listener, confirm still stores the flag and closes.
     */
    public OnPrivacyListener onPrivacyListener;
    public TextView tvPrivacyMessage;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_privacy);
        // Back and outside taps do nothing, and the decline button only toasts, so confirm is the
        // only button that closes this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvPrivacyMessage = findViewById(R.id.tv_privacy_message);
        findViewById(R.id.tv_privacy_cancle).setOnClickListener(view -> {
            ToastUtils.show(R.string.dialog_privacy_tips);
        });
        findViewById(R.id.tv_privacy_confirm).setOnClickListener(view -> {
            if (onPrivacyListener != null) {
                onPrivacyListener.onConfirm();
            }
            // Written after the listener runs, into the default system preferences obtained from
            // the provider's context rather than the dialog's.
            SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext())
                    .putBoolean("is_agreement_service", true);
            dismiss();
        });

        // Spans are laid over the text the layout supplies. A title missing from it, where indexOf
        // returns -1, stays plain text.
        String message = tvPrivacyMessage.getText().toString();
        SpannableString spannableString = new SpannableString(message);
        int start = message.indexOf("《服务协议》");
        if (start != -1) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    BrowserActivity.start(context, PrisaviaConstants.cdnhost + PrisaviaConstants.URL_CLAUSE, null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link colour with no underline, so the titles read as inline links.
                    ds.setColor(context.getResources().getColor(R.color.colorConfirm));
                    ds.setUnderlineText(false);
                }
            }, start, start + "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        start = message.indexOf("《隐私政策》");
        if (start != -1) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    BrowserActivity.start(context, PrisaviaConstants.cdnhost + PrisaviaConstants.URL_PRIVACY, null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.colorConfirm));
                    ds.setUnderlineText(false);
                }
            }, start, start + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A zero (transparent) highlight keeps a tapped link from being tinted.
        tvPrivacyMessage.setHighlightColor(0);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvPrivacyMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyMessage.setText(spannableString);
    }

    public void setOnPrivacyListener(OnPrivacyListener listener) {
        onPrivacyListener = listener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Set after super.show: the width is the screen width less 20 dp converted to pixels, and
        // the height wraps the content.
        params.width = ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(20.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    public interface OnPrivacyListener {
        void onConfirm();
    }
}

/*
 * Shows a dialog prompting the user to bind a phone. It cannot be cancelled by the back key or by
 * touching outside it, so it closes only through its close button or its bind button. The bind
 * button also notifies the optional callback. initView tints the final six characters of the tip
 * text.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogBindPhoneBinding;

public class BindPhoneDialog extends BaseDialog{
    public DialogBindPhoneBinding viewBinding;
    public OnDialogBtnClicked onDialogBtnClicked;

    public BindPhoneDialog(@NonNull Context context, OnDialogBtnClicked onDialogBtnClicked) {
        super(context, R.style.PetSettingDialogStyle);
        this.onDialogBtnClicked=onDialogBtnClicked;
        viewBinding = DialogBindPhoneBinding.inflate(getLayoutInflater());
        View rootView = viewBinding.getRoot();
        setContentView(rootView);
        // With both flags false, closeDialog and goBind are the only ways the dialog is dismissed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();

    }

    private void initEvent() {
        viewBinding.dialogClose.setOnClickListener(v->closeDialog());
        viewBinding.dialogGoBind.setOnClickListener(v->goBind());
    }

    private void initView() {
        TextView tvBindPhoneTips = viewBinding.tvBindPhoneTips;
        CharSequence text = tvBindPhoneTips.getText();
        // Only the last six characters are tinted. The tip text must be at least six characters
        // long, or the span start becomes negative and setSpan throws.
        int colorPart = 6;
        int length = text.length();
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.my_txt_7));
        spannableString.setSpan(colorSpan, length - colorPart, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvBindPhoneTips.setText(spannableString);
    }

    public void closeDialog(){
        dismiss();
    }
    /**
     * The dialog is dismissed first, and the callback then runs only if one was given.
     */
    public void goBind(){
        dismiss();
        if (onDialogBtnClicked!=null){
            onDialogBtnClicked.onClick();
        }
    }

    public interface OnDialogBtnClicked{
        void onClick();
    }
}

/*
 * Centered fixed-size confirm dialog for unlocking a skin; its title is either plain text or the
 * formatted gold cost with part of it colored. The confirm button calls the listener given to the
 * public setEvent(listener), which the private setEvent() hooks up once in the constructor.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogAdConfirmBinding;

public class PetBodyConfirmDialog extends BaseDialog {
    public static final String DEFAULT_TITLE = "看广告解锁皮肤";
    public final DialogAdConfirmBinding binding;
    public View.OnClickListener onClickListener;

    public PetBodyConfirmDialog(Context context) {
        super(context, R.style.PetSettingDialogStyle);
        binding = DialogAdConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setEvent();

    }

    private void doClick() {
        if (onClickListener != null) {
            // The view argument is always null, so listeners must not use it.
            onClickListener.onClick(null);
        }
    }

    private void setEvent() {
        binding.confirm.setOnClickListener(v -> doClick());
    }

    //皮肤解锁所需金币
    public PetBodyConfirmDialog setAmount(int amount) {


        String desc = getContext().getResources().getString(R.string.user_gold_unlock, amount);
        SpannableString spannableString = new SpannableString(desc);
        // Fixed offsets color from index 2 up to 7 characters before the end of the formatted
        // string, so the user_gold_unlock text must keep that shape around the amount.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.my_txt_7)),
                2, desc.length() - 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.title.setText(spannableString);
        return this;
    }

    public PetBodyConfirmDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Size 270×130 dp, centered, applied after super.show().
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.dp2px(270);
        lp.height = DensityUtils.dp2px(130);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    public PetBodyConfirmDialog setEvent(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }
}

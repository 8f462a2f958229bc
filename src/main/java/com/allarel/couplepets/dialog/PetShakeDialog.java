/*
 * Lets the user pick one of four animated shake styles, numbered 0 to 3, and type a left and a
 * right text, then hands the choice to a listener on send. The chosen style lives only in the
 * selected flags of the four check views. Each layout click selects one of them, starts its
 * ShakeView, stops the other three and pushes both texts to it. Each text edit updates the
 * selected preview, is stored in the default shared preferences under a fixed key and is reported
 * to two event trackers, so the texts come back the next time the dialog opens. Close and send
 * both dismiss and report their own events.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.widget.ShakeView;
import com.allarel.cppets.R;

public class PetShakeDialog extends BaseDialog {
    /**
     * Preference keys for the two texts; they are read in the constructor and written on every
     * change of the matching field.
     */
    public static String KEY_SHAKE_LEFT_TEXT = "key_shake_left_text";
    public static String KEY_SHAKE_RIGHT_TEXT = "key_shake_right_text";

    public OperateListener operateListener;

    public View checkShakeDog;
    public View checkShakeCat;
    public View checkShakeCat01;
    public View checkShakeCat02;
    public EditText editLeft;
    public EditText editRight;
    public ImageView ivLeftClear;
    public ImageView ivRightClear;
    public ShakeView viewShakeDog;
    public ShakeView viewShakeCat;
    public ShakeView viewShakeCat01;
    public ShakeView viewShakeCat02;

    public PetShakeDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.layout_view_shake);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // init must run before the setText calls below, which rely on its bound views and fire its
        // text watchers.
        init();

        // Stretches the window to the full screen width, while the height follows the content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Setting the text runs the text watchers, which store the same text again and report edit
        // events. No style is selected yet, so they update no preview, and the dog view therefore
        // gets both texts explicitly below.
        editLeft.setText(getShakeText(KEY_SHAKE_LEFT_TEXT));
        editRight.setText(getShakeText(KEY_SHAKE_RIGHT_TEXT));

        viewShakeDog.setText(editLeft.getText().toString(), editRight.getText().toString());
        // Each view is given its style number, matching the type later passed to onSend.
        viewShakeDog.setType(0);
        viewShakeCat.setType(1);
        viewShakeCat01.setType(2);
        viewShakeCat02.setType(3);
        // The dog style is the default choice each time the dialog opens.
        checkShakeDog.setSelected(true);
        viewShakeDog.start();
    }

    private String getShakeText(String key) {
        // Returns an empty string when nothing has been saved under the key.
        return SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).getString(key, "");
    }

    private void init() {
        checkShakeDog = findViewById(R.id.check_shake_dog);
        checkShakeCat = findViewById(R.id.check_shake_cat);
        checkShakeCat01 = findViewById(R.id.check_shake_cat01);
        checkShakeCat02 = findViewById(R.id.check_shake_cat02);

        viewShakeDog = findViewById(R.id.view_shake_dog);
        viewShakeCat = findViewById(R.id.view_shake_cat);
        viewShakeCat01 = findViewById(R.id.view_shake_cat01);
        viewShakeCat02 = findViewById(R.id.view_shake_cat02);

        editRight = findViewById(R.id.edit_right);
        editLeft = findViewById(R.id.edit_left);
        ivRightClear = findViewById(R.id.iv_right_clear);
        ivLeftClear = findViewById(R.id.iv_left_clear);

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_LOVER_SHAKE_CANCLE);
            UmengClient.event(UmengClient.EVENT_PET_LOVER_SHAKE_CANCLE);
        });

        findViewById(R.id.iv_love_action_send).setOnClickListener(v -> {
            if (operateListener != null) {
                // Stays 0, the dog style, if no check view is selected.
                int type = 0;
                if (checkShakeDog.isSelected()) {
                    type = 0;
                } else if (checkShakeCat.isSelected()) {
                    type = 1;
                } else if (checkShakeCat01.isSelected()) {
                    type = 2;
                } else if (checkShakeCat02.isSelected()) {
                    type = 3;
                }
                operateListener.onSend(v, type, editLeft.getText().toString(), editRight.getText().toString());
            }
            // Dismisses and reports whether or not a listener is set.
            dismiss();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_LOVER_SHAKE_SEND);
            UmengClient.event(UmengClient.EVENT_PET_LOVER_SHAKE_SEND);
        });

        // The four layout handlers keep exactly one style selected and only its animation running.
        // They push the text on selection because the watchers update only the view that is
        // selected at the time of an edit.
        findViewById(R.id.layout_dog).setOnClickListener(v -> {
            checkShakeDog.setSelected(true);
            checkShakeCat.setSelected(false);
            checkShakeCat01.setSelected(false);
            checkShakeCat02.setSelected(false);
            viewShakeDog.start();
            viewShakeCat.stop();
            viewShakeCat01.stop();
            viewShakeCat02.stop();
            viewShakeDog.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        findViewById(R.id.lauout_cat).setOnClickListener(v -> {
            checkShakeDog.setSelected(false);
            checkShakeCat.setSelected(true);
            checkShakeCat01.setSelected(false);
            checkShakeCat02.setSelected(false);
            viewShakeDog.stop();
            viewShakeCat.start();
            viewShakeCat01.stop();
            viewShakeCat02.stop();
            viewShakeCat.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        findViewById(R.id.layout_cat01).setOnClickListener(v -> {
            checkShakeDog.setSelected(false);
            checkShakeCat.setSelected(false);
            checkShakeCat01.setSelected(true);
            checkShakeCat02.setSelected(false);
            viewShakeDog.stop();
            viewShakeCat.stop();
            viewShakeCat01.start();
            viewShakeCat02.stop();
            viewShakeCat01.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        findViewById(R.id.layout_cat02).setOnClickListener(v -> {
            checkShakeDog.setSelected(false);
            checkShakeCat.setSelected(false);
            checkShakeCat01.setSelected(false);
            checkShakeCat02.setSelected(true);
            viewShakeDog.stop();
            viewShakeCat.stop();
            viewShakeCat01.stop();
            viewShakeCat02.start();
            viewShakeCat02.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        editLeft.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
                    ivLeftClear.setVisibility(View.INVISIBLE);
                } else {
                    ivLeftClear.setVisibility(View.VISIBLE);
                }
                if (checkShakeDog.isSelected()) {
                    // Only the selected preview gets the new left text, with null for the right
                    // side; previews chosen later receive both texts from their layout handler.
                    viewShakeDog.setText(text, null);
                } else if (checkShakeCat.isSelected()) {
                    viewShakeCat.setText(text, null);
                } else if (checkShakeCat01.isSelected()) {
                    viewShakeCat01.setText(text, null);
                } else if (checkShakeCat02.isSelected()) {
                    viewShakeCat02.setText(text, null);
                }
                // Saved on each change rather than on send, so the text is kept even when the
                // dialog is closed without sending.
                putShakeText(KEY_SHAKE_LEFT_TEXT, text);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_LOVER_SHAKE_EDIT_LEFT);
                UmengClient.event(UmengClient.EVENT_PET_LOVER_SHAKE_EDIT_LEFT);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    ivRightClear.setVisibility(View.INVISIBLE);
                } else {
                    ivRightClear.setVisibility(View.VISIBLE);
                }
                if (checkShakeDog.isSelected()) {
                    // Same routing as the left field, with the left side passed as null.
                    viewShakeDog.setText(null, text);
                } else if (checkShakeCat.isSelected()) {
                    viewShakeCat.setText(null, text);
                } else if (checkShakeCat01.isSelected()) {
                    viewShakeCat01.setText(null, text);
                } else if (checkShakeCat02.isSelected()) {
                    viewShakeCat02.setText(null, text);
                }
                putShakeText(KEY_SHAKE_RIGHT_TEXT, text);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_LOVER_SHAKE_EDIT_RIGHT);
                UmengClient.event(UmengClient.EVENT_PET_LOVER_SHAKE_EDIT_RIGHT);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing goes through setText, so the watcher hides the icon, updates the preview and
        // stores the empty text.
        ivLeftClear.setOnClickListener(v -> editLeft.setText(""));
        ivRightClear.setOnClickListener(v -> editRight.setText(""));
    }

    private void putShakeText(String key, String text) {
        SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext())
                .putString(key, text);
    }


    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Abstract with an empty onSend so callers override only what they need; code carries the
     * style number 0 to 3.
     */
    public abstract static class OperateListener {

        public void onSend(View v, int code, String textLeft, String textRight) {

        }

    }
}

/*
 * Sends the back key to the hosting Activity before the soft keyboard can handle it, so one back
 * press goes straight to the screen.
 */
package com.allarel.couplepets.widget.composer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ComposerEditText extends EditText {
    public ComposerEditText(Context context) {
        super(context);
    }

    public ComposerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {//在输入法之前拦截back键，交给Activity处理
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the up event calls onBackPressed, so one press triggers it once; getContext
            // must be an Activity or the cast throws ClassCastException.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ((Activity) getContext()).onBackPressed();
            }
            // Returning true for both down and up consumes the whole press, so the input method
            // never receives it.
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}

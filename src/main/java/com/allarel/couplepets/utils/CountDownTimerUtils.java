package com.allarel.couplepets.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.allarel.cppets.R;

/**
 * One countdown at a time on a button: it takes no clicks and shows the seconds left until the
 * time is up. A new countdown or onDestroy cancels the running one.
 */
public class CountDownTimerUtils {
    public CountDownTimer timer;

    public static final class Holder {
        public static final CountDownTimerUtils instance = new CountDownTimerUtils();
    }

    public static CountDownTimerUtils getInstance() {
        return Holder.instance;
    }

    /**
     * Verification code button: shows "Ns" and then the "get code" text again.
     */
    public void startCountdown(TextView textView, long millisInFuture, long countDownInterval) {
        start(textView, millisInFuture, countDownInterval, null, textView.getResources().getString(R.string.login_code_get));
    }

    public void startAccountOutCountdown(TextView textView, int millisInFuture, int countDownInterval) {
        CharSequence text = textView.getText();
        start(textView, millisInFuture, countDownInterval, text, text);
    }

    public void startLoverBreakCountdown(TextView textView, int millisInFuture, int countDownInterval) {
        CharSequence text = textView.getText();
        start(textView, millisInFuture, countDownInterval, text, text);
    }

    /**
     * prefix null shows only the seconds; otherwise they follow the prefix in brackets.
     */
    private void start(TextView textView, long millisInFuture, long countDownInterval, CharSequence prefix, CharSequence endText) {
        onDestroy();
        textView.setClickable(false);
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                String seconds = textView.getResources().getString(R.string.login_code_loading_time, (int) Math.ceil(millisUntilFinished / 1000d));
                textView.setText(prefix == null ? seconds : prefix + "(" + seconds + ")");
            }

            @Override
            public void onFinish() {
                textView.setText(endText);
                textView.setClickable(true);
            }
        }.start();
    }

    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Singleton bridge to the Alipay SDK: doPay stores the callback and runs the blocking payV2 call
 * on a new thread, which posts the result map to mHandler. The handler maps the result's status
 * code to a PayCallBack method and then clears the stored callback. Only one callback is held, so
 * a second doPay before the first result arrives replaces it, and the first result is reported to
 * the second caller.
 */
package com.allarel.couplepets.sdk.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.allarel.couplepets.sdk.pay.PayCallBack;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPay {

    /**
     * Message.what used to tag payment results posted from the worker thread to mHandler.
     */
    public static final int FLAG_SDK_PAY = 1;
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;


    /**
     * Set by doPay and cleared after delivery; shared between the caller's thread and the handler.
     */
    public PayCallBack mCallBack;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen only once.
     */
    public static final class Holder {
        public static final AliPay instance = new AliPay();
    }

    public static AliPay getInstance() {
        return Holder.instance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the AliPay instance,
     * which is the thread calling getInstance first, so results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_SDK_PAY:
                    // If no callback is stored, the result is discarded.
                    if (mCallBack == null) {
                        return;
                    }
                    // Kept so the callback is cleared only if it was not replaced while being
                    // called.
                    PayCallBack deliveredCallBack = mCallBack;
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // msg.obj is the raw map returned by payV2; AliPayResult reads its
                    // resultStatus.
                    AliPayResult aliPayResult = new AliPayResult(result);
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mCallBack.onSuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付处理中
                        mCallBack.onDealing();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //支付取消
                        mCallBack.onCancel();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        //网络连接出错
                        mCallBack.onError("网络连接出错");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        //支付错误
                        mCallBack.onError("支付错误");
                    } else {
                        // Any status not listed above, such as "5000", is reported with the same
                        // message as "4000".
                        mCallBack.onError("支付错误");
                    }
                    // If onSuccess or another callback started a new payment, mCallBack now holds
                    // the new callback and is left in place.
                    if (mCallBack == deliveredCallBack) {
                        mCallBack = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * context must be an Activity, since the worker casts it when building the PayTask.
     */
    public void doPay(Context context, String data, PayCallBack callback) {
        mCallBack = callback;
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) context);
            // payV2 blocks until the Alipay flow returns, so it runs on its own thread rather than
            // the caller's.
            Map<String, String> result = alipay.payV2(data, true);

            Message msg = new Message();
            msg.what = FLAG_SDK_PAY;
            msg.obj = result;
            // Sends the result back to mHandler's looper thread, where the callback is called.
            mHandler.sendMessage(msg);
        };
        // A new thread is started for each payment.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

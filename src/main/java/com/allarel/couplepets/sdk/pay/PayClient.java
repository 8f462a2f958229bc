/*
 * Routes a payment request to the Alipay, WeChat or QQ client according to payType.
 */
package com.allarel.couplepets.sdk.pay;

import android.content.Context;

import com.allarel.couplepets.sdk.pay.alipay.AliPay;
import com.allarel.couplepets.sdk.pay.qq.QQPay;
import com.allarel.couplepets.sdk.pay.weixin.WXPay;

public class PayClient {
    public static final int PAY_ALI = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_QQ = 3;

    /**
     * Only the Alipay path receives the Context. Any payType other than 1, 2 or 3 does nothing,
     * and payCallBack is never called.
     */
    public static void pay(Context context, int payType,String payInfo, final PayCallBack payCallBack) {
        if (payType == PAY_ALI) {
            AliPay.getInstance().doPay(context, payInfo, payCallBack);
        } else if (payType == PAY_WECHAT) {
            WXPay.getInstance().doPay(payInfo, payCallBack);
        } else if (payType == PAY_QQ) {
            QQPay.getInstance().doPay(payInfo, payCallBack);
        }
    }
}

/*
 * Singleton that sends a WeChat Pay request. The holder builds one IWXAPI on the application from
 * LibsCore, and doPay turns the order JSON into a PayReq and hands it to the WeChat app. Each
 * failure before or at sending goes to callBack.onError and ends the call; doPay never calls any
 * other method of the callback.
 */
package com.allarel.couplepets.sdk.pay.weixin;

import com.prisavia.library.base.LibsCore;
import com.allarel.couplepets.sdk.pay.PayCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat pay: the order's sign is the JSON of the pay request handed to WeChat.
 */
public class WXPay {
    public static final String WX_ID = "YOUR_WX_APP_ID";

    public final IWXAPI wxApi;

    private WXPay() {
        wxApi = WXAPIFactory.createWXAPI(LibsCore.getApplication(), WX_ID);
    }

    /**
     * The holder class loads on the first getInstance, so createWXAPI runs once, then and not when
     * WXPay itself loads.
     */
    public static final class Holder {
        public static final WXPay instance = new WXPay();
    }

    public static WXPay getInstance() {
        return Holder.instance;
    }

    public void doPay(String param, PayCallBack callBack) {
        // Checked first, so no request is built when WeChat is absent or too old.
        if (!wxApi.isWXAppInstalled()) {
            callBack.onError("未安装微信或微信版本过低");
            return;
        }
        PayReq req = new PayReq();
        try {
            // optString does not throw on a missing key, so only text that is not a JSON object
            // reaches the catch.
            JSONObject payParam = new JSONObject(param);
            req.appId = payParam.optString("appid");
            req.partnerId = payParam.optString("partnerid");
            req.prepayId = payParam.optString("prepayid");
            req.packageValue = payParam.optString("package");
            req.nonceStr = payParam.optString("noncestr");
            req.timeStamp = payParam.optString("timestamp");
            req.sign = payParam.optString("sign");
        } catch (JSONException e) {
            callBack.onError("支付参数错误");
            return;
        }
        // True only means WeChat took the request, not that the order is paid.
        if (!wxApi.sendReq(req)) {
            callBack.onError("支付失败");
        }
    }
}

/*
 * Launches a payment in mobile QQ from a JSON order string and reports the outcome through a
 * PayCallBack. One instance is built when Holder is first used, and its constructor creates the
 * IOpenApi handle. doPay stores the callback, checks that QQ can pay, copies the JSON fields into
 * a PayApi request and passes it to execApi. The result arrives later through onResp, which maps
 * the code to one callback method and then drops the callback, so only the most recent doPay
 * caller is notified.
 */
package com.allarel.couplepets.sdk.pay.qq;

import com.prisavia.library.base.LibsCore;
import com.allarel.couplepets.sdk.pay.PayCallBack;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QQPay {
    /**
     * Keys read from the doPay JSON; PUB_ACC_HINT, TIME_STAMP and CALLBACK_SCHEME are never looked
     * up, because doPay fills those fields itself.
     */
    public static final String APP_ID = "appId";
    public static final String NONCE = "nonce";
    public static final String TOKEN_ID = "tokenId";
    public static final String PUB_ACC = "pubAcc";
    public static final String PUB_ACC_HINT = "pubAccHint";
    public static final String TIME_STAMP = "timeStamp";
    public static final String BARGAINOR_ID = "bargainorId";
    public static final String SIG_TYPE = "sigType";
    public static final String SIG = "sig";
    public static final String CALLBACK_SCHEME = "callbackScheme";

    /**
     * Used both to create the IOpenApi handle and to build the callback scheme "qwallet" + QQ_ID.
     */
    public static final String QQ_ID = "YOUR_QQ_APP_ID";

    public IOpenApi openApi;
    public String mPayParam;
    /**
     * Replaced on every doPay and set to null after onResp, so each stored callback hears at most
     * one result.
     */
    public PayCallBack mCallback;

    private QQPay() {
        initQQApi();
    }

    /**
     * Class initialization by the JVM runs this constructor once and thread-safely, on the first
     * access to Holder.
     */
    public static final class Holder {
        public static final QQPay instance = new QQPay();
    }

    public static QQPay getInstance() {
        return Holder.instance;
    }

    /**
     * Both checks must pass; an installed QQ without the "pay" API is treated the same as no QQ.
     */
    private boolean checkQQ() {
        return openApi.isMobileQQInstalled() && openApi.isMobileQQSupportApi("pay");
    }

    private void initQQApi() {
        openApi = OpenApiFactory.getInstance(LibsCore.getApplication(), QQ_ID);
    }

    public void doPay(String param, PayCallBack callBack) {
        mPayParam = param;
        mCallback = callBack;
        // Runs before parsing, so a missing or old QQ is reported even when the parameters are
        // malformed.
        if (!checkQQ()) {
            if (mCallback != null) {
                mCallback.onError("未安装QQ或QQ版本过低");
            }
            return;
        }
        JSONObject payParam;
        try {
            // Only malformed JSON fails here; missing keys give "" through optString and are left
            // to checkParams.
            payParam = new JSONObject(mPayParam);
        } catch (JSONException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onError("支付参数错误");
            }
            return;
        }

        PayApi api = new PayApi();
        api.appId = payParam.optString(APP_ID);
        api.nonce = payParam.optString(NONCE);
        api.tokenId = payParam.optString(TOKEN_ID);
        api.pubAcc = payParam.optString(PUB_ACC);
        api.pubAccHint = "";
        api.bargainorId = payParam.optString(BARGAINOR_ID);
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        api.timeStamp = System.currentTimeMillis() / 1000;
        // Millisecond clock, so payments started in different milliseconds get different serial
        // numbers.
        api.serialNumber = String.valueOf(System.currentTimeMillis());
        api.sigType = payParam.optString(SIG_TYPE);
        api.sig = payParam.optString(SIG);
        api.callbackScheme = "qwallet" + QQ_ID;

        // The request goes to QQ only if checkParams passes; otherwise the error message is the
        // same one used for bad JSON.
        if (api.checkParams()) {
            openApi.execApi(api);
        } else {
            if (mCallback != null) {
                mCallback.onError("支付参数错误");
            }
        }

    }

    public IOpenApi getQQApi() {
        if (openApi == null) {
            initQQApi();
        }
        return openApi;
    }

    /**
     * 0 calls onSuccess, -1 calls onCancel, the listed negative codes give fixed messages, and any
     * other code gives the unknown-error message.
     */
    public void onResp(int errCode) {
        if (mCallback == null) {
            return;
        }
        switch (errCode) {
            case 0:
                mCallback.onSuccess();
                break;
            case -1:
                mCallback.onCancel();
                break;
            case -100:
                mCallback.onError("网络异常错误");
                break;
            case -101:
                mCallback.onError("支付参数错误");
                break;
            case -2:
                mCallback.onError("登录超时");
                break;
            case -3:
                mCallback.onError("请不要重复提交");
                break;
            case -4:
                mCallback.onError("快速注册用户手机号不一致");
                break;
            case -5:
                mCallback.onError("账户被冻结");
                break;
            case -6:
                mCallback.onError("支付密码输出错误次数超过上限");
                break;
            default:
                mCallback.onError("未知错误");
                break;
        }
        // Cleared so that a repeated response cannot reach the same callback twice.
        mCallback = null;
    }


}

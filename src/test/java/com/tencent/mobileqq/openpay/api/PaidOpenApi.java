package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allarel.couplepets.sdk.pay.qq.QQPay;
import com.allarel.couplepets.stubserver.StubServer;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.lang.reflect.Field;
import java.util.Map;

/** Test only: a QQ wallet that pays. It tells the stand-in server the order is paid, as the wallet's backend would, and answers the app as the wallet's callback does. */
public class PaidOpenApi extends IOpenApi {
    public PaidOpenApi(Context context) {
        super(context);
    }

    @Override
    public boolean isMobileQQInstalled() {
        return true;
    }

    @Override
    public boolean isMobileQQSupportApi(String apiName) {
        return true;
    }

    @Override
    public boolean execApi(PayApi api) {
        try {
            Field orders = StubServer.class.getDeclaredField("orders");
            orders.setAccessible(true);
            Object order = ((Map<?, ?>) orders.get(null)).get(api.tokenId);
            Field status = order.getClass().getDeclaredField("status");
            status.setAccessible(true);
            status.setInt(order, 3);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> QQPay.getInstance().onResp(0));
        return true;
    }
}

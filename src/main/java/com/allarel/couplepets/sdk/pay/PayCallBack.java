package com.allarel.couplepets.sdk.pay;

/**
 * Receives the outcome of PayClient.pay. onDealing means the payment is still being processed.
 */
public interface PayCallBack {
     /**
      * 支付成功
      */
     void onSuccess();

     /**
      * 支付失败
      *
      * @param error 错误信息
      */
     void onError(String error);

     /**
      *  支付中
      */
     void onDealing();

     /**
      * 取消支付
      */
     void onCancel();
}

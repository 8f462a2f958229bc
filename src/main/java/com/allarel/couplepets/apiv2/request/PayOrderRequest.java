/*
 * Request holding goodsType, payType, goodsId and the outTradeNo string.
 */
package com.allarel.couplepets.apiv2.request;

public class PayOrderRequest extends BaseRequest {
    public int goodsType;
    public int payType;
    public long goodsId;
    // 商户订单号
    public String outTradeNo;
}

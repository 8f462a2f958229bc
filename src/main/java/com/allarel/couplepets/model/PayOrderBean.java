/*
 * A payment order: pay type, sign string, order status and out trade number, with getters, setters
 * and toString.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class PayOrderBean implements Serializable {

    public int payType;
    /**
     * The sign string is stored as given; nothing here checks or changes it.
     */
    public String sign;
    public int orderStatus;
    public String outTradeNo;

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getSign() {
        return sign;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the two strings in single quotes.
        return "PayOrderBean{" +
                "payType=" + payType +
                ", sign='" + sign + '\'' +
                ", orderStatus=" + orderStatus +
                ", outTradeNo='" + outTradeNo + '\'' +
                '}';
    }
}

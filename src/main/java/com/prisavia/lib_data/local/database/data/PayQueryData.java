/*
 * Room entity recording a payment order keyed by its out trade number, with pay type, goods id and
 * type, and an order status. Room reads rows through the unannotated two-argument constructor and
 * fills the remaining columns through the public fields. The repository inserts full records and
 * changes status through the short form.
 */
package com.prisavia.lib_data.local.database.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class PayQueryData {


    /**
     * Sets only the key and status; payType, goodsId and goodsType stay 0 until assigned.
     */
    public PayQueryData(@NonNull String outTradeNo, int orderStatus) {
        this.outTradeNo = outTradeNo;
        this.orderStatus = orderStatus;
    }

    @ColumnInfo(name = "pay_type")
    public int payType;

    @ColumnInfo(name = "goods_id")
    public long goodsId;

    /**
     * The trade number is the primary key, so the table holds at most one row per order number.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "out_trade_no")
    public String outTradeNo;

    @ColumnInfo(name = "goods_type")
    public int goodsType;

    @ColumnInfo(name = "order_status")
    public int orderStatus;

    @Ignore
    public PayQueryData(int payType, long goodsId, @NonNull String outTradeNo, int goodsType, int orderStatus) {
        this.payType = payType;
        this.goodsId = goodsId;
        this.outTradeNo = outTradeNo;
        this.goodsType = goodsType;
        this.orderStatus = orderStatus;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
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

    @Override
    public String toString() {
        return "PayQueryData{" +
                "payType=" + payType +
                ", goodsId=" + goodsId +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", goodsType=" + goodsType +
                ", orderStatus=" + orderStatus +
                '}';
    }
}

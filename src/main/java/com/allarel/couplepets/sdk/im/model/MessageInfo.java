/*
 * Wraps one SDK message together with a read flag, a display type code and an extra display value,
 * which MessageInfoUtil fills in.
 */
package com.allarel.couplepets.sdk.im.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 消息实体，包装TIM消息并扩展一些字段，便于和UI交互
 */
public class MessageInfo {

    /**
     * These codes go in msgType and differ from the payload type numbers: payload type 1 becomes
     * 16 and payload type 2 becomes 32.
     */
    public final static int MSG_TYPE_TEXT = 0; // 文本
    public final static int MSG_TYPE_ACTION = 16;
    public final static int MSG_TYPE_STATE = 32;
    public boolean read; // 是否已读
    /**
     * Defaults to 0, so a message never given a type reads as MSG_TYPE_TEXT.
     */
    public int msgType; // 消息类型
    public TIMMessage timMessage;// 消息实体
    public Object extra; // 消息辅助实体，根据消息类型而定

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}

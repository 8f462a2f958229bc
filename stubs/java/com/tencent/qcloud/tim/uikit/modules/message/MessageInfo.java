// Replaces TUIKit's MessageInfo: a message as the chat views show it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** The text shown for the message: its text, or a tag naming its kind. */
    public String getExtra() {
        TIMMessage message = timMessage.getTIMMessage();
        if (message.getElementCount() == 0) {
            return "";
        }
        TIMElem elem = message.getElement(0);
        switch (elem.getType()) {
            case Text:
                return ((TIMTextElem) elem).getText();
            case Image:
                return "[图片]";
            case Sound:
                return "[语音]";
            case Face:
                return "[表情]";
            case Custom:
                return "[自定义消息]";
            default:
                return "";
        }
    }
}

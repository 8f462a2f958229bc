/*
 * Converts between SDK messages and MessageInfo. Only each message's first element is examined.
 * Custom elements carry a small JSON payload: "type" picks action or state, "aid" holds the action
 * or state id, and action or state messages add "rid", "leftText", "rightText" or "info". The
 * build methods write that payload, and the two getters read "aid" and "info" back. The builders
 * only wrap the SDK message and leave msgType and extra unset.
 */
package com.allarel.couplepets.sdk.im.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfoUtil {
    /**
     * Payload type numbers written under the "type" JSON key, distinct from the
     * MessageInfo.MSG_TYPE_* codes.
     */
    public final static int TYPE_DEFAULT = -1; // 默认
    public final static int TYPE_TEXT = 0; // 文本
    public final static int TYPE_ACTION = 1; // 动作
    public final static int TYPE_STATE = 2; // 状态

    /** 状态 0-日常，1-上课，2-工作，3-吃饭，4-睡觉 */
    public final static int STATE_DEFAULT = 0;
    public final static int STATE_CLASS = 1;
    public final static int STATE_WORK = 2;
    public final static int STATE_EAT = 3;
    public final static int STATE_SLEEP = 4;
    public final static int ACTION_KISS = 1; // 亲亲
    public final static int ACTION_HIT = 3; // 摸头
    public final static int ACTION_SHAKE = 5; // 撞一下
    public static final int SHAKE_DOG = 0;
    public static final int SHAKE_CAT = 1;
    public static final int SHAKE_CAT01 = 2;
    public static final int SHAKE_CAT02 = 3;

    /**
     * 根据IM数据转化成Android数据(单聊消息，非群聊消息)
     *
     * @param message TIM消息对象
     * @return 返回自己定义的消息对象
     */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage message) {
        // Returns null for a null message, for no elements, for a null or Invalid first element,
        // and for a Face element with index below 1 or null data; other messages are returned.
        if (message == null) {
            return null;
        }
        MessageInfo msg = new MessageInfo();
        msg.setTimMessage(message);
        message.getConversation().getType();
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            if (elem == null) {
                return null;
            }
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Invalid) {
                return null;
            }

            if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                byte[] data = customElem.getData();
                // Bytes are decoded with the platform default charset, the same one the builders'
                // getBytes() uses.
                String strData = new String(data);
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    int msgType = jsonObject.getInt("type");
                    // A payload type other than 1 or 2, or JSON that fails to parse, still returns
                    // the message, with msgType 0 and a null extra.
                    if (TYPE_ACTION == msgType) {
                        msg.setExtra("[动作]");
                        msg.setMsgType(MessageInfo.MSG_TYPE_ACTION);
                    } else if (TYPE_STATE == msgType) {
                        msg.setExtra("[状态]");
                        msg.setMsgType(MessageInfo.MSG_TYPE_STATE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (elemType == TIMElemType.Text) {
                // msgType stays at its default 0, which is MSG_TYPE_TEXT.
                TIMTextElem textElem = (TIMTextElem) elem;
                msg.setExtra(textElem.getText());
            } else if (elemType == TIMElemType.Face) { // 自定义表情，暂显示不出
                TIMFaceElem faceElem = (TIMFaceElem) elem;
                if (faceElem.getIndex() < 1 || faceElem.getData() == null) {
                    return null;
                }
                msg.setExtra("[自定义表情]");
            } else if (elemType == TIMElemType.Sound) { // 语音消息
                msg.setExtra("[语音]");
            } else if (elemType == TIMElemType.Image) { // 图片消息
                // Other element types fall through and are returned with a null extra.
                msg.setExtra("[图片]");
            }
            return msg;
        }
        return null;
    }

    /**
     * IM数据转化成自己需要格式的数据，可直接应用于UI
     *
     * @param msgs
     * @return
     */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> msgs) {
        // Null input gives null and empty input gives an empty list; unmappable messages are
        // skipped and the rest keep their order.
        if (msgs == null) {
            return null;
        }
        List<MessageInfo> msgList = new ArrayList<>();
        for (int i = 0; i < msgs.size(); i++) {
            MessageInfo msg = TIMMessage2MessageInfo(msgs.get(i));
            if (msg != null) {
                msgList.add(msg);
            }
        }
        return msgList;
    }

    /**
     * 根据int、String 构建IM数据(动作消息)
     * @param action 动作id
     * @param rid rid
     * @param leftText 左文本
     * @param rightText 右文本
     * @return
     */
    public static MessageInfo buildActionMessage(int action, int rid, String leftText, String rightText) {
        MessageInfo msg = new MessageInfo();
        TIMMessage message = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        // Null texts become "" and JSONObject.quote escapes them, so action 1, rid 7, "hi", null
        // gives {"type":1, "aid":1, "rid":7, "leftText":"hi", "rightText":""}.
        if (leftText == null) {
            leftText = "";
        }
        if (rightText == null) {
            rightText = "";
        }
        customElem.setData(("{\"type\":" + TYPE_ACTION + ", \"aid\":" + action + ", \"rid\":" + rid + ", \"leftText\":" + JSONObject.quote(leftText) + ", \"rightText\":" + JSONObject.quote(rightText) + "}").getBytes());
        message.addElement(customElem);
        msg.setTimMessage(message);
        return msg;
    }

    /**
     * 根据int构建IM数据(动作消息)
     *
     * @param action 动作
     * @return
     */
    public static MessageInfo buildActionMessage(int action) {
        MessageInfo msg = new MessageInfo();
        TIMMessage message = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(("{\"type\":" + TYPE_ACTION + ", \"aid\":" + action + "}").getBytes());
        message.addElement(customElem);
        msg.setTimMessage(message);
        return msg;
    }

    /**
     * 根据int、String构建IM数据(状态消息)
     *
     * @param state
     * @param info
     * @return
     */
    public static MessageInfo buildStateMessage(int state, String info) {
        MessageInfo msg = new MessageInfo();
        TIMMessage message = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        // The state id goes under "aid", so getIdFormMessageInfo reads it back; for example,
        // STATE_SLEEP gives 4.
        customElem.setData(("{\"type\":" + TYPE_STATE + ",\"aid\":" + state + ",\"info\":" + JSONObject.quote(info) + "}").getBytes());
        message.addElement(customElem);
        msg.setTimMessage(message);
        return msg;
    }

    /**
     * 根据String 构建IM数据(文本消息)
     *
     * @param text
     * @return
     */
    public static MessageInfo buildTextMessage(String text) {
        MessageInfo msg = new MessageInfo();
        TIMMessage message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);

        msg.setTimMessage(message);
        return msg;
    }

    /**
     * 根据自定义的数据获取ID信息，（动作消息）
     *
     * @param info
     * @return
     */
    public static int getIdFormMessageInfo(MessageInfo info) {
        // Returns -1 for null info or message, for no elements, for a non-custom first element, or
        // when "aid" is missing or not a number.
        if (info == null) {
            return -1;
        }
        if (info.getTimMessage() == null) {
            return -1;
        }
        TIMMessage message = info.getTimMessage();
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                byte[] data = customElem.getData();
                String strData = new String(data);
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    return jsonObject.getInt("aid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * 根据自定义的数据获取Info信息，（状态消息）
     *
     * @param info
     * @return
     */
    public static String getInfoFormMessageInfo(MessageInfo info) {
        // Returns "" on the same failures, and also for action payloads, because only
        // buildStateMessage writes "info".
        if (info == null) {
            return "";
        }
        if (info.getTimMessage() == null) {
            return "";
        }
        TIMMessage message = info.getTimMessage();
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                byte[] data = customElem.getData();
                String strData = new String(data);
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    return jsonObject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

}

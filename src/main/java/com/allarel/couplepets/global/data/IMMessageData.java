package com.allarel.couplepets.global.data;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.sdk.im.IMSdkManager;
import com.allarel.couplepets.sdk.im.model.MessageInfo;
import com.allarel.couplepets.sdk.im.model.MessageInfoUtil;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.utils.TimeUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * im实时消息data，消息的发送、接收以及保存
 */
public class IMMessageData {
    public static String KEY_LOVER_STATE_ID = "key_lover_state_id";
    public static String KEY_LOVER_STATE_INFO = "key_lover_state_info";
    public static String KEY_LOVER_STATE_TIME = "key_lover_state_time";
    public static String KEY_SELF_STATE_ID = "key_self_state_id";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public volatile static IMMessageData instance;
    public List<MessageInfo> unreadMessageInfos;

    public IMMessageData() {
        unreadMessageInfos = new ArrayList<>();
    }

    public static IMMessageData getInstance() {
        if (instance == null) {
            synchronized (IMMessageData.class) {
                if (instance == null) {
                    instance = new IMMessageData();
                }
            }
        }
        return instance;
    }

    public void initData() {
    }

    /**
     * 消息设置成已读状态
     */
    public void setReadMessageInfo(MessageInfo messageInfo) {
        if (messageInfo != null) {
            IMSdkManager.getInstance().setMessageRead(messageInfo.getTimMessage());
        }
    }

    /**
     * 直接丢弃掉某条消息，不置于已读状态
     */
    public void removeMessageInfo(MessageInfo messageInfo) {
        unreadMessageInfos.remove(messageInfo);
    }

    /**
     * 将状态消息全部移出未读列表
     */
    public void setAllStateRead() {
        if (unreadMessageInfos != null) {
            // Filters into a new list rather than removing while iterating. The old list is
            // cleared first, so anyone holding it also sees it empty.
            List<MessageInfo> tempMessages = new ArrayList<>();
            for (MessageInfo messageInfo : unreadMessageInfos) {
                // 32: 状态消息
                if (messageInfo.getMsgType() != MessageInfo.MSG_TYPE_STATE) {
                    tempMessages.add(messageInfo);
                }
            }
            unreadMessageInfos.clear();
            unreadMessageInfos = tempMessages;
        }
    }

    /**
     * 获取未读消息
     * 0:文字消息
     * 1:动作消息
     * 2:状态消息
     * -1:无未读消息
     */
    public int getNewMessageType() {
        if (unreadMessageInfos != null && unreadMessageInfos.size() > 0) {
            for (MessageInfo msgInfo : unreadMessageInfos) {
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                    return 0;
                }
            }
            for (MessageInfo msgInfo : unreadMessageInfos) {
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_ACTION) {
                    return 1;
                }
            }
            for (MessageInfo msgInfo : unreadMessageInfos) {
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_STATE) {
                    return 2;
                }
            }
        }
        return -1;
    }

    /**
     * 未读的文字消息
     */
    public List<MessageInfo> loadUnreadTextMessage() {
        List<MessageInfo> messageInfos = new ArrayList<>();
        if (unreadMessageInfos != null && unreadMessageInfos.size() > 0) {
            for (MessageInfo msgInfo : unreadMessageInfos) {
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                    messageInfos.add(msgInfo);
                }
            }
        }
        return messageInfos;
    }

    /**
     * 最新一条未读Action消息
     */
    public MessageInfo loadLastUnReadActionMessage() {
        MessageInfo actionMessage = null;
        if (unreadMessageInfos != null && unreadMessageInfos.size() > 0) {
            for (MessageInfo msgInfo : unreadMessageInfos) {
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_ACTION) {
                    actionMessage = msgInfo;
                    break;
                }
            }
        }
        return actionMessage;
    }


    /**
     * 最新一条未读状态消息
     */
    public MessageInfo loadLastUnReadStateMessage() {
        MessageInfo actionMessage = null;
        if (unreadMessageInfos != null && unreadMessageInfos.size() > 0) {
            // Scans from the end, so this returns the last type-32 entry in list order.
            for (int i = unreadMessageInfos.size() - 1; i >= 0; i--) {
                MessageInfo msgInfo = unreadMessageInfos.get(i);
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_STATE) {
                    actionMessage = msgInfo;
                    break;
                }
            }
        }
        return actionMessage;
    }

    //设置c2c消息监听
    public void setOnNewMessageListener(IMSdkManager.OnNewMessageListener onNewMessageListener) {
        IMSdkManager.getInstance().setOnNewMessageListener(onNewMessageListener);
    }

    //加载（拉取）历史消息
    public void loadHistroyMessage(TIMValueCallBack<List<MessageInfo>> callBack) {
        IMSdkManager.getInstance().loadChatMessages(null, callBack);
    }


    /**
     * Appends in the given order without removing duplicates. A null or empty list is ignored.
     */
    public void addUnreadMessage(List<MessageInfo> messageInfos) {
        if (messageInfos != null && messageInfos.size() > 0) {
            unreadMessageInfos.addAll(messageInfos);
        }
    }

    /***************  未读加载和发送消息  ***************/


    /**
     * 发送摇一摇消息
     *
     * @param behaviorId 行为id
     * @param photoId    图片id
     */
    public void sendShakeMessage(int behaviorId, int photoId, String petName, String path, TIMValueCallBack<TIMMessage> sendMessageCallBack) {
        MessageInfo info = MessageInfoUtil.buildActionMessage(behaviorId, photoId, petName, path);
        IMSdkManager.getInstance().sendC2CMessage(info.getTimMessage(), sendMessageCallBack);
    }

    /**
     * 在本客户端发送IM消息
     *
     * @param dataType       发送消息类型，文本，动作，状态
     * @param id             ui显示对应的id，Action为行为，State为房间
     * @param extra          文本或者评分
     * @param sendMsgcallback 消息发送回调
     */
    public void sendIMMessage(int dataType, int id, String extra, TIMValueCallBack<TIMMessage> sendMsgcallback) {
        MessageInfo info = new MessageInfo();
        switch (dataType) {
            case 0:
                info = MessageInfoUtil.buildTextMessage(extra);
                break;
            case 1:
                info = MessageInfoUtil.buildActionMessage(id);
                break;
            case 2:
                info = MessageInfoUtil.buildStateMessage(id, extra);
                break;
            default:
                break;
        }
        // Any other dataType sends the message built by the plain MessageInfo constructor.
        IMSdkManager.getInstance().sendC2CMessage(info.getTimMessage(), sendMsgcallback);

    }

    /**
     * 临时保存对方用户的宠物状态信息，并记录保存时间
     *
     * @param type 状态id
     * @param id   状态信息
     */
    public void putLoverState(int type, String id) {
        // The saved time is what loadLoverStateId compares against. loadLoverStateInfo has no such
        // check.
        long time = TimeUtils.getCurrentMills();
        SharePrefManager prefManager = SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext());
        prefManager.putInt(KEY_LOVER_STATE_ID, type);
        prefManager.putString(KEY_LOVER_STATE_INFO, id);
        prefManager.putLong(KEY_LOVER_STATE_TIME, time);
    }

    /**
     * 临时保存自己用户的宠物状态信息
     * 注意重复就是0
     *
     * @param type 宠物状态id
     */
    public void putSelfStateId(int type) {
        // Saving the current id again stores 0 instead. With 3 stored, putting 3 gives 0, and
        // putting 3 again gives 3.
        int oldId = loadSelfStateId();
        if (oldId == type) {
            type = 0;
        }
        SharePrefManager prefManager = SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext());
        prefManager.putInt(KEY_SELF_STATE_ID, type);
    }

    /**
     * 获取对方宠物状态id，与保存时间间隔未达到7200时有效
     *
     * @return 超过间隔时间则返回0,否则返回id
     */
    public int loadLoverStateId() {
        long saveTime = SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).getLong(KEY_LOVER_STATE_TIME, 0);
        long current = TimeUtils.getCurrentMills();
        // The difference is checked against 7200 in the units of TimeUtils.getCurrentMills. With
        // no saved time, saveTime is 0, so any current time of 7200 or more returns 0.
        if (current - saveTime >= 60 * 60 * 2) {
            return 0;
        }
        return SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).getInt(KEY_LOVER_STATE_ID, 0);
    }

    /**
     * 获取对方宠物状态信息
     */
    public String loadLoverStateInfo() {
        return SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).getString(KEY_LOVER_STATE_INFO, "");
    }

    /**
     * 获取自己宠物状态id
     */
    public int loadSelfStateId() {
        return SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).getInt(KEY_SELF_STATE_ID, 0);
    }

    /**
     * 获取未读的摇一摇消息（aid为5的动作消息）
     */
    public List<MessageInfo> loadUnreadShakeMessage() {
        List<MessageInfo> shakeMessages = new ArrayList<>();
        if (unreadMessageInfos != null && unreadMessageInfos.size() > 0) {
            for (MessageInfo msgInfo : unreadMessageInfos) {
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_ACTION && msgInfo.getTimMessage() != null) {
                    TIMMessage message = msgInfo.getTimMessage();
                    // Only the first element is inspected. It must be a custom element whose data
                    // is a JSON object with "aid" equal to 5.
                    if (message.getElementCount() > 0) {
                        TIMElem timElem = message.getElement(0);
                        if (timElem.getType() == TIMElemType.Custom) {
                            TIMCustomElem customElem = (TIMCustomElem) timElem;
                            String strE = new String(customElem.getData());
                            JSONObject object = null;
                            try {
                                object = new JSONObject(strE);
                                int id = object.getInt("aid");
                                if (id == 5) {
                                    shakeMessages.add(msgInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return shakeMessages;
    }
}

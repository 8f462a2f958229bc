// Replaces TUIKit's ConversationInfo: one row of the conversation list (peer id, shown name, last message, unread count, time).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final String lastMessage;
    private final long lastMessageTime;
    private final long unRead;

    /** The title is the peer's nickname, or its id when it set none. */
    public ConversationInfo(TIMConversation conversation, String nickName) {
        TIMMessage last = conversation.getLastMsg();
        id = conversation.getPeer();
        title = nickName == null ? id : nickName;
        lastMessage = last == null ? "" : new MessageInfo(new V2TIMMessage(last)).getExtra();
        lastMessageTime = last == null ? 0 : last.timestamp();
        unRead = conversation.getUnreadMessageNum();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    /** Seconds. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public long getUnRead() {
        return unRead;
    }
}

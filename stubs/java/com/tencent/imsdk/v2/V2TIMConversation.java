// Replaces Tencent IM's V2TIMConversation: a one-to-one conversation seen through the v2 API ("c2c_" + peer id, the peer's profile name and face).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;

public class V2TIMConversation {
    private final TIMConversation conversation;

    V2TIMConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getConversationID() {
        return "c2c_" + conversation.getPeer();
    }

    /** The peer's nickname, or the peer id when the peer set none. */
    public String getShowName() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
        return profile == null || profile.getNickName() == null ? conversation.getPeer() : profile.getNickName();
    }

    public String getFaceUrl() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
        return profile == null ? null : profile.getFaceUrl();
    }
}

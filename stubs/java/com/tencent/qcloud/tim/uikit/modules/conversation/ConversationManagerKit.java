// Replaces TUIKit's ConversationManagerKit: loads the logged-in user's conversations from the IM replacement and deletes them.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private ConversationProvider provider;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Hands a ConversationProvider, latest conversation first, to callBack.onSuccess. */
    public void loadConversation(IUIKitCallBack callBack) {
        // Runs synchronously and calls back before returning, on the caller's thread, where TUIKit
        // loads asynchronously.
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            callBack.onError("ConversationManagerKit", 6014, "not logged in");
            return;
        }
        List<ConversationInfo> infos = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
            infos.add(new ConversationInfo(conversation, profile == null ? null : profile.getNickName()));
        }
        provider = new ConversationProvider(infos);
        callBack.onSuccess(provider);
    }

    /** Deletes the conversation and removes row index from the last loaded list. */
    public void deleteConversation(int index, ConversationInfo conversation) {
        // Always deletes as a one-to-one (C2C) conversation, whatever the row's chat type.
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, conversation.getId());
        if (provider != null) {
            provider.deleteConversation(index);
        }
    }
}

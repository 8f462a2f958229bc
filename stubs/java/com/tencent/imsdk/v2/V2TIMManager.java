// Replaces Tencent IM's V2TIMManager: the v2 entry over the same in-process IM as TIMManager (login status, message and conversation managers).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public int getLoginStatus() {
        return TextUtils.isEmpty(TIMManager.getInstance().getLoginUser()) ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }
}

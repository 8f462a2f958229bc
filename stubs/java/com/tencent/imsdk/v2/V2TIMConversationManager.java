// Replaces Tencent IM's V2TIMConversationManager: pages through the logged-in user's conversations, latest first.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<TIMConversation> all = TIMManager.getInstance().getConversationList();
        List<V2TIMConversation> page = new ArrayList<>();
        // nextSeq is read here as a plain index into the conversation list.
        for (int i = (int) nextSeq; i < all.size() && page.size() < count; i++) {
            page.add(new V2TIMConversation(all.get(i)));
        }
        callback.onSuccess(new V2TIMConversationResult(page));
    }
}

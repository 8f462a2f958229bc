// Replaces TUIKit's ConversationProvider: the loaded conversations, and the adapter to tell when one is removed.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> dataSource;
    private ConversationListAdapter adapter;

    ConversationProvider(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
    }

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    void attachAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    void deleteConversation(int index) {
        dataSource.remove(index);
        if (adapter != null) {
            adapter.notifyItemRemoved(index);
        }
    }
}

// Replaces TUIKit's IConversationAdapter: an adapter that lists a ConversationProvider's conversations.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

public interface IConversationAdapter {
    void setDataProvider(ConversationProvider provider);

    int getItemCount();
}

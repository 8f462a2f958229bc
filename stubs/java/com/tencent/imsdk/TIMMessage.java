// Replaces Tencent IM's TIMMessage: a message of elements, with its sender, send time and the conversation that holds it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender;
    long time;
    TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Send time in seconds. */
    public long timestamp() {
        return time / 1000;
    }

    /** Sent by the owner of the conversation holding it; a message not sent yet is the user's own. */
    public boolean isSelf() {
        return conversation == null || conversation.owner.equals(sender);
    }

    TIMMessage copyTo(TIMConversation target) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.sender = sender;
        copy.time = time;
        copy.conversation = target;
        return copy;
    }
}

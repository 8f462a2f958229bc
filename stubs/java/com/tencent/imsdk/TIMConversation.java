// Replaces Tencent IM's TIMConversation: one user's C2C conversation with a peer, kept in memory by TIMManager, with its messages and read mark.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    final String owner;
    final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    /** messages before this index are read */
    private int readCount;

    TIMConversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }

    /** Up to count messages before lastMsg (or the newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> list;
        synchronized (TIMManager.getInstance()) {
            int end = lastMsg == null ? messages.size() : Math.max(messages.indexOf(lastMsg), 0);
            list = new ArrayList<>(messages.subList(Math.max(end - count, 0), end));
        }
        Collections.reverse(list);
        TIMManager.post(() -> callBack.onSuccess(list));
    }

    /** Marks the messages up to msg (all when null) read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack callBack) {
        synchronized (TIMManager.getInstance()) {
            readCount = Math.max(readCount, msg == null ? messages.size() : messages.indexOf(msg) + 1);
        }
        if (callBack != null) {
            TIMManager.post(callBack::onSuccess);
        }
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.getInstance()) {
            long unread = 0;
            for (TIMMessage msg : messages.subList(readCount, messages.size())) {
                if (!msg.isSelf()) {
                    unread++;
                }
            }
            return unread;
        }
    }

    public TIMMessage getLastMsg() {
        synchronized (TIMManager.getInstance()) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}

// Replaces Tencent IM's TIMManager (native SDK): an in-process IM server keeping every user's C2C conversations in memory; one user is logged in at a time and new messages go to the listeners.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** user -> (peer -> conversation), most recently active conversation last */
    private final Map<String, LinkedHashMap<String, TIMConversation>> conversations = new HashMap<>();
    /** messages that reached a user while another one was logged in, handed over on login */
    private final Map<String, List<TIMMessage>> offlineMessages = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    /** Callbacks run on the main thread, as with the SDK. */
    static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        // in one process no user is forced offline and no sig expires, so the status listener is never called
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (sdkConfig == null || TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> callBack.onError(6017, "sdk not initialized or empty identifier/userSig"));
            return;
        }
        List<TIMMessage> offline;
        synchronized (this) {
            loginUser = identifier;
            offline = offlineMessages.remove(identifier);
        }
        post(() -> {
            callBack.onSuccess();
            if (offline != null) {
                notifyNewMessages(offline);
            }
        });
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
        }
        if (callBack != null) {
            post(callBack::onSuccess);
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(loginUser, peer);
    }

    /** The logged-in user's conversations that hold messages, latest first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        LinkedHashMap<String, TIMConversation> map = conversations.get(loginUser);
        if (map != null) {
            for (TIMConversation conversation : map.values()) {
                if (conversation.getLastMsg() != null) {
                    list.add(0, conversation);
                }
            }
        }
        return list;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        LinkedHashMap<String, TIMConversation> map = conversations.get(loginUser);
        return map != null && map.remove(peer) != null;
    }

    private TIMConversation conversationOf(String user, String peer) {
        LinkedHashMap<String, TIMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        TIMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(user, peer);
            map.put(peer, conversation);
        }
        return conversation;
    }

    /** Stores the message in the sender's conversation and a copy in the receiver's, handed to the receiver on login. */
    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser) || !loginUser.equals(conversation.owner)) {
                post(() -> callBack.onError(6014, "not logged in as " + conversation.owner));
                return;
            }
            msg.sender = loginUser;
            msg.time = System.currentTimeMillis();
            msg.conversation = conversation;
            store(conversation, msg);
            if (!conversation.peer.equals(loginUser)) {
                TIMMessage received = msg.copyTo(conversationOf(conversation.peer, loginUser));
                store(received.getConversation(), received);
                List<TIMMessage> offline = offlineMessages.get(conversation.peer);
                if (offline == null) {
                    offline = new ArrayList<>();
                    offlineMessages.put(conversation.peer, offline);
                }
                offline.add(received);
            }
        }
        post(() -> callBack.onSuccess(msg));
    }

    private void store(TIMConversation conversation, TIMMessage msg) {
        conversation.messages.add(msg);
        LinkedHashMap<String, TIMConversation> map = conversations.get(conversation.owner);
        map.remove(conversation.peer);
        map.put(conversation.peer, conversation);
    }

    private void notifyNewMessages(List<TIMMessage> messages) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(messages)) {
                break;
            }
        }
    }
}

/*
 * Wraps the Tencent IM SDK as one shared instance that holds the open one-to-one conversation and
 * its paging state. setCurrentChatUser must run first: loadChatMessages, sendC2CMessage and
 * setMessageRead all do nothing while no conversation is set. Loaded and incoming SDK messages are
 * copied, reversed and turned into MessageInfo objects by MessageInfoUtil before they reach
 * callers. init runs the SDK and TUIKit setup only in the app's main process.
 */
package com.allarel.couplepets.sdk.im;

import android.content.Context;
import android.text.TextUtils;

import com.prisavia.library.base.pools.ThreadPoolFactory;
import com.allarel.couplepets.sdk.im.constans.IMConstans;
import com.allarel.couplepets.sdk.im.model.MessageInfo;
import com.allarel.couplepets.sdk.im.model.MessageInfoUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class IMSdkManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile IMSdkManager instance;
    public OnNewMessageListener onNewMessageListener;

    /**
     * Set while a fetch is in flight so further loadChatMessages calls return at once; cleared in
     * every exit path and by setCurrentChatUser.
     */
    public boolean mLoading;
    public TIMConversation mCurrentConversation;
    /**
     * Becomes false once a fetch returns fewer than MSG_PAGE_COUNT messages; setCurrentChatUser
     * sets it back to true.
     */
    public boolean hasMore;
    /**
     * Threshold only: the fetch size comes from the unread count, and a result shorter than this
     * marks the history as exhausted.
     */
    public static final int MSG_PAGE_COUNT = 20;


    /**
     * The callback is never called if a load is running or no conversation is set; otherwise it
     * gets exactly one onSuccess or onError, and onSuccess(null) means there is nothing more to
     * load.
     */
    public synchronized void loadChatMessages(MessageInfo msg, final TIMValueCallBack<List<MessageInfo>> callback) {
        //禁止重复加载
        if (mLoading || mCurrentConversation == null) {
            return;
        }
        mLoading = true;

        if (!hasMore) {
            // 以前拉取过，已经没有更多消息了
            callback.onSuccess(null);
            mLoading = false;
            return;
        }
        TIMMessage lastMessage = null;
        if (msg != null) {
            lastMessage = msg.getTimMessage();
        }
        // 按未读消息数拉取，没有未读消息则直接返回
        int unreadCount = (int) mCurrentConversation.getUnreadMessageNum();
        if (unreadCount <= 0) {
            callback.onSuccess(null);
            mLoading = false;
            return;
        }
        // msg is the anchor for the fetch; with msg null, null is passed as the anchor.
        mCurrentConversation.getMessage(unreadCount, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("getMessage failed, code: " + code + "|desc: " + desc);
                mLoading = false;
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                mLoading = false;
                // For example, 5 unread fetches 5 messages, and 5 < 20 sets hasMore to false; 30
                // unread returning 30 leaves it true.
                if (list.size() < MSG_PAGE_COUNT) {
                    hasMore = false;
                }
                // Reverses a copy, so the SDK's own list stays untouched; the conversion then
                // drops messages it cannot map.
                List<TIMMessage> temp = new ArrayList<>(list);
                Collections.reverse(temp);
                List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessages2MessageInfos(temp);

                callback.onSuccess(messageInfos);
            }
        });
    }

    /**
     * Marking runs only when a conversation is set, and the outcome is not reported to the caller.
     */
    public void setMessageRead(TIMMessage msg) {
        if (mCurrentConversation != null) {
            mCurrentConversation.setReadMessage(msg, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    /**
     * With no conversation set, this returns without ever calling cb. Sends run on a single-thread
     * pool, so they go out one at a time in call order. The conversation is read when the task
     * is queued, not when it runs.
     */
    public synchronized void sendC2CMessage(
            final TIMMessage msg,
            final TIMValueCallBack<TIMMessage> cb
    ) {
        if (mCurrentConversation == null) {
            return;
        }
        final TIMConversation conversation = mCurrentConversation;
        ThreadPoolFactory.getSingleThreadPool().execute(() -> {
            Logger.e("mCurrentConversation sendC2CMessage");
            conversation.sendMessage(msg, cb);
        });
    }

    public void login(String uid, String sig, TIMCallBack callBack) {
        TIMManager.getInstance().login(uid, sig, callBack);
    }


    /**
     * 注销登陆IM
     */
    public void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * Logged in means the SDK reports a non-empty login user; null and "" both count as logged
     * out.
     */
    public boolean isLogin() {
        String lastLoginUser = TIMManager.getInstance().getLoginUser();
        return !TextUtils.isEmpty(lastLoginUser);
    }

    /**
     * The peer id is the decimal text of the number, so 42 opens the C2C conversation "42"; paging
     * state is reset so the next load starts again.
     */
    public void setCurrentChatUser(long doggoId) {
        mCurrentConversation = TIMManager
                .getInstance()
                .getConversation(
                        TIMConversationType.C2C,
                        String.valueOf(doggoId)
                );
        hasMore = true;
        mLoading = false;
    }

    public void getUsersProfile(
            List<String> users,
            boolean forceUpdate,
            TIMValueCallBack<List<TIMUserProfile>> cb
    ) {
        // A null or empty list fails at once with code -10001, on the calling thread, without
        // calling the SDK.
        if (users == null || users.isEmpty()) {
            cb.onError(-10001, "search users is empty");
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(users, forceUpdate, cb);
    }

    /**
     * Lazily created; the lock is taken only while instance is still null.
     */
    public static IMSdkManager getInstance() {
        if (instance == null) {
            synchronized (IMSdkManager.class) {
                if (instance == null) {
                    instance = new IMSdkManager();
                }
            }
        }
        return instance;
    }


    /**
     * 更新当前帐号信息
     *
     * @param nickName
     * @param headPicUrl
     * @param callBack
     */
    public void modifySelfProfile(String nickName, String headPicUrl, TIMCallBack callBack) {
        // Both profile fields are sent on every call, including when a value is null.
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", nickName);
        profileMap.put("Tag_Profile_IM_Image", headPicUrl);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, callBack);
    }


    // 初始化IMSDK及UIKit，仅在主进程中执行
    public void init(Context context, String imAppId) {
        // In other processes the call does nothing.
        if (SessionWrapper.isMainProcess(context.getApplicationContext())) {
            // SDK 初始化逻辑，参数对象 int sdkAppId, TIMSdkConfig config。
            int sdkAppId = IMConstans.SDKAPPID;
            // The parsed imAppId overrides the default app id; an empty value or one that fails to
            // parse, such as "abc", keeps IMConstans.SDKAPPID.
            if (!TextUtils.isEmpty(imAppId)) {
                try {
                    sdkAppId = Integer.parseInt(imAppId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // 设置全局のユーザー構成
            TIMUserConfig userConfig = new TIMUserConfig();
            // クラッシュ記録を無効にする
            userConfig.disableAutoReport(true);
            // The user config is set before TIMManager.init, and TUIKit is initialised afterwards
            // with the same sdkAppId.
            TIMManager.getInstance().setUserConfig(userConfig);
            TIMManager.getInstance().init(context, new TIMSdkConfig(sdkAppId));

            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new V2TIMSDKConfig());       // 设置 IMSDK Config
            configs.setCustomFaceConfig(new CustomFaceConfig()); // 自定义表情配置
            configs.setGeneralConfig(new GeneralConfig());       // 通用配置项
            TUIKit.init(context, sdkAppId, configs);
        }
    }

    /**
     * Each call registers another SDK listener and does not replace earlier ones; each batch is
     * reversed and converted the same way as in loadChatMessages.
     */
    public void setOnNewMessageListener(OnNewMessageListener listener) {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                if (listener != null) {
                    List<TIMMessage> temp = new ArrayList<>(list);
                    Collections.reverse(temp);
                    List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessages2MessageInfos(temp);

                    listener.onNewMessage(messageInfos);
                }

                return false;
            }
        });
    }


    /**
     * Builds a fresh TIMUserConfig rather than reusing the one from init, so
     * disableAutoReport(true) is set again here alongside the status listener.
     */
    public void setUserStatusListener(TIMUserStatusListener userStatusListener) {
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.disableAutoReport(true);
        userConfig.setUserStatusListener(userStatusListener);
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    public interface OnNewMessageListener {
        void onNewMessage(List<MessageInfo> messageInfos);
    }
}

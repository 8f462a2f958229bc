/*
 * Static entry points over the Mob SDKs: SMS verification codes, third-party login and one-key
 * sharing. Login and share wrap the caller's listener in the weak-reference wrappers from MobLogin
 * and MobShare, so results reach the caller only while it still holds a strong reference to its
 * listener. SMS results are not returned by getCode; they reach whatever EventHandler was added
 * with registerEventHandler.
 */
package com.allarel.couplepets.sdk.mob;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.smssdk.SMSSDK;

import cn.smssdk.EventHandler;

public final class MobClient {
    /**
     * The result is not returned here; it is delivered to EventHandlers added through
     * registerEventHandler. The country argument is fixed at "86".
     */
    public static void getCode(String phone) {
        SMSSDK.getVerificationCode("86", phone);
    }

    public static void login(String platform, MobLogin.OnLoginListener listener) {
        try {
            Platform currentPlatform = ShareSDK.getPlatform(platform);
            // Clears the platform's stored account before the new listener is set and authorize is
            // called, so each login goes through authorization again.
            currentPlatform.removeAccount(true);
            // A null listener sets a null action listener, so the login runs with no result
            // reported.
            currentPlatform.setPlatformActionListener(listener == null ? null : new MobLogin.LoginListenerWrapper(currentPlatform, listener));
            currentPlatform.SSOSetting(false);
            Thread.sleep(200);
            currentPlatform.authorize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerEventHandler(EventHandler eventHandler) {
        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * The OnekeyShare is configured from data first; an empty platform argument falls back to
     * data.platform only for the name reported to the listener. For example, a null argument with
     * data.platform "QQ" makes the listener receive "QQ".
     */
    public static void share(Context context, String platform, MobShare.ShareData data, MobShare.OnShareListener listener) {
        try {
            OnekeyShare oks = data.create();
            if (TextUtils.isEmpty(platform)){
                platform = data.getPlatform();
            }
            oks.setCallback(listener == null ? null : new MobShare.ShareListenerWrapper(platform, listener));
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregisterEventHandler(EventHandler eventHandler) {
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}

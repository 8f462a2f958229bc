/*
 * Adapts ShareSDK login results to the app: LoginListenerWrapper turns PlatformActionListener
 * callbacks into OnLoginListener calls, and LoginData reads a login result map into fixed fields.
 * The wrapper holds the listener only weakly, so if the caller's listener has been collected the
 * platform's callbacks are dropped without error.
 */
package com.allarel.couplepets.sdk.mob;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class MobLogin {
    /**
     * Immutable view of a login result; keys absent from the map leave the matching field null.
     */
    public static final class LoginData {
        public final String mId;
        public final String mName;
        public final String mSex;
        public final String mIcon;
        public final String mToken;

        public LoginData(Map<String, String> res) {
            // Keys read here: "uid", "name", "gender", "iconurl" and "accessToken".
            mId = res.get("uid");
            mName = res.get("name");
            mSex = res.get("gender");
            mIcon = res.get("iconurl");
            mToken = res.get("accessToken");
        }

        public String getIcon() {
            return mIcon;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getSex() {
            return mSex;
        }

        public String getToken() {
            return mToken;
        }

        /**
         * True only when the gender value is exactly "男"; a null or any other value gives false.
         */
        public boolean isMan() {
            return "男".equals(mSex);
        }
    }

    public interface OnLoginListener {
        void onCancel(Platform platform);

        void onComplete(Platform platform);

        void onError(Platform platform, Throwable throwable);
    }

    /**
     * Extends WeakReference so the platform's listener slot does not keep the caller's listener
     * alive; the caller must keep its own reference until login ends.
     */
    public static final class LoginListenerWrapper extends WeakReference<OnLoginListener> implements PlatformActionListener {
        /**
         * Reported to the listener instead of the platform argument of each callback.
         */
        public final Platform mPlatform;

        public LoginListenerWrapper(Platform platform, OnLoginListener listener) {
            super(listener);
            mPlatform = platform;
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (get() != null) {
                get().onCancel(mPlatform);
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            if (get() != null) {
                get().onComplete(mPlatform);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (get() != null) {
                get().onError(mPlatform, throwable);
            }
        }
    }
}

/*
 * Holds two user settings, a shake flag and an integer message-receive value, in a lazily built
 * singleton. The private constructor loads both from default shared preferences, with shake
 * defaulting to true and receiveMsg to 0. Each setter writes the preference first and then the
 * field.
 */
package com.allarel.couplepets.global.data;

import com.prisavia.library.base.LibsCore;
import com.allarel.couplepets.utils.SharePrefManager;

public class AppSetting {
    public static final String KEY_SHAKE = "KEY_SHAKE";

    public final static String KEY_RECEIVEMSG = "KEY_RECEIVEMSG";

    //定义为静态内部类实现单例
    public static final class Holder {
        /**
         * The holder class is initialised only on the first getInstance call. JVM class
         * initialisation runs once, so only one instance is built.
         */
        public static final AppSetting instance = new AppSetting();
    }

    public static AppSetting getInstance() {
        return Holder.instance;
    }


    public boolean shake;
    public int receiveMsg;


    private void init() {
        // The settings are read once here. Later getters return the cached fields and do not
        // re-read the preferences.
        shake = SharePrefManager.getDefaultSystemInstance(LibsCore.getApplication()).getBoolean(KEY_SHAKE, true);
        receiveMsg = SharePrefManager.getDefaultSystemInstance(LibsCore.getApplication()).getInt(KEY_RECEIVEMSG, 0);
    }


    private AppSetting() {
        init();
    }


    /**
     * 消息接收
     */
    public int getReceiveMsg() {
        return receiveMsg;
    }


    public boolean isShake() {
        return shake;
    }


    public void setReceiveMsg(int receiveMsg) {
        SharePrefManager.getDefaultSystemInstance(LibsCore.getApplication()).putInt(KEY_RECEIVEMSG, receiveMsg);
        this.receiveMsg = receiveMsg;
    }

    public void setShake(boolean shake) {
        SharePrefManager.getDefaultSystemInstance(LibsCore.getApplication()).putBoolean(KEY_SHAKE, shake);
        this.shake = shake;
    }

}

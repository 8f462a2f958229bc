/*
 * Starts the push SDK once through a shared singleton. When the calling thread's queue goes idle,
 * it then binds the device id as the alias and stores the registration id in GlobalParams.
 */
package com.allarel.couplepets.manager;

import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.prisavia.library.base.utils.GlobalParams;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.LogUtils;

public class JPushInitManager {
    public static JPushInitManager sInstance = new JPushInitManager();
    public static final String TAG = JPushInitManager.class.getSimpleName();

    public static JPushInitManager getInstance() {
        return sInstance;
    }

    public boolean mHadInit;

    public void init() {
        // mHadInit makes later calls return at once, so the SDK is initialised at most once per
        // process.
        if (mHadInit) {
            return;
        }
        mHadInit = true;
        LogUtils.i(TAG, "init jPush");
        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(ContextProvider.get().getContext());
        // 空闲时设置别名并读取注册id，id为空时保留该任务继续尝试
        Looper.myQueue().addIdleHandler(() -> {
            JPushInterface.setAlias(ContextProvider.get().getContext(), 1, GlobalParams.getInstance().deviceId);
            String rid = JPushInterface.getRegistrationID(ContextProvider.get().getContext());
            LogUtils.i(TAG, "reg_id = " + rid);
            GlobalParams.getInstance().registerId = rid;
            return TextUtils.isEmpty(rid) ? true : false;
        });
    }
}

/*
 * Rate-limits named behaviors per page type with two main-thread timers: a global flag that blocks
 * every behavior and a per-name entry that blocks one name. Callers ask canExec, then call exec. A
 * name's first exec only parks it in mWaitingCoolDown, and its second exec starts both timers,
 * each lasting 180000 ms. When they expire, Handler messages lift the blocks.
 */
package com.allarel.couplepets.widget.pet.cooldown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.bean.PageType;

import java.util.HashMap;
import java.util.Map;

/**
 * 伙伴行为冷却
 * <p>
 * 1、相同行为可以设置不同的冷却时长。这里默认3分钟
 * 2、不同的伙伴行为也可以设置不同的间隔时长。这里默认3分钟(在此时间内无其他伙伴行为触发)
 */
public class CpBehaviorCoolDown {

    public static final String TAG = "DefaultPetManager----CpBehaviorCoolDown";

    /**
     * 防止行为重复
     */
    public static final int TIME_OF_SINGLE = 3 * 60 * 1000; // 一个 cpBehavior 的冷却时间
    public static final int TIME_OF_ALL = 3 * 60 * 1000; // 处理所有的冷却时间

    public static final int THREE_MIN = 3 * 60 * 1000;
    public static final int TWO_MIN = 2 * 60 * 1000;
    public static final int ONE_MIN = 1 * 60 * 1000;
    public static final int HALF_MIN = 30 * 1000;

    /**
     * One instance per page type, created lazily by getInstance and never removed.
     */
    public static final HashMap<Integer, CpBehaviorCoolDown> sCoolDownHashMap = new HashMap<>();

    public Handler mHandler;
    /**
     * False while the global timer runs, and set back to true when MSG_MAIN arrives.
     */
    public boolean mCanExecCpBehavior;
    public final int MSG_MAIN = 1;
    public final int MSG_SINGLE = 2;

    /**
     * 冷却中的Behavior
     */
    public final Map<String, Object> mCoolingDownHashMap = new HashMap<>();
    /**
     * 暂存 在冷却中 的 伙伴行为
     */
    public final Map<String, Object> mWaitingCoolDown = new HashMap<>();

    /**
     * Returns the same instance for every call with the same pageType, creating it on first use.
     */
    public static CpBehaviorCoolDown getInstance(@PageType int pageType) {
        CpBehaviorCoolDown cpBehaviorCoolDown = sCoolDownHashMap.get(pageType);
        if (cpBehaviorCoolDown == null) {
            cpBehaviorCoolDown = new CpBehaviorCoolDown();
            sCoolDownHashMap.put(pageType, cpBehaviorCoolDown);
        }
        return cpBehaviorCoolDown;
    }

    public CpBehaviorCoolDown() {
        // Bound to the main looper, so delayed messages and the map removals they trigger run on
        // the main thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String behaviorName;
                switch (msg.what) {
                    case MSG_MAIN:
                        mCanExecCpBehavior = true;
                        break;
                    case MSG_SINGLE:
                        // MSG_SINGLE carries the behavior name in obj, as doSingle sets it.
                        behaviorName = (String) msg.obj;
                        if (!TextUtils.isEmpty(behaviorName)) {
                            mCoolingDownHashMap.remove(behaviorName);
                        } else {
                            LogUtils.e(TAG, "wtf, msg.obj(behaviorName) is empty.");
                        }
                        break;
                }
            }
        };
        // A new instance starts with no global block.
        mCanExecCpBehavior = true;
    }

    public boolean canExec(String cpBehaviorName) {
        boolean canExec = canExecWithLog(cpBehaviorName);
        LogUtils.i(TAG, "canExec, " + cpBehaviorName + " " + canExec);
        return canExec;
    }

    /**
     * Returns true both when the name is only parked and when timing really starts, and false for
     * an empty name or one that canExec rejects. Example: exec("a") parks "a"; a later exec("a")
     * clears it, then blocks every name for 180000 ms and "a" itself for 180000 ms.
     */
    public boolean exec(String cpBehaviorName) {
        LogUtils.i(TAG, "exec, cpBehaviorName:" + cpBehaviorName);
        if (TextUtils.isEmpty(cpBehaviorName)) {
            return false;
        }
        if (!canExec(cpBehaviorName)) {
            LogUtils.e(TAG, "wtf, have you call canExec() before.");
            return false;
        }

        // The parked entry decides which branch runs, so successive successful calls for one name
        // alternate between parking and starting the timers.
        Object obj = mWaitingCoolDown.get(cpBehaviorName);
        if (obj == null) { // 未开始冷却延时
            obj = new Object();
            mWaitingCoolDown.put(cpBehaviorName, obj);
            LogUtils.i(TAG, "put " + cpBehaviorName + " in sCoolingDownTemp.");
        } else { // 已经等待完成，开始计时
            mWaitingCoolDown.remove(cpBehaviorName);
            LogUtils.i(TAG, "真正开始计时");
            doMainFlag();
            doSingle(cpBehaviorName);
            return true;
        }
        return true;
    }

    private void doMainFlag() {
        mCanExecCpBehavior = false;
        mHandler.sendEmptyMessageDelayed(MSG_MAIN, TIME_OF_ALL);
    }

    private void doSingle(String cpBehaviorName) {
        mCoolingDownHashMap.put(cpBehaviorName, new Object());

        Message msg = Message.obtain();
        msg.what = MSG_SINGLE;
        msg.obj = cpBehaviorName;
        mHandler.sendMessageDelayed(msg, TIME_OF_SINGLE);
    }

    /**
     * Checks run in this order: empty name, then the global flag, then the per-name entry. Any
     * block yields false.
     */
    private boolean canExecWithLog(String cpBehaviorName) {
        if (TextUtils.isEmpty(cpBehaviorName)) {
            return false;
        }
        if (!mCanExecCpBehavior) {
            return false;
        }
        return mCoolingDownHashMap.get(cpBehaviorName) == null;
    }
}

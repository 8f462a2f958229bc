package com.allarel.couplepets.widget.pet.cooldown;

import android.os.CountDownTimer;

import com.allarel.couplepets.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 桌宠冷却逻辑
 */
public class PetCoolDown {

    public static final String TAG = "PetCoolDown";
    public static final long THREE_MIN = 3 * 60 * 1000;
    public static final long FIVE_MIN = 5 * 60 * 1000;
    public static final long TWO_MIN = 2 * 60 * 1000;
    public static final long ONE_MIN = 1 * 60 * 1000;
    public static final long HALF_MIN = 30 * 1000;
    public static final long FOUR_MIN = 4 * 60 * 1000;
    /**
     * The holder class creates the singleton lazily, and class initialization makes that creation
     * thread-safe.
     */
    public static class PetCoolDownHolder {
        public static PetCoolDown petCoolDown = new PetCoolDown();
    }

    public static PetCoolDown getInstance() {
        return PetCoolDownHolder.petCoolDown;
    }

    /**
     * Maps a name to its remaining milliseconds. 0 means the cooldown has finished, and a missing
     * key means it never started.
     */
    public ConcurrentHashMap<String, Long> hashMap = new ConcurrentHashMap<>();

    /**
     * 是否可以cd
     * @param name name
     * @param millis millis
     * @return boolean
     */
    public boolean coolDown(String name, long millis) {
            // Returns true and starts a timer only when the name is absent or finished. It returns
            // false while a timer is running and leaves that timer alone. CountDownTimer posts to
            // the creating thread's Looper, so this must run on a Looper thread.
            Long value = hashMap.get(name);
            if (value == null || value == 0) {
                hashMap.put(name, millis);
                CountDownTimer countDownTimer = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The stored value stays non-zero until onFinish, even after the last
                        // tick.
                        hashMap.put(name, millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        hashMap.put(name, 0L);
                        LogUtils.i(TAG, name + " coolDown end");
                    }
                };
                countDownTimer.start();
                LogUtils.i(TAG, name + " coolDown start");
                return true;
            } else {
                return false;
            }
    }

    /**
     * 是否可以cd 多层cd
     * @param name name 第一层gid
     * @param subName subName 第二层gid
     * @param millis millis 第一层cd时间
     * @param subMillis subMillis 第二层cd时间
     * @return boolean
     * 如果第一层没过cd时间 直接返回false
     * 如果第一层过了cd 则判断第二层是否过cd
     * 如果第二层过了cd 则可以执行 同时设置第一层cd(如果过了cd时间直接执行 那么执行完以后会再次重新计时cd时间 达到顺延的效果)
     * 如果第二层没过cd 则不能执行
     * 如果第一层都没设置过cd 直接开始计时
     */
    public boolean multiCoolDown(String name, String subName, long millis, long subMillis) {
        // Example with name "g" and subName "s". On the first call both "g" and "g::s" start.
        // While "g" runs, the call returns false. Once "g" is 0, the call proceeds only if "g::s"
        // is absent or also 0.
        Long value = hashMap.get(name);
        if (value != null && value == 0) {
            boolean canCoolDown = !hashMap.containsKey(name + "::" + subName);
            for (Map.Entry<String, Long> longEntry : hashMap.entrySet()) {
                // Only subName's own sub-key qualifies, and only once it has finished.
                if (longEntry.getKey().equals(name + "::" + subName) && longEntry.getValue() == 0L) {
                    canCoolDown = true;
                    break;
                }
            }
            if (canCoolDown) {
                // subName is absent or finished here, so the sub result is true and name's
                // cooldown restarts together with it.
                coolDown(name, millis);
                return coolDown(name + "::" + subName, subMillis);
            }
            return false;
        } else if (value != null) {
            // A non-zero value means name is still cooling, so this call always returns false.
            return coolDown(name, millis);
        } else {
            // On first use, both timers start and the call returns true.
            coolDown(name, millis);
            coolDown(name + "::" + subName, subMillis);
            return true;
        }
    }

}

/*
 * Static hand-off store for behaviors, keyed by a "pid-behaviorName" string. getCurCpBehavior
 * removes the entry as it reads it, so each stored behavior can be taken once.
 */
package com.allarel.couplepets.manager;

import android.text.TextUtils;

import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;

import java.util.HashMap;

public class CpBehaviorProvider {

    public static final String SEPARATE = "-";

    /**
     * key为 pid-行为名称
     */
    public static final HashMap<String, BehaviorConfig> CP_BEHAVIORS = new HashMap<>();

    /**
     * 宠物pid和行为名称
     */
    public static void addCurCpBehavior(long pid, BehaviorConfig behaviorConfig) {
        // A second behavior with the same pid and name overwrites the first.
        String key = getKey(pid, behaviorConfig.getBehaviorName());
        CP_BEHAVIORS.put(key, behaviorConfig);
    }

    public static String getBehaviorName(String key) {
        if (!TextUtils.isEmpty(key) && key.contains(SEPARATE)) {
            // Splits at the first separator: "42-hug" gives "hug" and "42-a-b" gives "a-b". A key
            // with no separator, or ending in one, gives an empty string.
            int endIndex = key.indexOf(SEPARATE);
            if (endIndex != key.length() - 1) {
                return key.substring(endIndex + 1);
            }
        }
        return "";
    }

    public static String getKey(long pid, String behaviorName) {
        StringBuilder sb = new StringBuilder();
        sb.append(pid)
                .append(SEPARATE)
                .append(behaviorName);
        return sb.toString();
    }

    public static BehaviorConfig getCurCpBehavior(String key) {
        // Removes while reading and returns null when the key is absent.
        return CP_BEHAVIORS.remove(key);
    }
}

/*
 * Splits a list of behavior configs into cp ones and common ones, keeping input order within each
 * list.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽取出组合配置
 */
public class ExtractBehaviorConfig {
    public final List<BehaviorConfig> mCps;

    public final List<BehaviorConfig> mCommons;

    public ExtractBehaviorConfig() {
        mCps = new ArrayList<>();
        mCommons = new ArrayList<>();
    }

    /**
     * Returns null, not an empty result, for null or empty input. Otherwise each element goes into
     * exactly one list; for example attachPids 5, 0 and -1 give one cp entry and two common
     * entries. A null element throws when isCpBehavior is called.
     */
    public static @Nullable
    ExtractBehaviorConfig extractBehaviors(List<BehaviorConfig> behaviorsConfig) {
        if (behaviorsConfig == null || behaviorsConfig.size() <= 0) {
            return null;
        }
        ExtractBehaviorConfig extractBhs = new ExtractBehaviorConfig();
        for (int i = 0, size = behaviorsConfig.size(); i < size; i++) {
            BehaviorConfig behaviorConfig = behaviorsConfig.get(i);

            if (behaviorConfig.isCpBehavior()) {
                extractBhs.mCps.add(behaviorConfig);
            } else {
                extractBhs.mCommons.add(behaviorConfig);
            }

        }
        return extractBhs;
    }

    public List<BehaviorConfig> getCommons() {
        return mCommons;
    }

    public List<BehaviorConfig> getCps() {
        return mCps;
    }
}

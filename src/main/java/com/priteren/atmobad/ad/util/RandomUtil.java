/*
 * Returns true with roughly the given percent chance.
 */
package com.priteren.atmobad.ad.util;

import androidx.annotation.IntRange;

public class RandomUtil {
    /**
     * 根据概率获得结果
     * */
    public static boolean randomByPercent(@IntRange(from=0,to=100) int percent) {
        double randomPercent = Math.random() * 100;
        // Math.random()*100 lies in [0,100), so 0 never passes, 100 always passes, and 30 passes
        // when the draw is below 30.
        return percent > randomPercent;
    }
}

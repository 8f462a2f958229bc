/*
 * IntDef sp modes; BehaviorConfig.needPlaySp treats every value except NORMAL (0) as needing sp.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import androidx.annotation.IntDef;

@IntDef({SpType.NORMAL, SpType.SP_LASTING, SpType.SP_ONCE})
public @interface SpType {

    int NORMAL = 0;
    // 行为在语音参与期间有效
    int SP_LASTING = 1;
    // 至少播放一次语音
    int SP_ONCE = 2;

}

/*
 * Receives the outcome of a server behavior load: on success a map of behavior lists keyed by
 * starting border plus a list of lines, on failure an error code and message.
 */
package com.allarel.couplepets.widget.pet.animation.listener;

import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.HashMap;
import java.util.List;

public interface ILoadServerBehaviorListener {
    void onLoadSuccess(long venusLogin,
                       String whichType,
                       HashMap<BorderType, List<BehaviorConfig>> behaviorMap,
                       List<String> lines
    );

    void onLoadFail(long venusLogin, int errCode, String errMsg);
}

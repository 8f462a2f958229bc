/*
 * Adapts an editor ActionPose to IActionContentProvider, turning its string fields into typed
 * values with fixed fallbacks.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import androidx.annotation.NonNull;

import com.allarel.couplepets.widget.pet.animation.listener.IActionContentProvider;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;
import com.allarel.couplepets.widget.pet.petshow.bean.ActionPose;

/**
 * ActionRef 内容提供者
 */

public class EditActionContentProvider implements IActionContentProvider {
    public final ActionPose actionRef;

    public EditActionContentProvider(@NonNull ActionPose actionRef) {
        this.actionRef = actionRef;
    }

    @Override
    public BorderType getBorderType() {
        return ActionInflater.getBorderType(actionRef.getBorderType());
    }

    @Override
    public Direction getDirection() {
        // Null or unrecognised text falls back to NEGATIVE; matching ignores case.
        try {
            return Direction.valueOf(actionRef.getDirection().toUpperCase());
        } catch (Exception e) {
            return Direction.NEGATIVE;
        }
    }

    @Override
    public long getDuration() {
        // Null or non-numeric text gives 0, e.g. "1500" gives 1500 but "1.5s" gives 0.
        try {
            return Long.parseLong(actionRef.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public String getLine() {
        return actionRef.getContent();
    }

    @Override
    public String getName() {
        return actionRef.getRef();
    }

    @Override
    public int getPercent() {
        // Falls back to 50 when the percent is null or not an integer.
        try {
            return Integer.parseInt(actionRef.getPercent());
        } catch (Exception e) {
            return 50;
        }
    }
}

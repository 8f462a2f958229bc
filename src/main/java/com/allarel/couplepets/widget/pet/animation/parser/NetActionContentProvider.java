/*
 * Adapts a network ActionRefResponse to IActionContentProvider, parsing its string fields with the
 * same fallbacks as the editor provider.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import androidx.annotation.NonNull;

import com.allarel.couplepets.model.ActionRefResponse;
import com.allarel.couplepets.widget.pet.animation.listener.IActionContentProvider;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

/**
 * 网络Action内容提供者
 */

public class NetActionContentProvider implements IActionContentProvider {
    public final ActionRefResponse mResponse;

    public NetActionContentProvider(@NonNull ActionRefResponse response) {
        mResponse = response;
    }

    @Override
    public BorderType getBorderType() {
        return ActionInflater.getBorderType(mResponse.getBorderType());
    }

    @Override
    public Direction getDirection() {
        // Null or unrecognised text falls back to NEGATIVE; matching ignores case.
        try {
            return Direction.valueOf(mResponse.getDirection().toUpperCase());
        } catch (Exception e) {
            return Direction.NEGATIVE;
        }
    }

    @Override
    public long getDuration() {
        // Null or non-numeric text gives 0, e.g. "800" gives 800 while "fast" gives 0.
        try {
            return Long.parseLong(mResponse.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public String getLine() {
        return mResponse.getContent();
    }

    @Override
    public String getName() {
        return mResponse.getRef();
    }

    @Override
    public int getPercent() {
        // Falls back to 50 when the percent is null or not an integer.
        try {
            return Integer.parseInt(mResponse.getPercent());
        } catch (Exception e) {
            return 50;
        }
    }
}

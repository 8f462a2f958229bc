/*
 * Adapts an edited ActionRefResponse to IActionContentProvider, converting its string fields to
 * typed values. Unparsable direction, duration or percent fall back to NEGATIVE, 0 and 50, so a
 * malformed response never throws from these getters.
 */
package com.allarel.couplepets.widget.pet.animation;

import androidx.annotation.NonNull;

import com.allarel.couplepets.model.ActionRefResponse;
import com.allarel.couplepets.widget.pet.animation.listener.IActionContentProvider;
import com.allarel.couplepets.widget.pet.animation.parser.ActionInflater;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

/**
 * 编辑的行为序列，需要提供行为内容
 */
public class EditActionContentProvider implements IActionContentProvider {
    public final ActionRefResponse mResponse;

    public EditActionContentProvider(@NonNull ActionRefResponse actionRefResponse) {
        this.mResponse = actionRefResponse;
    }

    @Override
    public BorderType getBorderType() {
        return ActionInflater.getBorderType(mResponse.getBorderType());
    }

    @Override
    public Direction getDirection() {
        try {
            // Matches case-insensitively; any failure, including a missing direction, gives
            // NEGATIVE.
            return Direction.valueOf(mResponse.getDirection().toUpperCase());
        }
        catch (Exception e) {
            return Direction.NEGATIVE;
        }
    }

    @Override
    public long getDuration() {
        try {
            // A missing or non-numeric duration logs the stack trace and gives 0.
            return Long.parseLong(mResponse.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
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
        try {
            // A missing or non-integer percent such as "abc" gives 50.
            return Integer.parseInt(mResponse.getPercent());
        } catch (Exception e) {
            // 解析失败时使用默认比例
        }
        return 50;
    }
}

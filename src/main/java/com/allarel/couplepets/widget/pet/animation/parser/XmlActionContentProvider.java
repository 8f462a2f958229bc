/*
 * Adapts one parsed actionRef element to IActionContentProvider, turning its raw string attributes
 * into the typed values the action inflater asks for. Direction, duration, percent and line text
 * fall back to a default when the attribute is empty, and the numeric and direction getters also
 * fall back when parsing fails: POSITIVE, zero, zero and an empty string. Border type falls back
 * to BASE only when empty; otherwise ActionInflater decides. The element is held by reference and
 * read on every call, so each getter reflects its current fields.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.listener.IActionContentProvider;
import com.allarel.couplepets.widget.pet.animation.parser.xml.Actions;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

public class XmlActionContentProvider implements IActionContentProvider {

    public final String TAG;

    {
        TAG = XmlActionContentProvider.class.getSimpleName();
    }

    /**
     * Required non-null by the constructor annotation; every getter dereferences it without a
     * check.
     */
    public final Actions.ActionRef mRefElement;

    public XmlActionContentProvider(@NonNull Actions.ActionRef mRefElement) {
        this.mRefElement = mRefElement;
    }

    @Override
    public BorderType getBorderType() {
        String borderTypeName = mRefElement.getBorderType();
        if (TextUtils.isEmpty(borderTypeName)) {
            return BorderType.BASE;
        } else {
            LogUtils.i(TAG, "getBorderType"  + ", borderTypeName:" + borderTypeName);
            // Non-empty names go to ActionInflater.getBorderType, which decides what an unknown
            // name yields.
            return ActionInflater.getBorderType(borderTypeName);
        }
    }

    @Override
    public Direction getDirection() {
        String directionStr = mRefElement.getDirection();
        if (TextUtils.isEmpty(directionStr)) {
            return Direction.POSITIVE;
        } else {
            try {
                // Upper-casing lets "positive" or "Positive" match the constant; a name with no
                // matching constant throws IllegalArgumentException, caught below, giving
                // POSITIVE.
                return Direction.valueOf(directionStr.toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                return Direction.POSITIVE;
            }
        }
    }

    @Override
    public long getDuration() {
        String durationStr = mRefElement.getDuration();
        if (TextUtils.isEmpty(durationStr)) {
            return 0;
        } else {
            try {
                // Text such as "1.5" or "300ms" throws NumberFormatException and returns 0, the
                // same as a missing attribute.
                return Long.parseLong(durationStr);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Override
    public String getLine() {
        String content = mRefElement.getContent();
        if (TextUtils.isEmpty(content)) {
            // Returns an empty string rather than null, so callers always get non-null text.
            return "";
        } else {
            LogUtils.i(TAG, "getBorderType"  + ", content:" + content);
            return content;
        }
    }

    @Override
    public String getName() {
        // No empty check here, unlike the other getters: a missing ref attribute returns null.
        String name = mRefElement.getRef();

        LogUtils.i(TAG, "getBorderType"  + ", getName:" + name);

        return name;
    }

    @Override
    public int getPercent() {
        String percentStr = mRefElement.getPercent();
        if (TextUtils.isEmpty(percentStr)) {
            return 0;
        } else {
            try {
                // "50" gives 50 and "50%" throws, giving 0; no range check, so "150" or "-5" pass
                // through unchanged.
                return Integer.parseInt(percentStr);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}

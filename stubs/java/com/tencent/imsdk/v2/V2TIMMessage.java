// Replaces Tencent IM's V2TIMMessage: the v2 view of a TIMMessage (element type, custom element, own or not).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private final TIMMessage timMessage;

    public V2TIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    /** The type of the first element. */
    public int getElemType() {
        if (timMessage.getElementCount() == 0) {
            return V2TIM_ELEM_TYPE_NONE;
        }
        switch (timMessage.getElement(0).getType()) {
            case Text:
                return V2TIM_ELEM_TYPE_TEXT;
            case Custom:
                return V2TIM_ELEM_TYPE_CUSTOM;
            case Image:
                return V2TIM_ELEM_TYPE_IMAGE;
            case Sound:
                return V2TIM_ELEM_TYPE_SOUND;
            case Face:
                return V2TIM_ELEM_TYPE_FACE;
            default:
                return V2TIM_ELEM_TYPE_NONE;
        }
    }

    public V2TIMCustomElem getCustomElem() {
        if (getElemType() != V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        return new V2TIMCustomElem(((TIMCustomElem) timMessage.getElement(0)).getData());
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}

// Replaces TUIKit's Emoji: one face of the face panel, known by its filter code such as "[微笑]".
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoji {
    private final String filter;

    Emoji(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }
}

// Replaces TUIKit's OfflineMessageBean: what an offline push of a message shows (sender, nickname, face, text), serialised to JSON.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public String sender;
    public String nickname;
    public String faceUrl;
    public String content;
}

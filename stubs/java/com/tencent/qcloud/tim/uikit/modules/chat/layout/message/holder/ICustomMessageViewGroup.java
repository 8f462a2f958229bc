// Replaces TUIKit's ICustomMessageViewGroup: the message row's content area that a custom-message drawer fills.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}

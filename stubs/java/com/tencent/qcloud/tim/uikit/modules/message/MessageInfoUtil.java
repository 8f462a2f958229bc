// Replaces TUIKit's MessageInfoUtil: builds text and image messages to send from a chat screen.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String message) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    /** The image is sent as the file itself; no compressed copy is made. */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return new MessageInfo(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()));
    }
}

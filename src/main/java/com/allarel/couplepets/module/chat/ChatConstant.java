/*
 * Holds string keys for chat info, follow state and chat icon.
 */
package com.allarel.couplepets.module.chat;

public class ChatConstant {

    public static final String CHAT_INFO = "chatInfo";
    public static final String CHAT_IS_FOLLOW = "chat_is_follow";
    public static final String CHAT_ICON = "chat_icon";

}

package com.allarel.couplepets.model;

/**
 * One chat to share into. isChoice marks it as picked and starts false.
 */
public class ShareImBean {
    public boolean isChoice = false;
    public String faceUrl;//聊天的头像
    public String chatId;
    public String chatName;

    @Override
    public String toString() {
        return "ShareImBean{" +
                "isChoice=" + isChoice +
                ", faceUrl='" + faceUrl + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatName='" + chatName + '\'' +
                '}';
    }
}

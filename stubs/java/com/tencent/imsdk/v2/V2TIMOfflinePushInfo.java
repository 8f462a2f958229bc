// Replaces Tencent IM's V2TIMOfflinePushInfo: the push payload for an offline receiver (no push service exists here, so nothing reads it).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private byte[] ext;
    private String oppoChannelID;

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        oppoChannelID = channelID;
    }
}

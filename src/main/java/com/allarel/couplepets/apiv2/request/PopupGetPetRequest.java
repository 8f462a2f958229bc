/*
 * Request with two boolean flags, fromPopup and isVideo, both false by default.
 */
package com.allarel.couplepets.apiv2.request;

public class PopupGetPetRequest extends BaseRequest {

    // 是否来源弹窗
    public boolean fromPopup;

    public boolean isFromPopup() {
        return fromPopup;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setFromPopup(boolean fromPopup) {
        this.fromPopup = fromPopup;
    }

    /**
     * Named setVideo but writes isVideo, matching the isVideo getter in JavaBean style.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isVideo;

}

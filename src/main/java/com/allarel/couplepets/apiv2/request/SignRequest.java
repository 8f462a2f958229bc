/*
 * Request whose only field, isVideo, must be passed to the constructor.
 */
package com.allarel.couplepets.apiv2.request;

public class SignRequest extends BaseRequest {

    public boolean isVideo;

    public SignRequest(boolean isVideo) {
        this.isVideo = isVideo;
    }
}

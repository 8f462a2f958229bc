/*
 * Request carrying resId, resType and topicId, each zero until its setter runs, plus the uid that
 * BaseRequest reads from the current user.
 */
package com.allarel.couplepets.apiv2.request;

public class AvatarWallpaperRequest extends BaseRequest {

    public long resId;

    public int resType;

    public long topicId;

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}

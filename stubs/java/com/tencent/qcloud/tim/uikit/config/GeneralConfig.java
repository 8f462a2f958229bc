// Replaces TUIKit's GeneralConfig: the logged-in user's nickname and face URL, read from the IM profile.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

public class GeneralConfig {

    public String getUserNickname() {
        TIMUserProfile profile = selfProfile();
        return profile == null ? null : profile.getNickName();
    }

    public String getUserFaceUrl() {
        TIMUserProfile profile = selfProfile();
        return profile == null ? null : profile.getFaceUrl();
    }

    private TIMUserProfile selfProfile() {
        return TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
    }
}

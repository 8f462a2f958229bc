// Replaces Tencent IM's TIMFriendshipManager: the in-process store of user profiles (nickname, face URL) that users set for themselves.
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles live only in this in-memory map and are filled only by modifySelfProfile, not fetched
 * from the IM server as in the SDK, so they are lost when the process ends.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * forceUpdate is ignored here.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> result = new ArrayList<>();
        synchronized (this) {
            for (String identifier : users) {
                TIMUserProfile profile = profiles.get(identifier);
                result.add(profile != null ? profile : new TIMUserProfile(identifier));
            }
        }
        TIMManager.post(() -> callBack.onSuccess(result));
    }

    /** Reads the keys Tag_Profile_IM_Nick and Tag_Profile_IM_Image. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(self)) {
            if (callBack != null) {
                TIMManager.post(() -> callBack.onError(6014, "not logged in"));
            }
            return;
        }
        synchronized (this) {
            TIMUserProfile profile = profiles.get(self);
            if (profile == null) {
                profile = new TIMUserProfile(self);
                profiles.put(self, profile);
            }
            if (profileMap.containsKey("Tag_Profile_IM_Nick")) {
                profile.nickName = (String) profileMap.get("Tag_Profile_IM_Nick");
            }
            if (profileMap.containsKey("Tag_Profile_IM_Image")) {
                profile.faceUrl = (String) profileMap.get("Tag_Profile_IM_Image");
            }
        }
        if (callBack != null) {
            TIMManager.post(callBack::onSuccess);
        }
    }

    /** The stored profile of a user, or null when the user never set one. */
    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }
}

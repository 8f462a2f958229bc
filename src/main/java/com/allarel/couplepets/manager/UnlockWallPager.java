/*
 * Keeps, for one pet, the set of unlocked wallpapers or avatars in memory and stores it as a JSON
 * string array in shared preferences under the pet's id. Call loadUnlockWallPagers before the
 * first isUnlock or addLockWallPager, because adding first writes only the in-memory set over what
 * is stored.
 */
package com.allarel.couplepets.manager;

import com.alibaba.fastjson.JSON;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.SharePrefManager;

import java.util.HashSet;
import java.util.List;

public class UnlockWallPager {

    public final long mPid;

    public final HashSet<String> mUnlockWallPagers;

    //这个类用来记录这个宠物已经解锁了的场景，需要存放在其他特殊的文件里面，方便变更
    public SharePrefManager mSharePrefManager;

    /**
     * Type 2 selects the "UnlockWallAvatar" preference file; every other value uses
     * "UnlockWallPager".
     */
    public UnlockWallPager(long pid, int type) {
        mUnlockWallPagers = new HashSet<>();
        mPid = pid;
        //type 为 2 时存放解锁的头像
        String sharePrefManagerName = "UnlockWallPager";
        if (type == 2) {
            sharePrefManagerName = "UnlockWallAvatar";
        }
        mSharePrefManager =
                SharePrefManager.getInstance(ContextProvider.get().getContext(), sharePrefManagerName, false);
    }

    private String getKey() {
        return String.valueOf(mPid);
    }

    public void addLockWallPager(String unlockWallWeWallPagers) {
        // Duplicate names are ignored by the set, but the full set is written again on every call.
        mUnlockWallPagers.add(unlockWallWeWallPagers);
        String unlockWallPagersString = JSON.toJSONString(mUnlockWallPagers);
        mSharePrefManager.putString(getKey(), unlockWallPagersString);
    }

    public boolean isUnlock(String unlockWallPagers) {
        return mUnlockWallPagers.contains(unlockWallPagers);
    }

    public void loadUnlockWallPagers() {
        // A missing key reads as "". A null parse result leaves the set empty, and the stored set
        // always replaces the in-memory one.
        String unlockWallPagersString = mSharePrefManager.getString(getKey(), "");
        List<String> parseArray = JSON.parseArray(unlockWallPagersString, String.class);
        mUnlockWallPagers.clear();
        if (parseArray != null) {
            mUnlockWallPagers.addAll(parseArray);
        }
    }
}

/*
 * Records whether the interstitial ad has been shown for the pet detail page opened last, so each
 * opening of that page shows it at most once. The fields start at pet id 0 with no ad shown.
 */
package com.allarel.couplepets.manager;

/**
 * 进入宠物详情页的插屏广告
 */
public class PetDetailInteractionAdCondition {
    public static PetDetailInteractionAdCondition sInstance = new PetDetailInteractionAdCondition();
    public boolean mHadShowAd;
    public long mCurPetId;

    public static PetDetailInteractionAdCondition getInstance() {
        return sInstance;
    }


    /**
     * 在宠物详情页onCreate()中调用，记录当前宠物id，并将是否弹过广告置为false。
     *
     * @param petId 当前宠物id
     */
    public void petActivityOnCreate(long petId) {
        mCurPetId = petId;
        mHadShowAd = false;
    }

    /**
     * 当前宠物弹过广告后调用，标记为已弹过
     */
    public void setHadShowAd(long petId) {
        if (mCurPetId == petId) {
            mHadShowAd = true;
        }
    }

    /**
     * 判断现在是否应该弹窗加载插屏广告
     *
     * @param petId 当前签到的宠物id
     * @return true-应该弹广告，false-不应该弹广告
     */
    public boolean shouldShowAd(long petId) {
        if (mCurPetId == petId) {
            // Example: after petActivityOnCreate(5) and setHadShowAd(5), shouldShowAd(5) is false
            // while shouldShowAd(7) stays true, and setHadShowAd(7) changes nothing.
            return !mHadShowAd;
        }
        return true;
    }
}

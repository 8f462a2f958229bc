/*
 * A PetView that can pair with another ComposePetView for a couple behavior. showCpPet or
 * attachAndRunCpBehavior stores the partner in mAttachedPet, starts it and reports onStart with
 * this pet's id. Each stop method ends the pairing, clears mAttachedPet and reports onEnd in a
 * finally block, so the end event fires even if stopping throws. isRunning checks this pet and
 * then follows behaviors-type partners down the attached chain.
 */
package com.allarel.couplepets.widget.pet;

import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.bean.ComposePetViewConstructConfig;
import com.allarel.couplepets.widget.pet.animation.listener.ICpBehaviorEventListener;
import com.orhanobut.logger.Logger;

public class ComposePetView extends PetView {
    public static final String TAG = ComposePetView.class.getSimpleName();
    /**
     * Partner for the current couple behavior, or null when there is none.
     */
    public ComposePetView mAttachedPet;
    public ICpBehaviorEventListener mEventListener;

    public ComposePetView(ComposePetViewConstructConfig constructConfig) {
        super(constructConfig);
        mEventListener = constructConfig.listener;
    }

    public void showCpPet(ComposePetView pet, WindowManager windowManager) {
        mAttachedPet = pet;
        mAttachedPet.showView(windowManager);
        callBackOnStartEvent();
    }

    /**
     * Hides this pet and cancels its animation while another pet plays the pair; resumeShow makes
     * it visible again and asks the animation for its next action.
     */
    public void stopShowForOtherPetCpAnimation() {
        // 自己不可见并停止当前动画
        setVisibility(GONE);
        mPetAnimation.cancelAnimation();
    }

    public void attachAndRunCpBehavior(ComposePetView bindPet, String cpBehaviorName) {
        mAttachedPet = bindPet;
        mAttachedPet.runCpBehavior(cpBehaviorName);
        callBackOnStartEvent();
    }

    private void callBackOnStartEvent() {
        if (mEventListener != null) {
            mEventListener.onStart(getPid());
        }
    }

    public void resumeShow() {
        setVisibility(VISIBLE);
        mPetAnimation.doNextAction();
    }

    private void closeCpBehaviorFinallyJob() {
        mAttachedPet = null;
        if (mEventListener != null) {
            mEventListener.onEnd(getPid());
        }
    }

    @Nullable
    public ComposePetView stopCpBehaviorAdvance(String cpBehaviorName) {
        if (mAttachedPet == null) {
            LogUtils.e(TAG, "stopCpBehaviorAdvance, but mAttachedPet is null.");
            return null;
        }
        try {
            if (mAttachedPet.isBehaviorsPetAnimationType()) {
                mAttachedPet.stopCpBehavior(cpBehaviorName);
                Logger.w("宠物:%s停止cpBehavior", mAttachedPet.getPetName());
                return mAttachedPet;
            }
            mAttachedPet.dismissWindow();
            Logger.w("关闭宠物:%s", mAttachedPet.getPetName());
            return null;
        } finally {
            closeCpBehaviorFinallyJob();
        }
    }

    /**
     * Stops this pet's own behavior; the partner is read into the return value before finally
     * nulls the field, so callers still receive it.
     */
    public ComposePetView stopCpBehaviorAndReturnAttachedPet(String cpBehaviorName) {
        try {
            stopCpBehavior(cpBehaviorName);
            LogUtils.w(TAG, "stopCpBehaviorAndReturnAttachedPet, cpBehaviorName:" + cpBehaviorName);
            return mAttachedPet;
        } finally {
            closeCpBehaviorFinallyJob();
        }
    }

    public boolean isAttachedPetMainAnimationType() {
        return mAttachedPet != null && mAttachedPet.isBehaviorsPetAnimationType();
    }

    /**
     * Recurses into the partner only when it is behaviors-type: with such a partner of id 7,
     * isRunning(7) on this pet is true.
     */
    public boolean isRunning(long petId) {
        if (getPid() == petId) {
            return true;
        }
        if (isAttachedPetMainAnimationType()) {
            return mAttachedPet.isRunning(petId);
        }
        return false;
    }

    public boolean isRunning(String petName) {
        if (this.petName.equals(petName)) {
            return true;
        }
        if (isAttachedPetMainAnimationType()) {
            return mAttachedPet.isRunning(petName);
        }
        return false;
    }

    public ComposePetView getAttachedPet() {
        return mAttachedPet;
    }

    /**
     * -1 and "" stand for no partner.
     */
    public long getAttachedPetId() {
        return mAttachedPet == null ? -1 : mAttachedPet.getPid();
    }

    public String getAttachedPetName() {
        return mAttachedPet == null ? "" : mAttachedPet.getPetName();
    }
}

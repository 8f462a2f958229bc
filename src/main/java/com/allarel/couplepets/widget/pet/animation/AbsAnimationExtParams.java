/*
 * Holds the values a pet animation reads and updates on each step: screen size, pet size, margins,
 * move and fall speeds, alpha and the current PetStatus. The position is left abstract, so each
 * subclass maps x and y onto its own layout-params object. AnimationExtParamsCreator fills the
 * screen size, pet size and starting status. resetPetParams in CpBehaviorAnimation later sets the
 * speeds and can refresh the sizes. Fields are public and also have setters, so both routes change
 * the same state.
 */
package com.allarel.couplepets.widget.pet.animation;

import com.allarel.couplepets.widget.pet.constants.PetStatus;

/**
 * 动画参数的抽象类；动画参数支持windowManager.LayoutParams 、 RelativeLayout.LayoutParams。
 */
public abstract class AbsAnimationExtParams {
    //屏幕宽度
    public int screenWidth;
    //屏幕高度
    public int screenHeight;
    //宠物宽度
    public int width;
    //宠物高度
    public int height;
    //距离上下的屏幕距离
    public int spaceTop;
    /**
     * Left counterpart of spaceTop; of the creator's factories, only the seven-argument relative
     * overload sets it.
     */
    public int spaceLeft;
    //宠物移动的速度
    public float mPetSpeed;
    //宠物向下掉落的速度，与mPetSpeed可以一致，也可以不一致
    public float mPetFallSpeed;
    //透明度
    public float alpha;
    //当前宠物状态
    public PetStatus status;


    /**
     * The position is not stored here; each subclass reads and writes its own layout-params
     * coordinates through these four methods.
     */
    public abstract float getX();

    public abstract float getY();

    public abstract void setX(float x);

    public abstract void setY(float y);


    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getPetSpeed() {
        return mPetSpeed;
    }

    public void setPetSpeed(float mPetSpeed) {
        this.mPetSpeed = mPetSpeed;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public PetStatus getStatus() {
        return status;
    }

    public void setStatus(PetStatus status) {
        this.status = status;
    }

    public float getPetFallSpeed() {
        return mPetFallSpeed;
    }

    public void setPetFallSpeed(float mPetFallSpeed) {
        this.mPetFallSpeed = mPetFallSpeed;
    }

    /**
     * These are aliases of getPetSpeed/setPetSpeed and getPetFallSpeed/setPetFallSpeed. Both names
     * touch the same two fields, so a value set through one is seen through the other.
     */
    public float getmPetSpeed() {
        return mPetSpeed;
    }

    public void setmPetSpeed(float mPetSpeed) {
        this.mPetSpeed = mPetSpeed;
    }

    public float getmPetFallSpeed() {
        return mPetFallSpeed;
    }

    public void setmPetFallSpeed(float mPetFallSpeed) {
        this.mPetFallSpeed = mPetFallSpeed;
    }

    public int getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(int spaceTop) {
        this.spaceTop = spaceTop;
    }

    public int getSpaceLeft() {
        return spaceLeft;
    }

    public void setSpaceLeft(int spaceLeft) {
        this.spaceLeft = spaceLeft;
    }
}

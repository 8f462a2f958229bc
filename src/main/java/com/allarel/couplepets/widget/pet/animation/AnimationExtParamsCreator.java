/*
 * Builds AbsAnimationExtParams by wrapping a WindowManager.LayoutParams in WindowExtParams or a
 * RelativeLayout.LayoutParams in RelativeExtParams. Each factory seeds the screen size and pet
 * size and sets the starting status to FALL. The window path reads the screen size from
 * ScreenUtils, while the relative paths take it from the caller. Speed and alpha are not set here,
 * so they stay 0 until a caller such as resetPetParams fills them.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.pet.constants.PetStatus;

/**
 * @描述: 根据不同的LayoutParams，创建不同的动画参数
 */

public class AnimationExtParamsCreator {

    /**
     * The pet is square: width and height both take AppConfig's global pet size before delegating.
     * For example, a global size of 120 gives a 120 by 120 pet.
     */
    public static AbsAnimationExtParams createWindowViewParams(
            WindowManager.LayoutParams params) {
        AppConfig appConfig = AppConfig.getInstance();
        int width = appConfig.getPetGlobalSize();
        int height = appConfig.getPetGlobalSize();
        return createViewParams(params, width, height);
    }

    /**
     * The caller supplies the screen dimensions. spaceTop and spaceLeft keep their default of 0.
     */
    public static AbsAnimationExtParams createRelativeViewParams(
            RelativeLayout.LayoutParams params, int width, int height, int screenWidth, int screenHeight) {
        AbsAnimationExtParams absAnimationExtParams = new RelativeExtParams(params);
        absAnimationExtParams.setScreenHeight(screenHeight);
        absAnimationExtParams.setScreenWidth(screenWidth);
        absAnimationExtParams.setHeight(height);
        absAnimationExtParams.setWidth(width);
        absAnimationExtParams.setStatus(PetStatus.FALL);
        return absAnimationExtParams;
    }

    /**
     * Same as the five-argument overload, but it also records the top and left margins.
     */
    public static AbsAnimationExtParams createRelativeViewParams(
            RelativeLayout.LayoutParams params, int width, int height, int screenWidth, int screenHeight
        , int spaceTop, int spaceLeft) {
        AbsAnimationExtParams absAnimationExtParams = new RelativeExtParams(params);
        absAnimationExtParams.setScreenHeight(screenHeight);
        absAnimationExtParams.setScreenWidth(screenWidth);
        absAnimationExtParams.setHeight(height);
        absAnimationExtParams.setWidth(width);
        absAnimationExtParams.setSpaceTop(spaceTop);
        absAnimationExtParams.setSpaceLeft(spaceLeft);
        absAnimationExtParams.setStatus(PetStatus.FALL);
        return absAnimationExtParams;
    }

    /**
     * The screen size is sampled once here. A later change in display size is not reflected until
     * setScreenWidth/setScreenHeight run again.
     */
    public static AbsAnimationExtParams createViewParams(
            WindowManager.LayoutParams params, int width, int height) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        AbsAnimationExtParams absAnimationExtParams = new WindowExtParams(params);
        absAnimationExtParams.setScreenHeight(screenHeight);
        absAnimationExtParams.setScreenWidth(screenWidth);
        absAnimationExtParams.setHeight(height);
        absAnimationExtParams.setWidth(width);
        absAnimationExtParams.setStatus(PetStatus.FALL);
        return absAnimationExtParams;
    }


}

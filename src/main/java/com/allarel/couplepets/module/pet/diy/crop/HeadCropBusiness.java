/*
 * Contract between the head crop screen and its presenter: the presenter decides whether a guide
 * is needed, then calls createGuideView and playGuide on the view; dismissGuide closes the current
 * guide.
 */
package com.allarel.couplepets.module.pet.diy.crop;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;

public interface HeadCropBusiness {

    interface HeadCropView extends IView {
        void createGuideView(int mainSerialNumber, long petId, String petName, BehaviorConfig behavior, int duration);

        void playGuide();

        void dismissGuide();
    }

    interface HeadCropPresenter extends IPresenter {
        void checkGuideStatus(boolean needGuide);
    }
}

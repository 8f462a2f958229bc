/*
 * Declares the contract between the DIY pet screen and the presenter that drives it. The presenter
 * runs the network, image and guide work, and reports each result back through the view callbacks.
 * The view methods are the only channel the presenter uses to update the screen or show loading
 * and messages.
 */
package com.allarel.couplepets.module.pet.diy;

import android.content.Context;
import android.net.Uri;

import com.allarel.couplepets.apiv2.response.BodiesDataResponse;
import com.allarel.couplepets.apiv2.response.BodySegResponse;
import com.allarel.couplepets.apiv2.response.CheckDiySaveLimitResponse;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetBody;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;

public interface DiyPetBusiness {

    /**
     * The presenter calls these callbacks when its requests finish. The append flag passed to
     * setBodiesData is the same flag the caller gave to getBodiesData.
     */
    interface DiyPetView extends IView {
        void onSegBodyResultFetched(Uri uri);
        void setBodiesData(BodiesDataResponse response, boolean append);
        void setNoMoreBodiesData();
        void unlockPetBody(PetBody petBody);
        void onCheckResultFetched(CheckDiySaveLimitResponse checkDiySaveLimitResponse);
        void startSaveDiyPet(String petName);

        /**
         * pageNumber is the guide step index. The presenter creates steps 0 to 3 in order, then
         * calls playGuide.
         */
        void createGuideView(int pageNumber, long pid, String petName, BehaviorConfig behaviorConfig, int actionDuration);
        void playGuide();
        void dismissGuide();
    }

    interface DiyPetPresenter extends IPresenter {
        void checkSaveLimit();
        void fetchApiToken();
        /**
         * When segResultCache is true, no request is made and the view is pointed at the
         * previously cached segmentation image.
         */
        void getSegBody(Uri sourceUri, boolean segResultCache);
        void getBodiesData(boolean append);
        void buyPetBody(PetBody petBody);
        /**
         * In the implementation, this overload returns the body_seg_cache.png file URI in the
         * context's cache directory. When the flag is true, it first deletes any existing file at
         * that path.
         */
        Uri getSegBodyResultCache(Context context, boolean segResultCache);
        String getSegResultCache(String petCacheImgPath);
        void doImgCensor(BodySegResponse bodySegResponse, String petName);

        BodySegResponse getSegResultData();
        /**
         * This overload and getSegResultCache(String) only join the given directory with a fixed
         * file name. They do not touch the file system.
         */
        String getSegBodyResultCache(String bodyCacheImgPath);

        /**
         * A guide is built and played only when the argument is true.
         */
        void checkGuideStatus(boolean imgSeg);
    }

}

/*
 * Declares the contract for the pet page: IPetView lists what the presenter can ask the screen to
 * show, and IPetPresenter lists the actions the screen can trigger. In PetPresenter, each
 * presenter action runs a request and then reports back through these view methods.
 */
package com.allarel.couplepets.module.main.pet;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.IndexData;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.RewardData;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;

public interface PetBusiness {

    interface IPetView extends IView {

        void dataToUI(IndexData data);


        /**
         * isSuccess is true when the refresh request succeeded and false when it failed.
         */
        void hideRefresh(boolean isSuccess);

        void showMoreData(PetData data);

        void showMoreOver();

        void hideLoadMore(boolean isSuccess);

        void showChestSuccess(boolean isVideo, RewardData reward);

        void showGoldSuccess(boolean isVideo, RewardData reward);

        //刷新
        void refresh();

        void playGuide();

        /**
         * behaviorType receives the guide step index (0 to 3) from PetPresenter.checkGuideStatus,
         * and duration receives the summed length of that step's actions in milliseconds.
         */
        void createGuideView(int behaviorType, long petId, String petName, BehaviorConfig behaviorConfig, int duration);

        /**
         * PetPresenter checks this before a chest or gold request and skips the request when it
         * returns true.
         */
        boolean isFragmentDetached();

        @Override
        void showMessage(String message);
    }

    interface IPetPresenter extends IPresenter {
        void loadData();

        void loadMore();

        void getChest(boolean isVideo);

        void getGold(boolean isVideo);

        void checkGuideStatus(boolean isGuide);

        void gameReport(int gameId, int action, int gold);
    }
}

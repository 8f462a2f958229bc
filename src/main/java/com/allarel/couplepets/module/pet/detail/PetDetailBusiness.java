/*
 * Declares the contract between the pet detail screen and its presenter: the presenter side lists
 * the loads and actions the screen can ask for, and the view side lists the results pushed back.
 */
package com.allarel.couplepets.module.pet.detail;

import com.allarel.couplepets.apiv2.response.HaggleResponse;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.PetWallPageAvatarData;
import com.allarel.couplepets.model.UserBalanceBean;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

import java.util.List;

public class PetDetailBusiness {


    public interface IPetDetailPresenter extends IPresenter {
        void loadPetInfo(long pid);

        void loadWallPageAndAvatar(long pid);

        void loadRandomPet(boolean isShowLoading);

        void loadBalance();

        void buyPet(long pid);

        void getPetShowInfo(long scriptId, long suid, int position);

        void updateDiyPetName(String petName, long pid);

        void deleteDiyPet(long pid);

        /**
         * The implementation treats the second argument as a display mode and passes it unchanged
         * to showGold.
         */
        void getBuyGold(boolean isGet, int balance);

        void haggle(long pid, int option);
    }

    /**
     * The presenter checks isUnBind at the start of each model callback and returns early when it
     * is true.
     */
    public interface IPetDetailView extends IScriptView {
        boolean isUnBind();

        void onPetInfo(PetData petData);

        void onBuySuccess();

        void onWallPageAndAvatar(PetWallPageAvatarData petData);

        void onBanlanceSuccess(UserBalanceBean petData);

        void onRandomPet(PetData petData);

        void showRetry();

        void hideRetry();

        void renameSuccess(String newName);

        void deleteDiyPetSuccess(long pid);

        void showChoiceAct(List<PetBean> petBeans, long curPetId);

        void showGold(BuyGetBean buyGetBean, int showType);

        /**
         * which echoes the option that was passed to haggle, so the view can tell which choice a
         * reply answers.
         */
        void onHaggleSuccess(HaggleResponse response, int which);
    }

}

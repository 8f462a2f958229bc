/*
 * Holds one network request object per kind of pet detail call: pet info, wall pages with avatars,
 * random pet, purchase and balance. Each public method first asks a private getter for a new
 * request. The getter calls stop() on any earlier request of the same kind and drops it, so
 * starting a call again replaces the one held. Results reach the caller only through the
 * HttpDefaultListener it passes in. onDestroy stops whatever is still held.
 */
package com.allarel.couplepets.module.pet.detail;

import com.allarel.couplepets.api.request.PetBuyRequest;
import com.allarel.couplepets.api.request.PetInfoRequest;
import com.allarel.couplepets.api.request.PetRandomRequest;
import com.allarel.couplepets.api.request.PetWallPageAvatarRequest;
import com.allarel.couplepets.api.request.UserBalanceRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.PetWallPageAvatarData;
import com.allarel.couplepets.model.UserBalanceBean;

public class PetDetailModel implements IModel {

    /**
     * Each field is null until its first load and again after onDestroy; in between it holds the
     * latest request of its kind.
     */
    public PetInfoRequest petInfoRequest;
    public PetWallPageAvatarRequest mPetWallPageAvatarRequest;
    public PetBuyRequest petBuyRequest;
    public UserBalanceRequest userBalanceRequest;
    public PetRandomRequest petRandomRequest;


    /**
     * The same stop-then-recreate pattern repeats in every getter, so a new request kind needs its
     * own field, getter and matching block in onDestroy.
     */
    private PetInfoRequest getPetInfoRequest() {
        if (petInfoRequest != null) {
            petInfoRequest.stop();
            petInfoRequest = null;
        }
        return petInfoRequest = new PetInfoRequest();
    }

    private PetWallPageAvatarRequest getPetWallPageAvatarRequest() {
        if (mPetWallPageAvatarRequest != null) {
            mPetWallPageAvatarRequest.stop();
            mPetWallPageAvatarRequest = null;
        }
        return mPetWallPageAvatarRequest = new PetWallPageAvatarRequest();
    }

    private PetRandomRequest getPetRandomRequest() {
        if (petRandomRequest != null) {
            petRandomRequest.stop();
            petRandomRequest = null;
        }
        return petRandomRequest = new PetRandomRequest();
    }

    /**
     * Two quick calls mean the first random-pet request is stopped before the second starts.
     */
    public void loadRandomPet(HttpDefaultListener<PetData> listener) {
        getPetRandomRequest().load(listener);
    }

    public void loadPetInfo(long pid, HttpDefaultListener<PetData> listener) {
        getPetInfoRequest().load(pid, listener);
    }

    public void loadWallPageAndAvatar(long pid, HttpDefaultListener<PetWallPageAvatarData> listener) {
        getPetWallPageAvatarRequest().load(pid, listener);
    }

    /**
     * Purchase uses the same pattern, so a repeated buy call stops the earlier purchase request
     * object before sending the new one.
     */
    private PetBuyRequest getPetBuyRequest() {
        if (petBuyRequest != null) {
            petBuyRequest.stop();
            petBuyRequest = null;
        }
        return petBuyRequest = new PetBuyRequest();
    }

    public void buyPet(long pid, HttpDefaultListener<String> listener) {
        getPetBuyRequest().load(pid, listener);
    }

    private UserBalanceRequest getUserBalanceRequest() {
        if (userBalanceRequest != null) {
            userBalanceRequest.stop();
            userBalanceRequest = null;
        }
        return userBalanceRequest = new UserBalanceRequest();
    }

    public void loadBalance(HttpDefaultListener<UserBalanceBean> listener) {
        getUserBalanceRequest().load(listener);
    }

    /**
     * Stops all five held requests and nulls their fields, leaving each slot empty for any later
     * load.
     */
    @Override
    public void onDestroy() {
        if (petInfoRequest != null) {
            petInfoRequest.stop();
            petInfoRequest = null;
        }
        if (petBuyRequest != null) {
            petBuyRequest.stop();
            petBuyRequest = null;
        }
        if (mPetWallPageAvatarRequest != null) {
            mPetWallPageAvatarRequest.stop();
            mPetWallPageAvatarRequest = null;
        }

        if (userBalanceRequest != null) {
            userBalanceRequest.stop();
            userBalanceRequest = null;
        }

        if (petRandomRequest != null) {
            petRandomRequest.stop();
            petRandomRequest = null;
        }

    }
}

/*
 * Wraps three network requests for the house screen (loading houses, buying one, and reading the
 * user balance) and keeps the latest instance of each in a field. Every public call goes through a
 * getter that stops the previous request of that kind before creating a new one, so repeated calls
 * leave only the newest request of each kind running. onDestroy stops and drops all three, and the
 * class holds no other state.
 */
package com.allarel.couplepets.module.pet.house;

import com.allarel.couplepets.api.request.HouseBuyRequest;
import com.allarel.couplepets.api.request.PetHouseLoadRequest;
import com.allarel.couplepets.api.request.UserBalanceRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.HouseData;
import com.allarel.couplepets.model.UserBalanceBean;

public class PetHouseModel implements IModel {
    public HouseBuyRequest houseBuyRequest;
    public PetHouseLoadRequest houseLoadRequest;
    public UserBalanceRequest userBalanceRequest;

    /**
     * Calls stop on any earlier buy request and replaces it with a new one, so a second buy while
     * one is pending stops the first. The two getters below follow the same pattern for their
     * request types.
     */
    private HouseBuyRequest getHouseBuyRequest() {
        if (houseBuyRequest != null) {
            houseBuyRequest.stop();
            houseBuyRequest = null;
        }
        houseBuyRequest = new HouseBuyRequest();
        return houseBuyRequest;
    }

    private PetHouseLoadRequest getHouseLoadRequest() {
        if (houseLoadRequest != null) {
            houseLoadRequest.stop();
            houseLoadRequest = null;
        }
        houseLoadRequest = new PetHouseLoadRequest();
        return houseLoadRequest;
    }

    private UserBalanceRequest getUserBalanceRequest() {
        if (userBalanceRequest != null) {
            userBalanceRequest.stop();
            userBalanceRequest = null;
        }
        userBalanceRequest = new UserBalanceRequest();
        return userBalanceRequest;
    }

    /**
     * hid is passed to the request as given, with no checks here.
     */
    public void buyHouse(long hid, HttpDefaultListener<String> listener) {
        getHouseBuyRequest().load(hid, listener);
    }

    /**
     * The presenter passes its paging cursor as hid: 0 for the first page, then the id of the last
     * house it received.
     */
    public void load(long hid, HttpDefaultListener<HouseData> listener) {
        getHouseLoadRequest().load(hid, listener);
    }

    public void loadBalance(HttpDefaultListener<UserBalanceBean> listener) {
        getUserBalanceRequest().load(listener);
    }

    @Override
    public void onDestroy() {
        if (houseLoadRequest != null) {
            houseLoadRequest.stop();
            houseLoadRequest = null;
        }
        if (houseBuyRequest != null) {
            houseBuyRequest.stop();
            houseBuyRequest = null;
        }
        if (userBalanceRequest != null) {
            userBalanceRequest.stop();
            userBalanceRequest = null;
        }
    }


}

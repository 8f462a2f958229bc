/*
 * Defines the contract between the pet-house presenter and its view. The view asks the presenter
 * to load, page, refresh, check the balance, fetch gold offers or buy a house. The presenter
 * answers through the view callbacks: list data, refresh and load-more state, the balance, gold
 * offers and purchase success.
 */
package com.allarel.couplepets.module.pet.house;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.model.HouseData;
import com.allarel.couplepets.model.UserBalanceBean;

public class PetHouseBusiness {
    /**
     * Calls the activity makes: load, loadMore and refresh from the list, and loadBalance,
     * getBuyGold and buyHouse from the gold purchase flow.
     */
    public interface IPetHousePresenter extends IPresenter {
        void load();

        void loadMore();

        void refresh();

        void loadBalance();

        void getBuyGold(boolean loading, int balance);

        void buyHouse(long id);
    }

    /**
     * Callbacks the presenter makes; isDestroy lets it check whether the view is still bound
     * before updating it.
     */
    public interface IPetHouseView extends IView {
        void dataToUI(HouseData houseData);

        void hideRefresh();

        void resetUI();

        void showMoreOver();

        void loadMore(HouseData houseData);

        void hideLoadMore(boolean isSuccess);

        boolean isDestroy();

        void onBanlanceSuccess(UserBalanceBean userBalanceBean);

        void showGold(BuyGetBean buyGetBean, int gold);

        void onBuySuccess();
    }
}

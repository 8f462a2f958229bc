/*
 * Contract between the pet-group screen and its presenter. The presenter loads a type's first
 * page, further pages and refreshes, and answers through the view methods with results, messages
 * and closing of the refresh and load-more indicators.
 */
package com.allarel.couplepets.module.pet.group;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.PetData;

/**
 * 宠物分组 业务类
 */
public interface PetGroupBusiness {
    interface IPetGroupPresenter extends IPresenter {
        void loadPetData(int type);

        void loadMoreData();

        void refresh();
    }
    interface IPetGroupView {
        void refresh();
        void hideRefresh(boolean state);
        void hideLoadMore(boolean state);
        void dataToUI(PetData responseData);
        void loadMore(PetData responseData);
        void showMoreOver();
        void showMessage(String message);
        void resetUI();
    }
}

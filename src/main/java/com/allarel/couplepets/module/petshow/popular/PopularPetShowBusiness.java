/*
 * Contract between the popular pet show screen and its presenter: the presenter pages the list and
 * fetches show info, and the view receives pages, previews and the empty state.
 */
package com.allarel.couplepets.module.petshow.popular;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.PopularPetShowListData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

public interface PopularPetShowBusiness {

    interface IPopularPetShowPresenter extends IPresenter {

        /**
         * loadMore true continues from the last cursor; false restarts from the first page.
         */
        void getPopularPetShow(boolean loadMore);

        void getPetShowInfo(long scriptId, long suid);

        void getPetShowInfo(long scriptId, long suid, int position);

    }

    interface IPopularPetShowView extends IScriptView {

        void setPopularPetShowData(PopularPetShowListData data);

        void loadMorePopularPetShow(PopularPetShowListData data);

        void startPetShow(PetShowInfoData data);

        void showEmpty(boolean isEmpty);
    }
}

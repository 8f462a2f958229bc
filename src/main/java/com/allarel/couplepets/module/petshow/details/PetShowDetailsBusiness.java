/*
 * Contract between the pet-show details screen and its presenter: the presenter loads, removes and
 * inspects scripts, and reports through the view callbacks.
 */
package com.allarel.couplepets.module.petshow.details;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;

public interface PetShowDetailsBusiness {

    interface IPetShowDetailsView extends IView {

        void showPetScriptInfo(PetScriptInfoBean petScriptInfoBean);

        void removeScriptSuccess();

        void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult resCheckResult, int position, PetShowInfoData petShowInfoData, int listType);

        void getPetShowInfoFailed(int position, int listType);

        void onLoadMoreFinish(PetScriptInfoBean petScriptInfoBean);
    }

    interface IPetShowDetailsPresenter extends IPresenter {

        /**
         * Second argument is a paging cursor: 0 on refresh, or the last added script's id with
         * isLoadMore true.
         */
        void requestPetScriptInfo(long pid, long sid, boolean isLoadMore);

        void removeScript(long pid, String sids);

        /**
         * The view uses position and listType from the callbacks to find the tapped cover.
         */
        void getPetShowInfo(long sid, long suid, int position, int listType);
    }
}

/*
 * MVP contract for the recommend screen: the presenter pages scripts by pet id and last script id
 * and fetches one script's info for a grid position, and the view receives pages plus the
 * IScriptView callbacks.
 */
package com.allarel.couplepets.module.petshow.recommend;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.MoreScriptBean;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

public interface PetShowRecommendBusiness {

    interface IPetShowRecommendPresenter extends IPresenter {
        /**
         * The presenter treats lastScript 0 as a request for the first page.
         */
        void moreScript(long petId, long lastScript);
        void getPetShowInfo(long scriptId, long suid, int position);
    }

    interface IPetShowRecommendView extends IScriptView {
        void moreScript(MoreScriptBean bean);
    }
}

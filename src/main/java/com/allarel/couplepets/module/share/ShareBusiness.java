/*
 * Contract between the share page and its presenter: the view triggers fetchInviteDetailData, and
 * the presenter returns the result through onInviteDetailDataFetched.
 */
package com.allarel.couplepets.module.share;

import com.allarel.couplepets.apiv2.response.InviteDetailResponse;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface ShareBusiness {

    interface ISharePresenter extends IPresenter {
        void fetchInviteDetailData();
    }

    interface IShareView extends IView {
        void onInviteDetailDataFetched(InviteDetailResponse resp);
    }
}

/*
 * Sends the user's icon, sex, birthday and nickname through UserInfoModel and routes the outcome
 * back to the view. The failure and success callbacks each hide the view's loading state first,
 * then show either the error text or the returned UserData.
 */
package com.allarel.couplepets.module.user.info;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.UserData;

public class UserInfoPresenter extends BasePresenter<UserInfoModel> implements UserInfoBusiness.IUserInfoPresenter {

    public UserInfoBusiness.IUserInfoView iUserInfoView;

    public UserInfoPresenter(UserInfoBusiness.IUserInfoView iView) {
        super(new UserInfoModel());
        iUserInfoView = iView;
    }

    @Override
    public void load(String icon, int sex, long birthday, String nickName) {
        // The anonymous listener reads iUserInfoView when the request ends, so the view reference
        // must stay set until then. onStart only defers to the default behaviour.
        mModel.load(icon, sex, birthday, nickName, new HttpDefaultListener<UserData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject errorObj) {
                super.onFailure(errorObj);
                iUserInfoView.hideLoading();
                iUserInfoView.showMessage(errorObj.getError());
            }

            @Override
            public void onSuccess(UserData userData) {
                super.onSuccess(userData);
                iUserInfoView.hideLoading();
                iUserInfoView.dataToUI(userData);
            }
        });
    }

}

/*
 * Declares the contract for the profile edit screen. The presenter sends icon, sex, birthday and
 * nickname together, and the view gets the server's UserData back through dataToUI.
 */
package com.allarel.couplepets.module.user.info;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.UserData;

/**
 * description:用户信息的类型定义
 */
public interface UserInfoBusiness {

    interface IUserInfoPresenter  extends IPresenter {

        void load(String icon,
                         int sex,
                         long birthday,
                         String nickName);
    }

    interface IUserInfoView extends IView {

        void dataToUI(UserData data);

    }

}

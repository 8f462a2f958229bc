/*
 * Declares the contract between the personal page and its presenter: the presenter loads user
 * data, fetches sign-in and update info, submits tasks and switches accounts by uid, then reports
 * results through the view callbacks.
 */
package com.allarel.couplepets.module.main.my;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.model.SignInBean;
import com.allarel.couplepets.model.TaskData;
import com.allarel.couplepets.model.UserData;

public interface MySelfBusiness {
    interface IMySelfView extends IView {
        void dataToUI(UserData userData);
        void hideRefresh(boolean isSuccess);
        void showSignDialog(SignInBean bean);
        void showUpdate(NotifyHeartData data);
        void taskSuccess(TaskData data);
        /**
         * The presenter calls this after switching the account, so the page reloads for the new
         * user.
         */
        void autoRefresh();
    }

    interface IMySelfPresenter extends IPresenter {
        void load();
        void refresh();
        void requestSign(boolean isManual);
        void update();
        void task(int taskId);
        void checkUserExist(long uid);
    }
}

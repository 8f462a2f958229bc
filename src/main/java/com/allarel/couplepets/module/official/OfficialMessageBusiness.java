/*
 * Declares the contract between the official message screen and its presenter: the presenter
 * requests messages for a given id, and the view shows them, flagged as appended or replacing.
 */
package com.allarel.couplepets.module.official;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.OfficialMsgBean;

import java.util.List;

public class OfficialMessageBusiness {

    public interface IOfficialMessageView extends IView {

        void showOfficialMessage(List<OfficialMsgBean.SysMsgsBean> sysMsgsBeans, boolean isLoadMore);
    }

    public interface IOfficialMessagePresenter extends IPresenter {
        void requestOfficialMessage(long messageId);
    }
}

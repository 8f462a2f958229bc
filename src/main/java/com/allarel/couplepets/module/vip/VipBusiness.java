/*
 * Contract between the VIP screen and its presenter. The presenter loads goods, creates orders and
 * polls them, and it answers through the view's showVipView, goPay and showPayState callbacks.
 */
package com.allarel.couplepets.module.vip;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.GoodsBean;
import com.allarel.couplepets.model.PayOrderBean;

public interface VipBusiness {

    interface IVipView extends IView {
        void showVipView(GoodsBean goodsBean);

        void showPayState(PayOrderBean b);

        void goPay(PayOrderBean payOrderBean);
    }

    interface IVipPresenter extends IPresenter {
        void requestVipData();

        void requestPayOrder(int payStyle, long goodsId);

        void requestPayQuery(int payType, long goodsId);
    }


}

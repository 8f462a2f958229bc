/*
 * Groups this screen's presenter and view contracts, which only extend IPresenter and IView.
 */
package com.allarel.couplepets.module.hotupdate.patch01.function1;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface Patch01Fun1Business {
    interface Patch01Fun1Presenter extends IPresenter {
    }

    interface Patch01Fun1View extends IView {
    }
}

/*
 * Groups this screen's presenter and view contracts, which only extend IPresenter and IView.
 */
package com.allarel.couplepets.module.hotupdate.patch01.function2;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface Patch01Fun2Business {
    interface Patch01Fun2Presenter extends IPresenter {
    }

    interface Patch01Fun2View extends IView {
    }
}

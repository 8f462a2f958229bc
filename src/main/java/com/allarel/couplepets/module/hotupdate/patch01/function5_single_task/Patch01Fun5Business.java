/*
 * Groups this screen's presenter and view contracts, which only extend IPresenter and IView.
 */
package com.allarel.couplepets.module.hotupdate.patch01.function5_single_task;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface Patch01Fun5Business {
    interface Patch01Fun5Presenter extends IPresenter {
    }

    interface Patch01Fun5View extends IView {
    }
}

/*
 * Groups this screen's presenter and view contracts, which only extend IPresenter and IView.
 */
package com.allarel.couplepets.module.hotupdate.patch01.function3;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface Patch01Fun3Business {
    interface Patch01Fun3Presenter extends IPresenter {
    }

    interface Patch01Fun3View extends IView {
    }
}

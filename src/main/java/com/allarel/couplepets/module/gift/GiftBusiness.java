/*
 * Declares the gift list screen's presenter and view contracts, both empty extensions of the
 * shared IPresenter and IView bases.
 */
package com.allarel.couplepets.module.gift;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface GiftBusiness {

    interface IGiftListPresenter extends IPresenter {


    }

    interface IGiftListView extends IView {


    }
}

/*
 * Presenter for the wall-page grid screen: it creates its own empty model for the base class,
 * keeps the view it is given, and does no other work.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import com.allarel.couplepets.base.BasePresenter;

public class WallPageAllPresenter extends BasePresenter<WallPageAllModel> implements WallPageAllBusiness.IPetDetailPresenter {

    public WallPageAllBusiness.IWallPageAllView mView;
    public WallPageAllPresenter(WallPageAllBusiness.IWallPageAllView view) {
        super(new WallPageAllModel());
        this.mView = view;
    }


}

/*
 * Groups the presenter and view contracts for the wall-page grid screen; neither interface adds
 * methods to its base.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public class WallPageAllBusiness {

    public interface IPetDetailPresenter extends IPresenter {
    }

    public interface IWallPageAllView extends IView {

    }
}

/*
 * Contract between the main tab screen and its presenter: the view highlights tabs, and the
 * presenter tracks message position, loads pet config and checks pending payments.
 */
package com.allarel.couplepets.module.main;

import androidx.fragment.app.Fragment;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface MainTabBusiness {

    interface IMainTabView extends IView {

        void changeTabUI(int position);

    }

    interface IMainTabPresenter extends IPresenter {
        void changeMessagePosition(Fragment fragment,boolean resume);

        void loadPetConfig();

        void queryPayNoStatus();
    }

}

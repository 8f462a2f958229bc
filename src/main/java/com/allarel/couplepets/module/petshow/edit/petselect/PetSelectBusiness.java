package com.allarel.couplepets.module.petshow.edit.petselect;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetBean;

import java.util.List;

public interface PetSelectBusiness {

    interface IPetSelectView extends IView{
        /**
         * Called only when the first page (pid 0) comes back empty.
         */
        void setNoDate();

        /**
         * pid and showNew are passed through unchanged from the request that produced the list.
         */
        void showList(List<PetBean> list, long pid, boolean showNew);

        void onSearchResult(List<PetBean> petBeans);
    }

    interface IPetSelectPresenter extends IPresenter{

        void getNewPets(long pid, boolean showNew);

        void getUserPets();

        void doSearch(String petName);

    }

}

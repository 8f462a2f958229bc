/*
 * Contract between the pet list screen and its presenter. The presenter offers a one-shot load and
 * a pid-paged load, and the view takes callbacks to replace, append, show empty or end paging.
 */
package com.allarel.couplepets.module.pet.mine;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetMineData;

import java.util.List;

public interface PetMineBusiness {
    interface IPetMinePresenter extends IPresenter {
       void getPetMineData(long ouid, boolean isDIY);
       /**
        * afterPid 0 asks for the first page; any other value asks for pets after that pid.
        */
       void getAllPet(long ouid, long afterPid);
    }



    interface IPetMineView extends IView {
        void setPetMineData(List<PetBean> petBeanList);
        void showEmptyView();
        void setPetData(PetMineData data, long afterPid);
        void setNoDate();
    }
}

/*
 * Contracts for the pet search screen. The presenter loads keywords and search results; the view
 * shows results, an empty state, or the keyword list.
 */
package com.allarel.couplepets.module.pet.search;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.KeyWordData;
import com.allarel.couplepets.model.PetData;

/**
 * 宠物搜索
 */
public class PetSearchBusiness {

    public interface IPetSerachPresenter extends IPresenter {
        void loadSerach(String keyword);

        void loadKeyWords();
    }

    public interface IPetSerachView extends IView {
        void showPetData(PetData data);
        void showEmpty();
        void showKeyWords(KeyWordData keyWordData);
    }
}

/*
 * Defines the contract between the pet show pages and their presenter. The presenter fetches,
 * renames, deletes and searches, then reports back through the view callbacks, which split into
 * first-page setters and load-more appenders for the two list shapes.
 */
package com.allarel.couplepets.module.petshow.mypetshow;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.MyCreatePetShowListData;
import com.allarel.couplepets.model.MyPetShowListData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

public interface MyPetShowBusiness {

    interface IMyPetShowView extends IScriptView {
        @Override
        void getPetShowInfoFailed(int position);

        void setMyPetShowData(MyPetShowListData data);

        void loadMoreMyPetShowData(MyPetShowListData data);

        void setMyCreateData(MyCreatePetShowListData data);

        void loadMoreMyCreateData(MyCreatePetShowListData data);

        /**
         * Called only for first-page loads, with true when the list came back null or empty.
         */
        void showEmpty(boolean show);

        void renameSuccess(long scriptId, String title);
    }

    interface IMyPetShowPresenter extends IPresenter {
        void getMyPetShowList(boolean isLoadMore);

        void getMyCreateList(boolean isLoadMore);

        void getScriptInfo(long scriptId, long suid, int position);

        void rename(long scriptId, String title);

        void deletePetShow(long scriptId);

        void searchPet(String key);

        void getMyDrafts(boolean isLoadMore);
    }
}

/*
 * Declares the contract between the chat details screen and its presenter: what the presenter can
 * request (report, follow, push, follow status, pet-show info) and how results come back
 * (followSuccess, showFollowStatus, previewPetShow).
 */
package com.allarel.couplepets.module.chat;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetShowInfoData;

public class ChatDetailsBusiness {


    public interface IChatDetailsView extends IView {

        void followSuccess();

        void showFollowStatus(boolean isFollow);

        void previewPetShow(PetShowInfoData data);
    }


    public interface IChatDetailsPresenter extends IPresenter {

        /**
         * The activity passes type codes 1 to 4, chosen by which report action was picked.
         */
        void reportUser(int type, long reportedOuid);

        void follow(long ouid, int status);

        void chatPush(long ouid);

        void getFollowStatus(long ouid);

        /**
         * 查看宠物秀
         */
        void getPetShowInfo(long scriptId, long suid);
    }
}

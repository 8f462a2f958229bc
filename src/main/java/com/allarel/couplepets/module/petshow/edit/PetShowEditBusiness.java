package com.allarel.couplepets.module.petshow.edit;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;

import java.util.List;

/**
 * Contract between the pet show edit screen and its presenter. The view drives
 * IPetShowEditPresenter, and the presenter reports back through IPetShowEditView.
 */
public interface PetShowEditBusiness {
    interface IPetShowEditPresenter extends IPresenter {
        void getUserPets(boolean isInit);

        void checkResToPlay();

        void setInitData(PetShowInfoData data);

        void getScriptInfo(long pid, long sid);

        void choiceMore(List<PetBean> more);

        void checkEditAction(int i, int status, EditAction action);

        /**
         * pid is an int throughout this contract, while sid and script_autogen are long. A caller
         * holding a long pid must narrow it.
         */
        void checkActionCompleteFromMyCreate(int pid, long sid, String name, long script_autogen);

        void checkActionCompleteFromDefault();

        void checkEditMaxDuration(int pid, int d);

        void checkGuideStatus(boolean isShow);

        void checkPetRemoveLock(int pid);

        void checkRemoveLock(int pid, int status);

        void save();

        void setChoicePets(List<PetBean> pets);

        void changeChoicePets(List<PetBean> pets, int index);

        void removeChoicePet(int index);

        void addNewPetViewChoiceDialog();

        void showChoiceDialogData(boolean isShow);

        boolean isScript();

        void switchPetViewChoiceDialog(int pid);

        void play(int u);

        void removeEditAction(int pid, int priority);

        void editScript(int pid, long sid, String name, long script_autogen);
    }

    /**
     * Callbacks the presenter uses to update the edit screen: pets, actions, dialogs, playback
     * progress and the guide.
     */
    interface IPetShowEditView extends IView {
        void showPet(List<com.allarel.couplepets.model.PetBean> choicePets, PetBean petBean, boolean animation);

        void checkResAfter(List<PetBean> choicePets);

        void addAction1(String s, Integer integer, int pid);

        void changeAction1(String s, Integer integer, int pid, Integer integer1);

        void changeAction2(String s, Integer integer, int pid, Integer integer1);

        void addAction2(String s, Integer integer, int pid);

        void addAllAction(List<String> names, List<Integer> id, int pid, int pos);

        void hideAddView(int pid);

        void showAddView(int pid);

        /**
         * page and isRefresh are passed through together with selectNum. isScript takes the same
         * kind of flag the presenter reports from isScript().
         */
        void showChoicePetDialog(List<PetBean> choicePets, int page, boolean isRefresh, int selectNum, boolean isScript);

        void showNameDialog();

        void showDeleteConfirmDialog(int pid, int priority);

        void showEditDialog(int pid, int status, EditAction oldAction, EditAction action, int num);

        void showRemovePetWithScriptTipsDialog(PetBean petBean, int pid);

        /**
         * time is boxed as Long here and in setCurrentTime, so callers may pass null.
         */
        void scrollProgress(Long time, int duration);

        void setCurrentTime(Long currentTime);

        void setCurrentMaxDuration(int maxDuration);

        void setPlayStatus(boolean isPlay);

        void setCover(String cover);

        void playPetView();

        void editScriptSuccess();

        void setHaveSame(int over);

        void resetProgressPosition();

        void playGuide();

        void createGuideView(int isSelfImg, long script_autogen, String petName, BehaviorConfig petData, int from);
    }
}

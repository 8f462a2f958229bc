/*
 * Contract between the pet show editor's presenter and its view. The view calls the presenter with
 * pet and action indexes, durations and script ids. The presenter answers through the view's
 * callbacks: showing pets, adding or changing actions, opening dialogs and driving playback
 * progress.
 */
package com.allarel.couplepets.module.petshow.edit;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;

import java.util.List;

public interface PetShowEditBusiness {
    /**
     * Every method here except isScript returns nothing, so the presenter delivers its results by
     * calling back into IPetShowEditView.
     */
    interface IPetShowEditPresenter extends IPresenter {
        void getUserPets(boolean showChoiceDialog);

        void checkResToPlay();

        void setInitData(PetShowInfoData data);

        void getScriptInfo(long sid, long suid);

        void choiceMore(List<PetBean> more);

        /**
         * Takes a pet index and an action index; the view's showEditDialog and
         * showDeleteConfirmDialog take the same pair.
         */
        void checkEditAction(int petIndex, int index, EditAction editAction);

        /**
         * Takes the same four arguments as editScript, and isDraft is an int here rather than a
         * boolean.
         */
        void checkActionCompleteFromMyCreate(int isDraft, long sid, String petShowName, long uid);

        void checkActionCompleteFromDefault();

        void checkEditMaxDuration(int petIndex, int index);

        void checkGuideStatus(boolean isShow);

        void checkPetRemoveLock(int petIndex);

        void checkRemoveLock(int petIndex, int actionIndex);

        void save();

        void setChoicePets(List<PetBean> pets);

        void changeChoicePets(List<PetBean> pets, int index);

        void removeChoicePet(int index);

        void addNewPetViewChoiceDialog();

        void showChoiceDialogData(boolean isShow);

        boolean isScript();

        void switchPetViewChoiceDialog(int choicePetIndex);

        /**
         * Playback speed is given in pixels per second. The view's scrollProgress receives a time
         * together with a scroll width.
         */
        void play(int pixelsPerSecond);

        void removeEditAction(int petIndex, int index);

        void editScript(int isDraft, long sid, String petShowName, long uid);
    }

    /**
     * Callbacks the presenter uses to update the editor screen, from action tracks and dialogs to
     * playback state and the guide.
     */
    interface IPetShowEditView extends IView {
        void showPet(List<PetBean> pets, PetBean removedPet, boolean isLast);

        void checkResAfter(List<PetBean> choicePets);

        /**
         * The add methods take the remaining duration as a primitive int. The change methods below
         * take it as a boxed Integer, which may be null.
         */
        void addAction1(String actionName, Integer duration, int remainingDuration);

        void changeAction1(String actionName, Integer duration, int index, Integer remainingDuration);

        void changeAction2(String actionName, Integer duration, int index, Integer remainingDuration);

        void addAction2(String actionName, Integer duration, int remainingDuration);

        /**
         * Fills a whole track at once: names and durations are two lists for the pet given by
         * petIndex.
         */
        void addAllAction(List<String> actionNames, List<Integer> durations, int petIndex, int remainingDuration);

        void hideAddView(int petIndex);

        void showAddView(int petIndex);

        /**
         * The dialog is opened with the candidate pets, a count, a delete-mode flag, the pet index
         * and a needGo flag.
         */
        void showChoicePetDialog(List<PetBean> pets, int number, boolean isDeleteMode, int petIndex, boolean needGo);

        void showNameDialog();

        void showDeleteConfirmDialog(int petIndex, int actionIndex);

        /**
         * Receives both the action being edited and preAction, along with the maximum duration
         * allowed for the edit.
         */
        void showEditDialog(int petIndex, int maxDuration, EditAction action, EditAction preAction, int actionIndex);

        void showRemovePetWithScriptTipsDialog(PetBean petBean, int index);

        void scrollProgress(Long time, int scrollWidth);

        void setCurrentTime(Long currentTime);

        void setCurrentMaxDuration(int maxDuration);

        void setPlayStatus(boolean isPlay);

        void setCover(String cover);

        void playPetView();

        void editScriptSuccess();

        void setHaveSame(int petIndex);

        void resetProgressPosition();

        void playGuide();

        void createGuideView(int type, long pid, String petName, BehaviorConfig config, int duration);
    }
}

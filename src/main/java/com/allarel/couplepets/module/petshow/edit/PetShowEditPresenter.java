/*
 * Presenter for a screen where the user picks one or two pets and builds a timed script of move,
 * talk and stop actions for each. Each chosen pet's position in petList is its key in
 * editActionListMap. Every edit converts that pet's list to a BehaviorConfig and stores it in
 * PetShowEditRepository, using the pid with its digits reversed for a duplicate second pet. play()
 * drives two Rx timers that scroll the view and show the elapsed time. editScript() turns the same
 * lists into an EditScriptRequest, uploads any audio through AudioUploadUtil, and then posts the
 * script through Retrofit. Loading an existing script (getScriptInfo, then setInitData) fills
 * petList, the action map and the view from server data.
 */
package com.allarel.couplepets.module.petshow.edit;

import android.text.TextUtils;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.utils.GlobalParams;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.repostiory.PetInfoRepository;
import com.allarel.couplepets.apiv2.request.EditScriptRequest;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.BehaviorBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetMineData;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.petshow.edit.exception.ResNotExitsException;
import com.allarel.couplepets.module.petshow.edit.utils.AudioUploadUtil;
import com.allarel.couplepets.module.petshow.provider.PetShowEditRepository;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.RegexUtil;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.MoveEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;
import com.allarel.couplepets.widget.pet.petshow.bean.StopEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.couplepets.widget.pet.petshow.convert.ActionPoseConvert;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Retrofit;

/**
 * Mutable state shared by every method: petList and editActionListMap must stay aligned by index,
 * because each action list is found through its pet's position in petList.
 */
public class PetShowEditPresenter extends BasePresenter<PetShowEditModel> implements PetShowEditBusiness.IPetShowEditPresenter {
    public String TAG = PetShowEditPresenter.class.getSimpleName();

    public PetShowEditBusiness.IPetShowEditView mEditView;

    /**
     * Every pet the user owns, filled by getUserPets; the choice dialogs set isChoice and
     * choiceNum directly on these same objects.
     */
    public List<PetBean> allPetList;
    /**
     * Pets chosen for the script, in display order; editScript sends two behaviors when it holds
     * exactly two, otherwise only the first.
     */
    public List<PetBean> petList;
    /**
     * Set by checkActionComplete to the name of the first pet that has no actions, for the prompt
     * built in the two checkActionCompleteFrom methods.
     */
    public String noActionPetName;

    /**
     * Per-pet time budget in milliseconds (60000); getMaxDuration subtracts a pet's used time from
     * it.
     */
    public int maxDuration;//总时长
    /**
     * Server behaviors from setInitData, cut to at most two; createBehaviorsRequest reads
     * behaviorId from here by pet index.
     */
    public List<BehaviorBean> mBehaviorBeans = new ArrayList<>();

    /**
     * Key is the pet's index in petList and value is its ordered actions; removeChoicePet
     * renumbers the keys so they stay 0..n-1.
     */
    public HashMap<Integer, List<EditAction>> editActionListMap;
    /**
     * Full behavior list from the loaded script; read only for its lock flags.
     */
    public List<BehaviorBean> localBehaviors;

    /**
     * Toggled by play() and by the end of doPlay's stop timer; the view's play button follows it
     * through setPlayStatus.
     */
    public AtomicBoolean isPlaying = new AtomicBoolean(false);
    /**
     * Set by convertEditAction when a resource is missing; doReCheckEditAction combines it across
     * all pets before doPlay reads it.
     */
    public AtomicBoolean downloadFail = new AtomicBoolean(false);

    /**
     * Holds the two playback subscriptions so play() can cancel both when it stops.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public Retrofit mRetrofit;
    public String petShowCover = "";
    /**
     * Index in petList of the pet being replaced in the choice dialog, or -1 when the dialog adds
     * pets instead.
     */
    public int choicePetIndex = -1;


    public PetShowEditPresenter(PetShowEditBusiness.IPetShowEditView editView) {
        super(new PetShowEditModel());
        this.mEditView = editView;
        petList = new ArrayList<>();
        editActionListMap = new HashMap<>();
        mRetrofit = RetrofitClient.getInstance()
                .getRetrofit();
        maxDuration = 60 * 1000;
    }

    /**
     * Walks petList in order and stops at the first pet with no actions, either because there is
     * no map entry at its index or because the list is null or empty. The false result is paired
     * with noActionPetName. An empty petList skips the loop and returns true.
     */
    private boolean checkActionComplete() {
        boolean isComplete = false;
        for (int i = 0; i < petList.size(); i++) {
            PetBean petBean = petList.get(i);
            // Fewer map entries than pets means this pet and those after it were never given an
            // action list.
            if (i >= editActionListMap.size()) {
                noActionPetName = petBean.petName;
                return isComplete;
            }
            List<EditAction> actionList = editActionListMap.get(i);
            if (actionList == null || actionList.isEmpty()) {
                noActionPetName = petBean.petName;
                return isComplete;
            }
        }
        isComplete = true;
        return isComplete;
    }

    /**
     * Does nothing once onDestroy has set mRetrofit to null. On success the view is told first and
     * the message shown after; on failure only the loading state is closed and the server message
     * shown.
     */
    private void doEditScript(EditScriptRequest request) {
        if (mRetrofit != null) {
            mRetrofit.create(ApiInterface.class)
                    .editScript(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mEditView))
                    .subscribe(new BaseIoObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            mEditView.editScriptSuccess();
                            mEditView.showMessage("创建剧本成功");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mEditView.hideLoading();
                            mEditView.showMessage(msg);
                        }
                    });
        }
    }

    /**
     * The tracks must be rebuilt and re-registered before anything starts, so that downloadFail
     * reflects the actions now in the map.
     */
    private void doPlay(int pixelsPerSecond) {
        doReCheckEditAction();
        if (editActionListMap.size() > 0) {
            if (downloadFail.get()) {
                mEditView.showMessage("资源加载未完成,请稍后尝试");
            } else {
                // Actions of all pets are merged only to find out whether anything at all can be
                // played.
                List<EditAction> list = new ArrayList<>();
                for (List<EditAction> actionList : editActionListMap.values()) {
                    list.addAll(actionList);
                }
                if (list.isEmpty()) {
                    mEditView.showMessage("请先编辑动作,当前无可播放动作");
                } else {
                    // The gcd splits a scroll rate of pixelsPerSecond into whole-number steps. For
                    // pixelsPerSecond 300, gcd(1000, 300) = 100, so interval = 10 ms and
                    // pixelsPerTick = 3; a 6000 ms script gives 600 ticks of 3, which is 1800, or
                    // 300 per second. pixelsPerSecond must not be 0, since gys then divides by zero
                    // and throws ArithmeticException.
                    int gcd = gys(1000, pixelsPerSecond);
                    int interval = 1000 / gcd;
                    int pixelsPerTick = pixelsPerSecond / gcd;
                    // Each tick passes its index and the step size, so the view can place the
                    // scroll at index times pixelsPerTick. The tick count is the longest pet track
                    // divided by the interval.
                    Disposable progressDisposable = Observable.interval(0L, interval, TimeUnit.MILLISECONDS)
                            .take(getCurrentDuration() / interval)
                            .compose(RxTransformerHelper.observableIO2Main())
                            .to(autoDispose(mEditView))
                            .subscribe(aLong -> mEditView.scrollProgress(aLong, pixelsPerTick),
                                    throwable -> LogUtils.e(TAG, throwable.getMessage()),
                                    () -> {
                                        // stop the play state one second after the last tick
                                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                                .compose(RxTransformerHelper.observableIO2Main())
                                                .to(autoDispose(mEditView))
                                                .subscribe(aLong -> {
                                                    isPlaying.set(false);
                                                    mEditView.setPlayStatus(false);
                                                });
                                    });
                    compositeDisposable.add(progressDisposable);

                    // Emits indexes 0 to duration/100 - 1, one every 100 ms from the start.
                    // setCurrentTime therefore gets elapsed time in tenths of a second; a 6000 ms
                    // script gives 60 values.
                    Disposable timeDisposable = Observable.intervalRange(0L, getCurrentDuration() / 100, 0L, 100L, TimeUnit.MILLISECONDS)
                            .compose(RxTransformerHelper.observableIO2Main())
                            .to(autoDispose(mEditView))
                            .subscribe(aLong -> mEditView.setCurrentTime(aLong),
                                    throwable -> LogUtils.e(TAG, throwable.getMessage()),
                                    () -> {
                                    });
                    compositeDisposable.add(timeDisposable);

                    // The playing flag is set after both timers are subscribed; a second play()
                    // call then takes the stop branch.
                    isPlaying.set(true);
                    mEditView.setPlayStatus(true);
                }
            }
        } else {
            mEditView.showMessage("请先编辑动作,当前无可播放动作");
        }
    }

    /**
     * Converts every pet's list again and stores the result in the repository. convertEditAction
     * resets downloadFail on each call, so the OR into anyFail keeps a failure from an earlier pet
     * instead of letting a later success hide it.
     */
    private void doReCheckEditAction() {
        boolean anyFail = false;
        for (int i = 0; i < petList.size(); i++) {
            PetBean petBean = petList.get(i);
            BehaviorConfig behaviorConfig = convertEditAction(editActionListMap.get(i), petBean.petName, petBean.pid);
            anyFail |= downloadFail.get();
            // Only the second slot is checked: when it holds a pet with the same name as the
            // first, it is stored under the reversed pid so the two tracks get different
            // repository keys.
            if (i == 1 && petBean.petName.equals(petList.get(i - 1).petName)) {
                PetShowEditRepository.getInstance().addEditBehavior(reversePid(petBean.pid), behaviorConfig);
                mEditView.setHaveSame(i);
            } else {
                PetShowEditRepository.getInstance().addEditBehavior(petBean.pid, behaviorConfig);
            }
        }
        downloadFail.set(anyFail);
    }

    /**
     * Plain sum of the durations; a null duration would fail when Integer is unboxed, unlike
     * getCurrentDuration, which skips nulls.
     */
    private int getActionDuration(List<EditAction> editActions) {
        int duration = 0;
        for (EditAction editAction : editActions) {
            duration += editAction.getDuration();
        }
        return duration;
    }

    /**
     * Length of the longest pet track, for example 3000 + 2000 = 5000 ms for pet 0 and 4000 ms for
     * pet 1 gives 5000. Null or empty lists add nothing, and an empty map gives 0.
     */
    private int getCurrentDuration() {
        int max = 0;
        List<Integer> integerList = new ArrayList<>();
        for (List<EditAction> actionList : editActionListMap.values()) {
            int duration = 0;
            if (actionList != null && actionList.size() > 0) {
                for (EditAction action : actionList) {
                    if (action != null && action.getDuration() != null) {
                        duration += action.getDuration();
                    }
                }
                integerList.add(duration);
            }
        }
        if (!integerList.isEmpty()) {
            max = Collections.max(integerList);
        }
        return max;
    }

    /**
     * Time still free in the pet's 60000 ms budget, never below 0. With 45000 ms used it returns
     * 15000; with 61000 ms used it returns 0. A missing list counts as nothing used.
     */
    private int getMaxDuration(int index) {
        int duration = 0;
        int max;
        List<EditAction> actionList = editActionListMap.get(index);
        if (actionList != null) {
            for (EditAction editAction : actionList) {
                duration += editAction.getDuration();
            }
        }
        max = maxDuration - duration;
        if (max > 0) {
            return max;
        } else {
            return 0;
        }
    }

    /**
     * Rebuilds one pet's progress row from a whole list: a label per action type and its duration,
     * in the same order, plus the remaining budget. A null list leaves the row untouched.
     */
    private void initProgressView(List<EditAction> actionList, int index) {
        if (actionList != null) {
            List<String> stringList = new ArrayList<>();
            List<Integer> integerList = new ArrayList<>();
            for (EditAction ac : actionList) {
                if (ac instanceof TalkEditAction) {
                    stringList.add("气泡");
                } else if (ac instanceof StopEditAction) {
                    stringList.add("停留");
                } else {
                    stringList.add("移动");
                }
                integerList.add(ac.getDuration());
            }
            mEditView.addAllAction(stringList, integerList, index, getMaxDuration(index));
        }
    }

    /**
     * True only when the pet at this index has at least one action; size() > index guards the get
     * calls on a map whose keys are 0..n-1.
     */
    private boolean isIndexScript(int index) {
        return editActionListMap != null && editActionListMap.size() > index && editActionListMap.get(index) != null && editActionListMap.get(index).size() > 0;
    }

    /**
     * Reverses the decimal digits, for example 1203 becomes 3021. Trailing zeros are lost, so 1200
     * becomes 21, and a negative pid would end in '-' and make parseLong throw
     * NumberFormatException.
     */
    private long reversePid(long pid) {
        String reverse = new StringBuffer(pid + "").reverse().toString();
        return Long.parseLong(reverse);
    }

    /**
     * Opens the dialog in add mode: every owned pet is shown unselected and choicePetIndex goes
     * back to -1, so choiceMore appends the pick rather than replacing one.
     */
    @Override
    public void addNewPetViewChoiceDialog() {
        ArrayList<PetBean> allPets = new ArrayList<>();
        if (allPetList != null && allPetList.size() > 0) {
            for (PetBean petBean : allPetList) {
                // This clears the flag on the shared PetBean objects held in allPetList, not on
                // copies.
                petBean.isChoice = false;
                allPets.add(petBean);
            }
        }
        choicePetIndex = -1;
        mEditView.showChoicePetDialog(allPets, 1, false, -1, false);
    }

    @Override
    public void changeChoicePets(List<PetBean> choicePets, int choicePetIndex) {
        if (choicePets != null && choicePets.size() > 0) {
            petList.set(choicePetIndex, choicePets.get(0));
            mEditView.showPet(petList, null, false);
            EventReportManager.getInstance().reportEvent("200251");
        }
    }

    @Override
    public void checkActionCompleteFromDefault() {
        if (checkActionComplete()) {
            mEditView.showNameDialog();
        } else {
            mEditView.showMessage("请给" + noActionPetName + "添加动作");
        }
    }

    @Override
    public void checkActionCompleteFromMyCreate(int isDraft, long sid, String petShowName, long uid) {
        if (checkActionComplete()) {
            editScript(isDraft, sid, petShowName, uid);
        } else {
            mEditView.showMessage("请给" + noActionPetName + "添加动作");
        }
    }

    @Override
    public void checkEditAction(int petIndex, int index, EditAction editAction) {
        if (index != -1) {
            EventReportManager.getInstance().reportEvent("200257");
        } else {
            EventReportManager.getInstance().reportEvent("200258");
        }
        // The label depends on the action type; for talk actions it also depends on whether
        // RegexUtil sees the content as audio.
        String actionName = "";
        if (editAction instanceof MoveEditAction) {
            actionName = "移动";
        } else if (editAction instanceof TalkEditAction) {
            actionName = RegexUtil.isAudioContent(((TalkEditAction) editAction).getContent()) ? "语音" : "文字";
        } else {
            actionName = "停留";
        }
        Integer duration = editAction.getDuration();
        List<EditAction> actionList = editActionListMap.get(petIndex);
        // The first action for a pet starts a new list; it is stored in the map by the put that
        // follows.
        if (actionList == null) {
            actionList = new ArrayList<>();
        }
        if (index != -1) {
            actionList.set(index, editAction);
        } else {
            actionList.add(editAction);
        }
        if (!actionList.isEmpty()) {
            PetBean petBean = petList.get(petIndex);
            long pid = petBean.pid;
            BehaviorConfig behaviorConfig = convertEditAction(actionList, petBean.petName, pid);
            // A duplicate pet in the second slot is stored under the reversed pid, the same scheme
            // doReCheckEditAction uses, so it does not overwrite the first pet's track. This check
            // uses equals on the beans, not the names.
            if (petList.size() == 2 && petList.get(0).equals(petList.get(1)) && petIndex != 0) {
                mEditView.setHaveSame(petIndex);
                pid = reversePid(pid);
            }
            PetShowEditRepository.getInstance().addEditBehavior(pid, behaviorConfig);
        }
        editActionListMap.put(petIndex, actionList);
        // The view has separate add and change methods per row; petIndex values other than 0 and 1
        // change the map but no row.
        if (index == -1) {
            if (petIndex == 0) {
                mEditView.addAction1(actionName, duration, getMaxDuration(petIndex));
            }
            if (petIndex == 1) {
                mEditView.addAction2(actionName, duration, getMaxDuration(petIndex));
            }
        } else {
            if (petIndex == 0) {
                mEditView.changeAction1(actionName, duration, index, getMaxDuration(petIndex));
            }
            if (petIndex == 1) {
                mEditView.changeAction2(actionName, duration, index, getMaxDuration(petIndex));
            }
        }

        mEditView.setCurrentMaxDuration(getCurrentDuration());
    }

    @Override
    public void checkEditMaxDuration(int petIndex, int index) {
        if (localBehaviors != null && localBehaviors.size() > petIndex) {
            BehaviorBean behaviorBean = localBehaviors.get(petIndex);
            if (behaviorBean != null && behaviorBean.lock == 1) {
                mEditView.showMessage("该宠物无法编辑");
                return;
            }
        }
        int maxDuration = getMaxDuration(petIndex);
        if (maxDuration > 10000) {
            maxDuration = 10000;
        }
        List<EditAction> actionList = editActionListMap.get(petIndex);
        EditAction editAction = null;
        EditAction currentEditAction = null;
        if (actionList != null) {
            // When an existing action is edited, index is its position and it is passed as the
            // current action; the last action in the list is always passed as well.
            if (index >= 0) {
                currentEditAction = actionList.get(index);
            }
            if (actionList.size() > 0) {
                editAction = actionList.get(actionList.size() - 1);
            }
        }
        mEditView.showEditDialog(petIndex, maxDuration, currentEditAction, editAction, index);
    }

    @Override
    public void checkGuideStatus(boolean isGuide) {
        if (isGuide) {
            long pid = 576321963795546112L;
            String petName = "小爱";
            PetBean defaultPet = PetFloatManagerNew.getInstance().getDefaultPetManager().getDefaultPet();
            if (defaultPet != null) {
                pid = defaultPet.pid;
                petName = defaultPet.petName;
            }
            try {
                ArrayList<EditAction> talkEditActions = new ArrayList<>();
                talkEditActions.add(new TalkEditAction.Builder().content("点击可以添加宠物噢").duration(3000).borderType(BorderType.WALLRIGHT).percent(50).build());
                mEditView.createGuideView(0, pid, petName, BehaviorConfigFactory.convert(talkEditActions, petName, pid), getActionDuration(talkEditActions));

                ArrayList<EditAction> talkEditActions2 = new ArrayList<>();
                talkEditActions2.add(new TalkEditAction.Builder().content("请选择一只宠物").duration(3000).borderType(BorderType.WALLRIGHT).percent(50).build());
                mEditView.createGuideView(1, pid, petName, BehaviorConfigFactory.convert(talkEditActions2, petName, pid), getActionDuration(talkEditActions2));

                ArrayList<EditAction> talkEditActions3 = new ArrayList<>();
                talkEditActions3.add(new MoveEditAction.Buidler().duration(1000)
                        .startBorder(BorderType.WALLRIGHT).startPercent(50)
                        .type(MoveEditAction.MoveEditActionType.JUMP).endBorder(BorderType.BOTTOM).endPercent(18).build());
                talkEditActions3.add(new TalkEditAction.Builder().content("好棒！现在可以新增一个动作看看~").duration(3000)
                        .borderType(BorderType.BOTTOM).percent(18).build());
                mEditView.createGuideView(2, pid, petName, BehaviorConfigFactory.convert(talkEditActions3, petName, pid), getActionDuration(talkEditActions3));

                ArrayList<EditAction> talkEditActions4 = new ArrayList<>();
                talkEditActions4.add(new MoveEditAction.Buidler().duration(1000)
                        .startBorder(BorderType.BOTTOM).startPercent(18)
                        .type(MoveEditAction.MoveEditActionType.JUMP).endBorder(BorderType.WALLRIGHT).endPercent(80).build());
                talkEditActions4.add(new TalkEditAction.Builder().content("点击确认就生成新的动作啦~").duration(5000)
                        .borderType(BorderType.WALLRIGHT).percent(80).build());
                mEditView.createGuideView(3, pid, petName, BehaviorConfigFactory.convert(talkEditActions4, petName, pid), getActionDuration(talkEditActions4));

                ArrayList<EditAction> talkEditActions5 = new ArrayList<>();
                talkEditActions5.add(new TalkEditAction.Builder().content("点击播放，来看看你的创作吧~").duration(3000)
                        .borderType(BorderType.WALLRIGHT).percent(80).build());
                mEditView.createGuideView(4, pid, petName, BehaviorConfigFactory.convert(talkEditActions5, petName, pid), getActionDuration(talkEditActions5));

                ArrayList<EditAction> talkEditActions6 = new ArrayList<>();
                talkEditActions6.add(new TalkEditAction.Builder().content("真不错~接下来就交给你来继续创作啦").duration(3000)
                        .borderType(BorderType.WALLRIGHT).percent(80).build());
                mEditView.createGuideView(5, pid, petName, BehaviorConfigFactory.convert(talkEditActions6, petName, pid), getActionDuration(talkEditActions6));

                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .compose(RxTransformerHelper.observableIO2Main())
                        .to(autoDispose(mEditView))
                        .subscribe(aLong -> mEditView.playGuide());
            } catch (Exception exception) {
                mEditView.showMessage(exception.getMessage());
            }
        }
    }

    @Override
    public void checkPetRemoveLock(int petIndex) {
        if (petList != null && petList.size() > petIndex && petList.get(petIndex).lock == 1) {
            mEditView.showMessage("该宠物无法编辑");
            return;
        }
        boolean indexScript = isIndexScript(petIndex);
        if (indexScript) {
            mEditView.showRemovePetWithScriptTipsDialog(petList.get(petIndex), petIndex);
        } else {
            removeChoicePet(petIndex);
        }
    }

    @Override
    public void checkRemoveLock(int petIndex, int actionIndex) {
        if (localBehaviors != null && localBehaviors.size() > petIndex) {
            BehaviorBean behaviorBean = localBehaviors.get(petIndex);
            if (behaviorBean != null && behaviorBean.lock == 1) {
                mEditView.showMessage("该宠物无法编辑");
                return;
            }
        }
        mEditView.showDeleteConfirmDialog(petIndex, actionIndex);
    }

    @Override
    public void checkResToPlay() {
        if (petList != null) {
            mEditView.checkResAfter(petList);
        }
    }

    @Override
    public void choiceMore(List<PetBean> choicePets) {
        if (choicePets.size() == 1) {
            if (choicePetIndex == -1) {
                setChoicePets(choicePets);
            } else {
                LogUtils.e(TAG, choicePetIndex + "");
                changeChoicePets(choicePets, choicePetIndex);
            }
        } else if (choicePets.size() == 2) {
            setChoicePets(choicePets);
        }
    }

    /**
     * Returns null when conversion fails. downloadFail is cleared before every attempt and set
     * only for ResNotExitsException, whose message is shown; other errors are only logged.
     */
    public BehaviorConfig convertEditAction(List<EditAction> actions, String petName, long pid) {
        BehaviorConfig result = null;
        try {
            downloadFail.set(false);
            result = BehaviorConfigFactory.convert(actions, petName, pid);
        } catch (Exception e) {
            if (e instanceof ResNotExitsException) {
                downloadFail.set(true);
                mEditView.showMessage(e.getMessage());
            } else {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Builds one pet's part of the save request. behaviorId keeps the loaded behavior's id only
     * when the script is the user's own and a loaded behavior exists at this index; otherwise 0 is
     * sent.
     */
    public EditScriptRequest.BehaviorsRequest createBehaviorsRequest(int petIndex, boolean isOthers) {
        EditScriptRequest.BehaviorsRequest request = new EditScriptRequest.BehaviorsRequest();
        if (localBehaviors != null && localBehaviors.size() > petIndex) {
            request.lockBehavior = localBehaviors.get(petIndex).lock;
        }
        if (petList != null && petList.size() > petIndex) {
            request.lockPet = petList.get(petIndex).lock;
        }

        if (mBehaviorBeans.size() == 0 || petIndex > mBehaviorBeans.size() - 1) {
            request.behaviorId = 0;
        } else {
            if (!isOthers) {
                request.behaviorId = mBehaviorBeans.get(petIndex).behaviorId;
            } else {
                request.behaviorId = 0;
            }
        }
        request.pid = petList.get(petIndex).pid;
        List<EditAction> actionList = editActionListMap.get(petIndex);
        // Start and end border types are enum names taken from BehaviorConfigFactory for the whole
        // action list.
        request.borderType = TextUtils.isEmpty(BehaviorConfigFactory.getStartBorderType(actionList).name()) ? "" : BehaviorConfigFactory.getStartBorderType(actionList).name();
        request.endBorderType = TextUtils.isEmpty(BehaviorConfigFactory.getEndBorderType(actionList).name()) ? "" : BehaviorConfigFactory.getEndBorderType(actionList).name();
        List<EditScriptRequest.BaseActionRef> actionRefRequestList = new ArrayList<>();
        if (actionList != null && actionList.size() > 0) {
            // Each action becomes one ref, "move", "talk" or "stop", in list order; stop also
            // covers any type that is neither move nor talk.
            for (int i = 0; i < actionList.size(); i++) {
                if (actionList.get(i) instanceof MoveEditAction) {
                    MoveEditAction moveEditAction = (MoveEditAction) actionList.get(i);
                    actionRefRequestList.add(createMoveActionRefRequest("move",
                            String.valueOf(actionList.get(i).getDuration()),
                            moveEditAction.getType() == MoveEditAction.MoveEditActionType.JUMP,
                            String.valueOf(moveEditAction.getStartBorder()),
                            String.valueOf(moveEditAction.getStartPercent()),
                            String.valueOf(moveEditAction.getEndPercent()),
                            String.valueOf(moveEditAction.getEndBorder())));
                } else if (actionList.get(i) instanceof TalkEditAction) {
                    TalkEditAction talkEditAction = (TalkEditAction) actionList.get(i);
                    actionRefRequestList.add(createTalkActionRefRequest("talk",
                            String.valueOf(talkEditAction.getDuration()),
                            talkEditAction.getContent(),
                            String.valueOf(talkEditAction.getStartBorder()),
                            String.valueOf(talkEditAction.getStartPercent()),
                            String.valueOf(talkEditAction.getEndPercent()),
                            String.valueOf(talkEditAction.getEndBorder())));
                } else {
                    actionRefRequestList.add(createStopActionRefRequest("stop",
                            String.valueOf(actionList.get(i).getDuration()),
                            String.valueOf(actionList.get(i).getStartBorder()),
                            String.valueOf(actionList.get(i).getStartPercent()),
                            String.valueOf(actionList.get(i).getEndPercent()),
                            String.valueOf(actionList.get(i).getEndBorder())));
                }
            }
        }
        request.actionRefs = actionRefRequestList;
        return request;
    }

    /**
     * Move refs carry isJump as 1 or 0. Border and percent fields are copied only when not empty,
     * so an empty string leaves the field at its default. String.valueOf(null) gives "null", which
     * is not empty and is copied.
     */
    public EditScriptRequest.BaseActionRef createMoveActionRefRequest(String ref, String duration, boolean isJump,
                                                                      String startBorderType, String startPercent,
                                                                      String percent, String borderType) {
        EditScriptRequest.MoveActionRef moveActionRef = new EditScriptRequest.MoveActionRef();
        moveActionRef.ref = ref;
        moveActionRef.duration = duration;
        if (isJump) {
            moveActionRef.isJump = 1;
        } else {
            moveActionRef.isJump = 0;
        }
        if (!TextUtils.isEmpty(startBorderType)) {
            moveActionRef.startBorderType = startBorderType;
        }
        if (!TextUtils.isEmpty(startPercent)) {
            moveActionRef.startPercent = startPercent;
        }
        if (!TextUtils.isEmpty(percent)) {
            moveActionRef.percent = percent;
        }
        if (!TextUtils.isEmpty(borderType)) {
            moveActionRef.borderType = borderType;
        }
        return moveActionRef;
    }

    /**
     * Unlike the move ref, every field is copied as given, empty or not.
     */
    public EditScriptRequest.BaseActionRef createStopActionRefRequest(String ref, String duration, String startBorderType,
                                                                      String startPercent, String percent, String borderType) {
        EditScriptRequest.BaseActionRef stopActionRef = new EditScriptRequest.StopActionRef();
        stopActionRef.ref = ref;
        stopActionRef.duration = duration;
        stopActionRef.startBorderType = startBorderType;
        stopActionRef.startPercent = startPercent;
        stopActionRef.percent = percent;
        stopActionRef.borderType = borderType;
        return stopActionRef;
    }

    /**
     * Talk refs also carry the content, which is used as it is; fields are copied without an empty
     * check.
     */
    public EditScriptRequest.BaseActionRef createTalkActionRefRequest(String ref, String duration, String content,
                                                                      String startBorderType, String startPercent,
                                                                      String percent, String borderType) {
        EditScriptRequest.TalkActionRef talkActionRef = new EditScriptRequest.TalkActionRef();
        talkActionRef.ref = ref;
        talkActionRef.duration = duration;
        talkActionRef.content = content;
        talkActionRef.startBorderType = startBorderType;
        talkActionRef.startPercent = startPercent;
        talkActionRef.percent = percent;
        talkActionRef.borderType = borderType;
        return talkActionRef;
    }

    @Override
    public void editScript(int isDraft, long sid, String petShowName, long uid) {
        if (isDraft == 0) {
            EventReportManager.getInstance().reportEvent("200262");
        } else {
            EventReportManager.getInstance().reportEvent("200265");
        }
        EditScriptRequest request = new EditScriptRequest();
        request.isDraft = isDraft;
        // A script whose uid is not the current user's is sent as new: sid 0 and an empty tag
        // instead of the app version without dots (for example "2.3.1" becomes "231").
        boolean isOthers = uid != GlobalData.getInstance()
                .currentUser.user.uid;

        if (!isOthers) {
            request.sid = sid;
            request.tag = GlobalParams.getInstance().appVersionName.replace(".", "");
        } else {
            request.sid = 0L;
            request.tag = "";
        }

        request.cover = petShowCover;
        request.name = petShowName;
        List<EditScriptRequest.BehaviorsRequest> behaviors = new ArrayList<>();
        if (petList.size() == 2) {
            behaviors.add(createBehaviorsRequest(0, isOthers));
            behaviors.add(createBehaviorsRequest(1, isOthers));
        } else {
            behaviors.add(createBehaviorsRequest(0, isOthers));
        }
        request.behaviors = behaviors;
        // The request is sent only from the upload listener, and both callbacks replace tag with a
        // fixed value first, so the tag set above does not reach the server by this path.
        AudioUploadUtil.upload(behaviors, new AudioUploadUtil.OnAudioUploadListener() {
            @Override
            public void noAudio() {
                request.tag = "14100";
                doEditScript(request);
            }

            @Override
            public void onFinish() {
                request.tag = "14303";
                doEditScript(request);
            }
        });
    }


    /**
     * Returns the live list, not a copy; changes made by the caller affect this presenter.
     */
    public List<PetBean> getPetList() {
        return petList;
    }

    public List<String> getPetNames() {
        List<String> petNames = new ArrayList<>();
        if (petList.size() > 0) {
            for (int i = 0; i < petList.size(); i++) {
                petNames.add(petList.get(i).petName);
            }
        }
        return petNames;
    }

    public String getPetShowCover() {
        return petShowCover;
    }

    @Override
    public void getScriptInfo(long sid, long suid) {
        PetShowInfoRequest request = new PetShowInfoRequest();
        request.sid = sid;
        request.suid = suid;
        if (mRetrofit != null) {
            mRetrofit.create(ApiInterface.class)
                    .getPetShowInfo(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mEditView))
                    .subscribe(new BaseIoObserver<PetShowInfoData>() {
                        @Override
                        public void onSuccess(PetShowInfoData showInfoData) {
                            if (showInfoData != null) {
                                petShowCover = showInfoData.cover;
                                setInitData(showInfoData);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mEditView.showMessage(msg);
                        }
                    });
        }
    }

    @Override
    public void getUserPets(boolean showChoiceDialog) {
        if (allPetList != null) {
            allPetList.clear();
        }
        mEditView.showLoading();
        PetInfoRepository.getInstance().getMinePetData(0L)
                .subscribe(new BaseIoObserver<PetMineData>() {
                    @Override
                    public void onSuccess(PetMineData petMineData) {
                        if (petMineData != null) {
                            List<PetBean> pets = petMineData.pets;
                            if (pets != null) {
                                allPetList = pets;
                                // With showChoiceDialog false, for example when called from
                                // showChoiceDialogData, the list is only cached.
                                if (showChoiceDialog) {
                                    showChoiceDialogData(true);
                                }
                            }
                        }
                        mEditView.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mEditView.showMessage(msg);
                        mEditView.hideLoading();
                    }
                });
    }

    /**
     * Greatest common divisor by the Euclidean algorithm.
     */
    public int gys(int m, int n) {
        // Equal inputs skip the loop and return n. When m is smaller than n, the first pass only
        // swaps them: gys(300, 1000) computes 300 % 1000 = 300 and continues with (1000, 300).
        if (m != n) {
            while (true) {
                int remainder = m % n;
                if (remainder == 0) {
                    return n;
                }
                m = n;
                n = remainder;
            }
        }
        return n;
    }

    @Override
    public boolean isScript() {
        return petList.size() > 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRetrofit = null;
        PetShowEditRepository.getInstance().clearEditBehavior();
    }

    @Override
    public void play(int pixelsPerSecond) {
        if (isPlaying.get()) {
            isPlaying.set(false);
            mEditView.setPlayStatus(false);
            compositeDisposable.clear();
        } else {
            doPlay(pixelsPerSecond);
        }
    }

    @Override
    public void removeChoicePet(int myPosit) {
        if (petList.size() == 1) {
            mEditView.showMessage("至少选择一只宠物");
            return;
        }
        int max = petList.size();
        boolean isLast = false;
        PetBean removePet = null;
        if (max > myPosit && myPosit != -1) {
            isLast = myPosit == max - 1;
            removePet = petList.remove(myPosit);
            editActionListMap.remove(myPosit);
            // The second argument tells the repository whether the first slot was removed.
            PetShowEditRepository.getInstance().removeEditBehavior(removePet.pid, myPosit == 0);
        }
        List<PetBean> allPets = petList;
        List<List<EditAction>> allActions = new ArrayList<>();
        Collection<List<EditAction>> values = editActionListMap.values();
        for (List<EditAction> actionList : values) {
            // Null lists are dropped, so a pet without a list does not take a key during
            // renumbering.
            if (actionList != null) {
                allActions.add(actionList);
            }
        }
        editActionListMap.clear();
        for (int i = 0; i < allPets.size(); i++) {
            if (i < allActions.size()) {
                editActionListMap.put(i, allActions.get(i));
            }
        }
        // removePet stays null when myPosit was -1 or out of range; then only the renumbering
        // happened.
        mEditView.showPet(petList, removePet, isLast);
        EventReportManager.getInstance().reportEvent("200252");
    }

    @Override
    public void removeEditAction(int petIndex, int index) {
        if (editActionListMap != null) {
            EventReportManager.getInstance().reportEvent("200261");
            List<EditAction> actionList = editActionListMap.get(petIndex);
            if (actionList != null && index < actionList.size()) {
                actionList.remove(index);
                if (!actionList.isEmpty()) {
                    PetBean petBean = petList.get(petIndex);
                    BehaviorConfig behaviorConfig = convertEditAction(actionList, petBean.petName, petBean.pid);
                    long pid = petBean.pid;
                    if (petList.size() == 2 && petList.get(0).equals(petList.get(1)) && petIndex != 0) {
                        mEditView.setHaveSame(petIndex);
                        pid = reversePid(pid);
                    }
                    if (behaviorConfig != null) {
                        PetShowEditRepository.getInstance().addEditBehavior(pid, behaviorConfig);
                    }
                }
            }
        }

        mEditView.setCurrentMaxDuration(getCurrentDuration());
    }

    @Override
    public void setChoicePets(List<PetBean> choicePets) {
        petList.addAll(choicePets);
        mEditView.showPet(petList, null, false);
        if (!petList.isEmpty()) {
            EventReportManager.getInstance().reportEvent("200249");
        }
    }

    @Override
    public void save() {

    }

    @Override
    public void setInitData(PetShowInfoData showInfoData) {
        petList = showInfoData.getPets();
        localBehaviors = showInfoData.getBehaviors();
        mEditView.showPet(petList, null, false);
        String cover = showInfoData.cover;
        mEditView.setCover(cover);
        EventReportManager.getInstance().reportEvent("200253");
        List<BehaviorBean> behaviorBeans = showInfoData.getBehaviors();
        // subList is a view of the server list, not a copy.
        if (behaviorBeans.size() > 2) {
            behaviorBeans = behaviorBeans.subList(0, 2);
        }
        mBehaviorBeans = behaviorBeans;
        for (int i = 0; i < behaviorBeans.size(); i++) {
            BehaviorBean behaviorBean = behaviorBeans.get(i);
            List<RemoteActionRef> actionRefs = behaviorBean.actionRefs;
            // A behavior with no refs gets no map entry at its index.
            if (!actionRefs.isEmpty()) {
                for (ListIterator<RemoteActionRef> iter = actionRefs.listIterator(); iter.hasNext(); ) {
                    RemoteActionRef actionRef = iter.next();
                    String duration = actionRef.duration;
                    // Refs with a null or "0" duration are removed in place through the iterator
                    // before conversion, so they never appear in the edit list.
                    if (duration == null || "0".equals(duration)) {
                        iter.remove();
                    }
                }
                List<EditAction> editAction = ActionPoseConvert.getInstance().convertToEditAction(actionRefs);
                editActionListMap.put(i, editAction);
            }
        }
        doReCheckEditAction();
        for (int i = 0; i < editActionListMap.keySet().size(); i++) {
            initProgressView(editActionListMap.get(i), i);
            if (getMaxDuration(i) <= 0) {
                mEditView.hideAddView(i);
            }
        }
        mEditView.setCurrentMaxDuration(getCurrentDuration());
    }

    public void setPetShowCover(String petShowCover) {
        this.petShowCover = petShowCover;
    }

    /**
     * In the first-time mode, each owned pet already in the script is marked as chosen with its
     * 1-based order: petList [P2, P5] gives P2 choiceNum 1 and P5 choiceNum 2. Otherwise the
     * dialog opens in add mode with choicePetIndex -1. With no cached pets, they are fetched
     * without opening the dialog.
     */
    @Override
    public void showChoiceDialogData(boolean isFirst) {
        if (allPetList != null && !allPetList.isEmpty()) {
            if (isFirst) {
                if (petList.size() > 0) {
                    for (int i = 0; i < petList.size(); i++) {
                        for (int j = 0; j < allPetList.size(); j++) {
                            // Matching here is by pid; switchPetViewChoiceDialog matches by name.
                            if (petList.get(i).pid == allPetList.get(j).pid) {
                                PetBean petBean = allPetList.get(j);
                                petBean.choiceNum = i + 1;
                                petBean.isChoice = true;
                                allPetList.set(j, petBean);
                            }
                        }
                    }
                }
                mEditView.showChoicePetDialog(allPetList, 2, true, -1, true);
            } else {
                choicePetIndex = -1;
                mEditView.showChoicePetDialog(allPetList, 2, false, -1, false);
            }
        } else {
            getUserPets(false);
        }
    }

    @Override
    public void switchPetViewChoiceDialog(int choicePetIndex) {
        PetBean choicePet = petList.get(choicePetIndex);
        if (choicePet.lock == 1) {
            mEditView.showMessage("该宠物无法编辑");
            return;
        }
        ArrayList<PetBean> allPets = new ArrayList<>();
        if (allPetList != null && allPetList.size() > 0) {
            for (PetBean petBean : allPetList) {
                if (choicePet.petName.equals(petBean.petName)) {
                    petBean.isChoice = true;
                    petBean.choiceNum = 1;
                } else {
                    petBean.isChoice = false;
                    petBean.choiceNum = 0;
                }
                allPets.add(petBean);
            }
        }
        this.choicePetIndex = choicePetIndex;
        mEditView.showChoicePetDialog(allPets, 1, true, choicePetIndex, false);
    }

}

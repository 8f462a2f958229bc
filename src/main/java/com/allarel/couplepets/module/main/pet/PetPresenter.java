/*
 * Drives the pet page. Each action asks PetModel for a request and answers the view through
 * IPetView in the listener's start, failure or success callback. Refresh and load-more first
 * report their outcome through hideRefresh or hideLoadMore, then show the data or the error.
 * Load-more pages by the pid of the last pet received, kept in lastPid. Chest and gold claims are
 * skipped when the fragment is detached, and they show a loading state while the request runs. The
 * guide builds four scripted steps for the default pet, hands each one to the view by index, then
 * starts playback.
 */
package com.allarel.couplepets.module.main.pet;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.IndexData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.RewardData;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.MoveEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;

import java.util.ArrayList;
import java.util.List;

public class PetPresenter extends BasePresenter<PetModel> implements PetBusiness.IPetPresenter {

    public static final String TAG = "PetPresenter";

    /**
     * Receives every callback. It is set once in the constructor and called directly from network
     * callbacks.
     */
    public PetBusiness.IPetView iPetView;

    /**
     * The paging cursor for loadMore. It starts at 0 unless setLastPid is called, and each
     * non-empty page advances it.
     */
    public long lastPid;

    public PetPresenter(PetBusiness.IPetView iPetView) {
        super(new PetModel());
        this.iPetView = iPetView;
    }

    public void setLastPid(long pid) {
        lastPid = pid;
    }

    @Override
    public void loadData() {
        // A new call stops any index request still running, because PetModel replaces it, so only
        // the latest refresh reports back.
        mModel.loadData(new HttpDefaultListener<IndexData>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                // Ends the refresh state before showing the error text, whether the request
                // succeeded or failed.
                iPetView.hideRefresh(false);
                iPetView.showMessage(errorObject.getError());
            }

            @Override
            public void onSuccess(IndexData indexData) {
                super.onSuccess(indexData);
                iPetView.hideRefresh(true);
                iPetView.dataToUI(indexData);
            }
        });
    }

    @Override
    public void loadMore() {
        // Type 0 is passed together with the current cursor.
        mModel.loadMorePet(0, lastPid, new HttpDefaultListener<PetData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                iPetView.hideLoadMore(false);
                iPetView.showMessage(errorObject.getError());
            }

            @Override
            public void onSuccess(PetData petData) {
                super.onSuccess(petData);
                iPetView.hideLoadMore(true);
                // For a non-empty page, the last pet's pid becomes the next cursor. For example,
                // pids 11, 12, 13 set lastPid to 13 and the page is shown. An empty or null list
                // instead tells the view there is no more data.
                if (petData.pets != null && petData.pets.size() > 0) {
                    setLastPid(petData.pets.get(petData.pets.size() - 1).pid);
                    iPetView.showMoreData(petData);
                } else {
                    iPetView.showMoreOver();
                }
            }
        });
    }

    @Override
    public void getChest(boolean isVideo) {
        // Returns without starting a request while the fragment is detached, so none of the view
        // callbacks below run.
        if (iPetView.isFragmentDetached()) {
            LogUtils.e(TAG, "getChest, Fragment is detached!");
            return;
        }
        mModel.getChest(isVideo, new HttpDefaultListener<RewardData>() {
            @Override
            public void onStart() {
                super.onStart();
                // Loading is shown when the request starts and hidden on both failure and success.
                iPetView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                iPetView.hideLoading();
                iPetView.showMessage(errorObject.getError());
            }

            @Override
            public void onSuccess(RewardData rewardData) {
                super.onSuccess(rewardData);
                iPetView.hideLoading();
                // isVideo is the method's own parameter, captured by the listener, so the view
                // learns which kind of claim succeeded.
                iPetView.showChestSuccess(isVideo, rewardData);
            }
        });
    }


    @Override
    public void getGold(boolean isVideo) {
        if (iPetView.isFragmentDetached()) {
            LogUtils.e(TAG, "getGold, Fragment is detached!");
            return;
        }
        mModel.getGold(isVideo, new HttpDefaultListener<RewardData>() {
            @Override
            public void onStart() {
                super.onStart();
                iPetView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                iPetView.hideLoading();
                iPetView.showMessage(errorObject.getError());
            }

            @Override
            public void onSuccess(RewardData rewardData) {
                super.onSuccess(rewardData);
                iPetView.hideLoading();
                // The event is reported only for non-video gold claims, before the view shows the
                // reward.
                if (!isVideo) {
                    EventReporter.report("100177", "200199");
                }
                iPetView.showGoldSuccess(isVideo, rewardData);
            }
        });
    }

    public int guideIndex = 0;

    /**
     * Holds each guide step's converted config in the order it was appended.
     */
    public List<BehaviorConfig> behaviorConfigList = new ArrayList<>();

    @Override
    public void checkGuideStatus(boolean isGuide) {
        if (isGuide) {
            // Fallback pid and name, used only when no default pet is available.
            long pid = 576321963795546112L;
            String petName = "小爱";
            PetBean defaultPet = PetFloatManagerNew.getInstance().getDefaultPetManager().getDefaultPet();
            if (defaultPet != null) {
                petName = defaultPet.petName;
                pid = defaultPet.pid;
            }
            // Any exception from building or converting a step ends the guide early and shows its
            // message. Steps already passed to createGuideView stay created, and playGuide is not
            // called.
            try{
                //第一个动作
                List<EditAction> firstAction = new ArrayList<>();
                // Step 0: talk for 3000 ms at 50% along the right wall, then walk along that wall
                // from 50% to 80% over 2000 ms, which totals 5000 ms.
                firstAction.add(new TalkEditAction.Builder().
                        content("哈喽，欢迎来到引力星球！").
                        duration(3000).
                        borderType(BorderType.WALLRIGHT).
                        percent(50).
                        build());
                firstAction.add(new MoveEditAction.Buidler().
                        startBorder(BorderType.WALLRIGHT).
                        endBorder(BorderType.WALLRIGHT).
                        startPercent(50).
                        endPercent(80).
                        duration(2000).
                        type(MoveEditAction.MoveEditActionType.WALL_WALK).
                        build());
                BehaviorConfig config1 = BehaviorConfigFactory.convert(firstAction, petName, pid);
                behaviorConfigList.add(config1);
                //创建
                iPetView.createGuideView(0,pid,petName, behaviorConfigList.get(0),getActionDuration(firstAction));

                //第二个动作
                List<EditAction> secondAction = new ArrayList<>();
                // Step 1 talks for 3000 ms at 80%, where step 0's walk ends.
                secondAction.add(new TalkEditAction.Builder().
                        content("这儿藏着一个惊喜哦！").
                        duration(3000).
                        borderType(BorderType.WALLRIGHT).
                        percent(80).
                        build());
                BehaviorConfig config2 = BehaviorConfigFactory.convert(secondAction, petName, pid);
                behaviorConfigList.add(config2);
                //创建
                iPetView.createGuideView(1,pid,petName, behaviorConfigList.get(1),getActionDuration(secondAction));

                //第3个动作
                List<EditAction> thirdAction = new ArrayList<>();
                // Step 2 walks back from 80% to 60% over 2000 ms, then talks at 55% for 3000 ms,
                // which totals 5000 ms.
                thirdAction.add(new MoveEditAction.Buidler().
                        startBorder(BorderType.WALLRIGHT).
                        endBorder(BorderType.WALLRIGHT).
                        startPercent(80).
                        endPercent(60).
                        duration(2000).
                        type(MoveEditAction.MoveEditActionType.WALL_WALK).
                        build());
                thirdAction.add(new TalkEditAction.Builder().
                        content("告诉你一个秘密，宝箱里有宝藏！").
                        duration(3000).
                        borderType(BorderType.WALLRIGHT).
                        percent(55).
                        build());
                BehaviorConfig config3 = BehaviorConfigFactory.convert(thirdAction, petName, pid);
                behaviorConfigList.add(config3);
                //创建
                iPetView.createGuideView(2,pid,petName, behaviorConfigList.get(2),getActionDuration(thirdAction));

                //第4个动作
                List<EditAction> forthAction = new ArrayList<>();
                // Step 3 is a single 3000 ms talk at 55%.
                forthAction.add(new TalkEditAction.Builder().
                        content("看到喜欢的宠物就点进去看看吧~").
                        duration(3000).
                        borderType(BorderType.WALLRIGHT).
                        percent(55).
                        build());
                BehaviorConfig config4 = BehaviorConfigFactory.convert(forthAction, petName, pid);
                behaviorConfigList.add(config4);
                //创建
                iPetView.createGuideView(3,pid,petName, behaviorConfigList.get(3),getActionDuration(forthAction));
                //显示
                iPetView.playGuide();
            }catch (Exception e){
                iPetView.showMessage(e.getMessage());
            }
        }
    }

    /**
     * Adds up the durations of the actions in order. An empty list gives 0, and a two-action list
     * of 3000 and 2000 gives 5000.
     */
    private int getActionDuration(List<EditAction> actionList){
        int duration = 0;
        for(EditAction action : actionList){
            duration += action.getDuration();
        }
        return duration;
    }

    //进游戏 上报
    @Override
    public void gameReport(int gameId, int action, int gold) {
        // A plain default listener is passed, so the result of the report never reaches the view.
        mModel.gameReport(gameId, action, gold, new HttpDefaultListener<>());
    }


}

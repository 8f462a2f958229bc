/*
 * Implements IPetAnimation to play one CP interaction behavior on one pet view; most interface
 * methods are empty. Showing the view calls start, then nextBehavior. nextBehavior aborts when the
 * pet is hidden, adsorbed, fixed or being touched, or while a behavior is still unfinished.
 * Otherwise it fetches the config from CpBehaviorProvider by key and starts a Behavior that shares
 * this object's params, view and position executor. When that behavior ends either way,
 * onBehaviorEnd clears it and, unless the view was dismissed, sends the close notification for the
 * page type. init must run before onShowView.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.view.WindowManager;
import android.widget.ImageView;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.manager.CpBehaviorProvider;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PageType;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.manager.BehaviorInformer;
import com.allarel.couplepets.widget.pet.petinterface.IBehaviorProvider;

public class CpBehaviorAnimation implements IPetAnimation {

    public static final String TAG = CpBehaviorAnimation.class.getSimpleName();

    public Behavior mNowBehavior;
    /**
     * Supplies the show state, pet state, touch state and pid used to decide interruption and to
     * address notifications.
     */
    public IPetState mPetView;
    /**
     * Key passed to CpBehaviorProvider to look up the behavior config to play.
     */
    public String mCpBehaviorKey;
    //宠物视图
    public ImageView mPetIv;
    public AbsAnimationExtParams mPetViewParams;
    public BasePositionExecutor mPositionExecutor;

    /**
     * Only the flow and detail-act values get end handling in onBehaviorEnd; any other value just
     * logs.
     */
    @PageType
    public int mPageType = PageType.PAGE_TYPE_FLOW;
    //已经销毁
    public boolean mViewHadDismissed;

    //初始速度
    public float defaultSpeed = 0.2f;
    /**
     * Base speeds. In high-speed mode resetPetParams doubles them, for example 0.2 to 0.4 and 2.0
     * to 4.0.
     */
    public float defaultFallSpeed = 2.0f;

    public CpBehaviorAnimation(IPetState petView, String behaviorKey) {
        this.mPetView = petView;
        this.mCpBehaviorKey = behaviorKey;
    }

    /**
     * Only stores the references that startBehavior hands to each Behavior. The provider argument
     * is not kept.
     */
    @Override
    public void init(AbsAnimationExtParams params, ImageView petIv, IBehaviorProvider provider,
        BasePositionExecutor positionExecutor) {
        mPetIv = petIv;
        mPetViewParams = params;
        mPositionExecutor = positionExecutor;
    }

    @Override
    public void cancelAnimation() {
        LogUtils.i(TAG, "cancelAnimation");
        if (mNowBehavior != null) {
            // Behavior.stop() counts as a manual stop.
            mNowBehavior.stop();
        } else {
            LogUtils.i(TAG, "cancelAnimation, mNowBehavior is null.");
        }
    }

    @Override
    public boolean isRunningCpBehavior() {
        // Counts as running only while a behavior exists, is a CP behavior and has not been marked
        // finished.
        return mNowBehavior != null && mNowBehavior.isCpBehavior() && !mNowBehavior.isStopped();
    }

    @Override
    public boolean isRunningSpBehavior() {
        return false;
    }

    @Override
    public boolean hadBehavior(String sBehavior) {
        return false;
    }

    @Override
    public void onShowView(WindowManager manager, WindowManager.LayoutParams layoutParams) {
        // The window manager and layout params are not used; showing only triggers the first
        // behavior.
        start();
    }

    @Override
    public void onDismissView() {
        //如果当前有执行中的行为，就要结束停止掉
        mViewHadDismissed = true;
        // The flag is set before cancelling, so if onBehaviorEnd is reached it returns before
        // sending close notifications.
        cancelAnimation();
    }

    @Override
    public void setSid(long sid) {

    }

    @Override
    public void setSName(String sName) {

    }

    @Override
    public void setPageType(@PageType int type) {
        this.mPageType = type;
    }

    @Override
    public void setCpBehaviorName(String cpBehaviorName) {

    }

    @Override
    public void setSpBehaviorName(String spBehaviorName) {

    }

    @Override
    public void setSptInfo(long pid, String pName) {

    }


    public void start() {
        nextBehavior();
    }

    private void nextBehavior() {
        LogUtils.i(TAG, "nextBehavior");
        if (isAnimationNeedInterrupt()) {
            return;
        }
        // Refuses to start a second behavior while the current one is not marked finished.
        if (mNowBehavior != null && !mNowBehavior.isStopped()) {
            LogUtils.e(TAG, "wtf, there is a behavior is running.");
            return;
        }
        // A null config only logs, so nothing plays for this key.
        BehaviorConfig nextConfig = CpBehaviorProvider.getCurCpBehavior(mCpBehaviorKey);
        if (nextConfig != null) {
            startBehavior(nextConfig, mBehaviorCallback);
        } else {
            LogUtils.e(TAG, "wtf, next behavior is null.");
        }
    }


    private void startBehavior(BehaviorConfig nextConfig, BehaviorCallback callback) {
        LogUtils.i(TAG, "startBehavior");
        Behavior behavior = Behavior.Builder.buildBehavior(nextConfig);
        if (behavior == null) {
            LogUtils.e(TAG, "startBehavior, behavior is null.");
            return;
        }
        behavior.setBehaviorCallback(callback);
        behavior.setViewParams(mPetViewParams);
        behavior.setView(mPetIv);
        behavior.setPositionExecutor(mPositionExecutor);
        // mNowBehavior is assigned before start. If the behavior ends during start, for example
        // with an empty action list, onBehaviorEnd can still read its name.
        mNowBehavior = behavior;
        behavior.start();
    }

    //Behavior行为的回调接口
    public BehaviorCallback mBehaviorCallback = new BehaviorCallback() {
        @Override
        public void onStart() {
            LogUtils.i(TAG, "onStart");
        }

        @Override
        public void onEnd(Behavior behavior, boolean isUserStop) {
            LogUtils.i(TAG, "onEnd, manualStopped:" + isUserStop);
            //行为结束
            onBehaviorEnd();
        }

        @Override
        public void onEndJumpRandom(int jumpType) {
            LogUtils.i(TAG, "onEndJumpRandom, result:" + jumpType);
            //行为结束
            onBehaviorEnd();
        }
    };

    private boolean isAnimationNeedInterrupt() {
        //是否打断当前宠物动画的执行
        boolean shouldInterrupt = false;
        // Decision table: a hidden pet interrupts, a shown pet that is adsorbed or fixed
        // interrupts, and any other shown pet interrupts only while a touch is down.
        if (mPetView.isShow()) {
            if (mPetView.getPetState() == PetView.PetState.STATE_ADSORB
                || mPetView.getPetState() == PetView.PetState.STATE_FIXED) {
                shouldInterrupt = true;
            } else {
                //需要判断是否处于瞬时状态，如果是，也需要中断动画播放
                shouldInterrupt = mPetView.isOnTouchActionDown();
            }
        } else {
            //如果宠物处于隐藏状态，也要中断
            shouldInterrupt = true;
        }
        LogUtils.i(TAG, "isAnimationNeedInterrupt, interrupt:" + shouldInterrupt);
        return shouldInterrupt;
    }

    /**
     * 行为结束后，主互动行为提供给外部结束后的操作。
     */
    private void onBehaviorEnd() {
        LogUtils.i(TAG, "Behavior onEnd, mPageType:" + mPageType + ", dismissCpPetView。mViewHadDismissed："
            + mViewHadDismissed);
        // The name is read before clearing. Clearing lets isRunningCpBehavior report false and
        // lets nextBehavior start again.
        String behaviorName = mNowBehavior.getName();
        mNowBehavior = null;
        if (mViewHadDismissed) {
            //当前如果已经被销毁了，就不要再去堆叠下个动画了。
            return;
        }

        // The flow page closes the CP view by pid and behavior name. The detail-act page closes
        // the detail page by pid.
        if (mPageType == PageType.PAGE_TYPE_FLOW) {
            //主宠中播放完一个就要隐藏掉一个
            BehaviorInformer.sendCloseCpBehaviorNotification(mPetView.getPid(), behaviorName, false);
        } else if (mPageType == PageType.PAGE_TYPE_DETAIL_ACT) {
            //如果是在详情页，
            BehaviorInformer.notifyCloseCpPageDetail(mPetView.getPid());
        } else {
            //错误了
            LogUtils.e(TAG, "Behavior onEnd, dismissCpPetView, unknown type.");
        }
    }

    //-------------------------------------------------------其他接口（空实现）

    @Override
    public void onKeyBordOpenState() {

    }

    @Override
    public void doBehavior(BehaviorConfig config) {

    }

    @Override
    public void doDropAnimation() {

    }

    @Override
    public void adsorbToLeftOrRight() {

    }

    @Override
    public void adsorbToLeft() {

    }

    @Override
    public void adsorbToRight() {

    }

    @Override
    public void goLeftWallAnimation() {

    }

    @Override
    public void goRightWallAnimation() {

    }

    @Override
    public void doMsgBehavior(BehaviorConfig config) {

    }

    @Override
    public void doTouchAnimation() {

    }

    @Override
    public void goTopWallAnimation() {

    }

    @Override
    public void fallOnTheLeftOrRightWall() {

    }

    @Override
    public void fallToBottom(BehaviorCallback callback) {

    }

    @Override
    public void fixedAndMoveToBottom(BehaviorCallback callback) {

    }

    @Override
    public void runCpBehavior(String bhv, boolean isOnce, String interactionType, String interactionFrom) {

    }

    @Override
    public void stopCpBehavior(String bhv) {

    }

    @Override
    public void runScriptBehavior(String path) {

    }

    @Override
    public void cancelAnimationBeforePlaySpt() {

    }

    @Override
    public void stopSpBehavior() {

    }

    @Override
    public void doActionFinish() {

    }

    @Override
    public void doNextAction() {

    }

    /**
     * withOutChangeWH true keeps the base speeds even in high-speed mode and leaves pet size and
     * screen size untouched. For example, with high speed on and false passed, the speeds become
     * 0.4 and 4.0, the width and height become the global pet size, and the screen size is
     * re-read. With true passed, the speeds are 0.2 and 2.0.
     */
    @Override
    public void resetPetParams(boolean withOutChangeWH) {
        AppConfig appConfig = AppConfig.getInstance();
        boolean isHighSpeed = appConfig.isHighSpeedMode();
        float petSpeed = defaultSpeed;
        float petFallSpeed = defaultFallSpeed;
        if (!withOutChangeWH) {
            if (isHighSpeed) {
                petSpeed = defaultSpeed * 2;
                petFallSpeed = defaultFallSpeed * 2;
            }
        }
        mPetViewParams.setPetSpeed(petSpeed);
        mPetViewParams.setPetFallSpeed(petFallSpeed);
        int petGlobalSize = appConfig.getPetGlobalSize();
        if (!withOutChangeWH) {
            mPetViewParams.setWidth(petGlobalSize);
            mPetViewParams.setHeight(petGlobalSize);
        }
        if (!withOutChangeWH) {
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            mPetViewParams.setScreenWidth(screenWidth);
            mPetViewParams.setScreenHeight(screenHeight);
        }

    }
}

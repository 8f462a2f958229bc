/*
 * Runs script-engine behaviors for one pet. When the view is shown, or when runScriptBehavior is
 * called, it picks a BehaviorConfig, builds a Behavior from it, gives it the view, the ext params
 * and the position executor supplied by init, and starts it. Only one behavior is tracked at a
 * time, in mNowBehavior; the shared callback clears that field when a behavior ends. init must run
 * before onShowView, because startBehavior passes those fields on. Most of the other IPetAnimation
 * operations are left empty here.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.view.WindowManager;
import android.widget.ImageView;

import com.allarel.couplepets.module.petshow.provider.PetShowEditRepository;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.petinterface.IBehaviorProvider;

/**
 * 剧本引擎 行为执行类
 */
public class ScriptBehaviorAnimation implements IPetAnimation {
    public static final String TAG = "ScriptBehaviorAnimation";
    public IPetState mPetView;
    public AbsAnimationExtParams mPetViewParams;
    public BasePositionExecutor mPositionExecutor;
    public ImageView mPetIv;


    public ScriptBehaviorAnimation(IPetState petView) {
        mPetView = petView;
    }

    /**
     * resetPetParams restores these speeds whatever its isOnce argument is.
     */
    public float defaultSpeed = 0.2f;
    public float defaultFallSpeed = 2f;


    public Behavior mNowBehavior;
    /**
     * Set by onDismissView; nothing in this class sets it back to false.
     */
    public boolean mViewHadDismissed;
    /**
     * The same callback is given to every behavior that nextBehavior starts. A normal end and a
     * random-jump end both go through onBehaviorEnd.
     */
    public BehaviorCallback mBehaviorCallback = new BehaviorCallback() {
        @Override
        public void onStart() {
            LogUtils.i(TAG, "onStart");
        }

        @Override
        public void onEnd(Behavior behavior, boolean isStopManual) {
            LogUtils.i(TAG, "onEnd, manualStopped:" + isStopManual);
            onBehaviorEnd();
        }

        @Override
        public void onEndJumpRandom(int result) {
            LogUtils.i(TAG, "onEndJumpRandom, result:" + result);
            onBehaviorEnd();
        }

    };

    /**
     * Reads the ended behavior's name, then clears mNowBehavior before calling cancelAnimation.
     * cancelAnimation therefore finds no behavior and only logs, and the ended behavior is not
     * stopped a second time.
     */
    private void onBehaviorEnd() {
        String behaviorName = mNowBehavior.getName();
        LogUtils.i(TAG, "behaviorName:" + behaviorName);
        mNowBehavior = null;
        cancelAnimation();
        if (mViewHadDismissed) return;
    }

    private boolean isAnimationNeedInterrupt() {
        // Any one condition is enough to interrupt: the view is hidden, the pet is adsorbed or
        // fixed, or a finger is down on the pet.
        boolean interrupt = !mPetView.isShow()
                || mPetView.getPetState() == PetView.PetState.STATE_ADSORB
                || mPetView.getPetState() == PetView.PetState.STATE_FIXED
                || mPetView.isOnTouchActionDown();
        LogUtils.i(TAG, "isAnimationNeedInterrupt, interrupt:" + interrupt);
        return interrupt;
    }

    private void nextBehavior() {
        LogUtils.i(TAG, "nextBehavior");
        // 不要打断用户的操作
        if (isAnimationNeedInterrupt()) return;
        // A behavior that is still running is left alone. A behavior that is referenced but
        // already stopped may be replaced.
        if (mNowBehavior != null && !mNowBehavior.isStopped()) {
            LogUtils.e(TAG, "wtf, there is a behavior is running.");
            return;
        }
        BehaviorConfig nextConfig;
        // A config set on the pet view takes priority. Otherwise the repository supplies an edit
        // behavior for this pet id and the isHaveSame flag.
        if (mPetView.getBehaviorConfig() != null) {
            nextConfig = mPetView.getBehaviorConfig();
        } else {
            nextConfig = PetShowEditRepository.getInstance().getEditBehavior(mPetView.getPid(), mPetView.isHaveSame());
        }
        if (nextConfig != null) {
            startBehavior(nextConfig, mBehaviorCallback);
        } else {
            LogUtils.e(TAG, "wtf, next behavior is null.");
        }
    }

    private void startBehavior(BehaviorConfig config, BehaviorCallback callback) {
        LogUtils.i(TAG, "startBehavior");
        Behavior
                behavior = Behavior.Builder.buildBehavior(config);
        // A null build result ends the attempt and leaves mNowBehavior unchanged.
        if (behavior == null) {
            LogUtils.e(TAG, "startBehavior, behavior is null.");
            return;
        }
        behavior.setBehaviorCallback(callback);
        behavior.setViewParams(mPetViewParams);
        behavior.setView(mPetIv);
        behavior.setPositionExecutor(mPositionExecutor);
        // The field is assigned before start(), so an end callback fired during start() still
        // finds this behavior in onBehaviorEnd.
        mNowBehavior = behavior;
        behavior.start();
    }

    @Override
    public void cancelAnimation() {
        LogUtils.i(TAG, "cancelAnimation");
        if (mNowBehavior != null) {
            mNowBehavior.stop();
        } else {
            LogUtils.i(TAG, "cancelAnimation, mNowBehavior is null.");
        }
    }

    @Override
    public void doTouchAnimation() {

    }

    @Override
    public void doDropAnimation() {


    }


    @Override
    public void doNextAction() {


    }

    @Override
    public void goRightWallAnimation() {


    }

    @Override
    public void goLeftWallAnimation() {


    }

    @Override
    public void goTopWallAnimation() {

    }


    @Override
    public void fallToBottom(BehaviorCallback behaviorCallback) {

    }

    @Override
    public void fixedAndMoveToBottom(BehaviorCallback behaviorCallback) {

    }

    @Override
    public void runScriptBehavior(String scriptPath) {
        // The scriptPath argument is not used; the behavior comes from the pet view or from the
        // repository.
        nextBehavior();
    }

    @Override
    public void runCpBehavior(String cpName, boolean cache, String cpPackage, String roleName) {

    }

    @Override
    public void doBehavior(BehaviorConfig behaviorConfig) {

    }

    @Override
    public void doMsgBehavior(BehaviorConfig behaviorConfig) {

    }


    @Override
    public boolean hadBehavior(String cpName) {
        return false;
    }

    @Override
    public void stopCpBehavior(String cpName) {

    }

    @Override
    public void cancelAnimationBeforePlaySpt() {

    }

    @Override
    public boolean isRunningCpBehavior() {
        // True only while a tracked behavior is a CP behavior and has not been stopped.
        return mNowBehavior != null && mNowBehavior.isCpBehavior() && !mNowBehavior.isStopped();
    }

    @Override
    public boolean isRunningSpBehavior() {
        return false;
    }

    @Override
    public void stopSpBehavior() {

    }

    @Override
    public void adsorbToLeft() {

    }

    @Override
    public void adsorbToLeftOrRight() {

    }

    @Override
    public void adsorbToRight() {

    }

    @Override
    public void fallOnTheLeftOrRightWall() {

    }


    @Override
    public void doActionFinish() {

    }

    @Override
    public void onKeyBordOpenState() {

    }

    @Override
    public void setSpBehaviorName(String sName) {

    }


    @Override
    public void setCpBehaviorName(String cpName) {

    }


    @Override
    public void setSid(long sid) {

    }

    @Override
    public void setSptInfo(long pid, String sName) {

    }

    @Override
    public void setSName(String sName) {

    }

    @Override
    public void setPageType(int pageType) {

    }

    @Override
    public void init(AbsAnimationExtParams extParams, ImageView petIv, IBehaviorProvider provider, BasePositionExecutor positionExecutor) {
        mPetIv = petIv;
        mPetViewParams = extParams;
        mPositionExecutor = positionExecutor;
    }


    @Override
    public void onShowView(WindowManager mWindowManager, WindowManager.LayoutParams params) {
        // Showing the view starts the first behavior; the window manager and params arguments are
        // not used.
        start();
    }

    @Override
    public void onDismissView() {
        // The flag is set before the behavior is cancelled, so any end handling that follows
        // already sees the dismissal.
        mViewHadDismissed = true;
        cancelAnimation();
    }

    @Override
    public void resetPetParams(boolean isOnce) {
        // Needs init to have supplied mPetViewParams first.
        mPetViewParams.setPetSpeed(defaultSpeed);
        mPetViewParams.setPetFallSpeed(defaultFallSpeed);
    }

    public void start() {
        nextBehavior();
    }
}

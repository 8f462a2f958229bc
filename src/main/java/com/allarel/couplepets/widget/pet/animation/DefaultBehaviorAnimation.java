/*
 * Drives a floating pet's animation by running one Behavior at a time and chaining to the next
 * when each one ends. init hands over the view params, image view, provider and position executor,
 * and must run before any other call. Every behavior is built from a BehaviorConfig in
 * startBehavior, wired to those shared objects and stored as mNowBehavior. Its end arrives in
 * mBehaviorCallback, which records the end border, sends end notifications and calls nextBehavior.
 * nextBehavior picks the next config from the view, a pending cp or sp request, or the provider by
 * border. Absorb behaviors end in mDiscontinuityBehaviorCallback instead, so the chain pauses
 * there until a cp behavior is pending.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allarel.couplepets.event.PlayEndEvent;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PageType;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;
import com.allarel.couplepets.widget.pet.manager.BehaviorInformer;
import com.allarel.couplepets.widget.pet.petinterface.IBehaviorProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动画实现类 ，负责操作具体的行为类
 */
public class DefaultBehaviorAnimation implements IPetAnimation {

    public static final String TAG = DefaultBehaviorAnimation.class.getSimpleName();
    /**
     * Position, size, speed and screen bounds shared with every behavior this class starts;
     * resetPetParams writes into it and adsorbToLeftOrRight reads from it.
     */
    public AbsAnimationExtParams mPetViewParams;
    public ImageView mPetIv;
    public IPetState mPetView;
    public BehaviorCallback mSingleBehaviorOutsideCallback;
    /**
     * Set just before a cancel that precedes playing an spt; while true, the next onEnd skips both
     * end notifications, then clears it.
     */
    public boolean haveSptPre;
    /**
     * Picks the notification route for the surrounding page.
     */
    @PageType
    public int mPageType = PageType.PAGE_TYPE_FLOW;
    /**
     * 最初行为边界
     */
    public static final BorderType INIT_BORDER = BorderType.TOP;
    /**
     * Base speeds written by resetPetParams; high speed mode doubles them for a pet that is not a
     * copy of itself.
     */
    public float defaultSpeed = 0.2f;
    public float defaultFallSpeed = 2;

    public BasePositionExecutor mPositionExecutor;
    /**
     * Border the pet currently rests on; it is updated from each finished behavior's end border or
     * by a random jump, and it steers which behavior the provider returns next.
     */
    public BorderType mNowBorder;
    public Behavior mNowBehavior; // 正在执行的行为
    public IBehaviorProvider mBehaviorProvider;
    /**
     * One-shot request consumed by getNextBehaviorConfig; the absorb callback also checks it to
     * decide whether to resume the chain.
     */
    public boolean mCpBehaviorComing;
    /**
     * Holds the requested behavior name for both cp and sp requests; the flags decide which
     * provider method receives it.
     */
    public String mCpBehaviorName;
    public BehaviorBuilder mFixedBehaviorBuilder; // 随机行为生成器

    public boolean mSpBehaviorComing;
    /**
     * A value above zero makes onEnd post a PlayEndEvent carrying this id.
     */
    public long sid;
    public String sName;
    /**
     * 标记宠物是否为cp宠物行为中的被添加宠物
     */
    public boolean mAsTheAttachPetOfCpBehavior;
    /**
     * 宠物视图是否已消失
     */
    public boolean mDismissViewState = false;
    /**
     * 情侣宠物下落前的X位置，动作结束后恢复
     */
    public int mLoverLastOtherX;

    /**
     * Paired with mLoverLastOtherX; both are saved by fallToBottom and restored by doActionFinish.
     */
    public int mLoverLastOtherY;
    public String uuid;
    public String petName;

    /**
     * init must be called before any behavior method, because the builder, provider and params it
     * sets are used without null checks.
     */
    public DefaultBehaviorAnimation(IPetState view) {
        mPetView = view;
    }

    /**
     * 根据标志位判断是否为cp行为的发起宠物，并重置标志位
     * 
     * @return true 为发起行为的宠物
     */
    private boolean asTheHostPetOfCpBehavior() {
        boolean isAttachPet = mAsTheAttachPetOfCpBehavior;
        mAsTheAttachPetOfCpBehavior = false;
        return !isAttachPet;
    }

    private void cancelAnimationWithFlag(boolean breakShow) {
        LogUtils.e(TAG, "cancelAnimation, breakShow:" + breakShow);
        if (mNowBehavior != null) {
            mNowBehavior.stop(breakShow);
        } else {
            LogUtils.d(TAG, "cancelAnimation, mNowBehavior is null.");
        }
    }

    /**
     * 处理自身结束、关闭下属宠物
     * 
     * @param behavior 当前结束的行为
     */
    private void closeAttachCpPet(Behavior behavior) {
        if (behavior == null) {
            return;
        }
        long attachedPetId = behavior.getCpPid();
        if (mPageType == PageType.PAGE_TYPE_DETAIL_ACT) {
            // 在宠物详情里关闭
            BehaviorInformer.notifyCloseCpPageDetail(attachedPetId);
            return;
        }

        BehaviorInformer.sendCloseCpBehaviorNotification(attachedPetId, behavior.getName(), mDismissViewState);
    }

    /**
     * 处理关闭cp宠物的领养宠物，发送消息给主宠物，并且让主宠物删除领养小宠物
     * 
     * @param behavior 当前结束的行为
     */
    private void closeHostCpPet(Behavior behavior) {
        if (behavior == null) {
            return;
        }
        if (mPageType == PageType.PAGE_TYPE_FLOW) {
            BehaviorInformer.sendCloseCpBehaviorByAttachedPetNotification(behavior.getHostPid(), behavior.getName(),
                    mDismissViewState);
        }
    }

    /**
     * 处理吸附行为 当前行为为吸附时，需要改变不连续的需求
     * 
     * @param behaviorConfig 行为配置
     */
    private void doAbsorbBehavior(BehaviorConfig behaviorConfig) {
        doBehavior(behaviorConfig, mDiscontinuityBehaviorCallback);
    }

    private void doAbsorbToLeftBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder
                .generateBehaviorAbsorbToLeft("AbsorbToLeft");
        doAbsorbBehavior(behaviorConfig);
    }

    private void doAbsorbToRightBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder
                .generateBehaviorAbsorbToRight("AbsorbToRight");
        doAbsorbBehavior(behaviorConfig);
    }

    private void doBehavior(BehaviorConfig behaviorConfig, BehaviorCallback callback) {
        doBehavior(behaviorConfig, callback, null);
    }

    /**
     * 执行具体行为
     * 
     * @param behaviorConfig 行为配置参数
     */
    private void doBehavior(BehaviorConfig behaviorConfig, BehaviorCallback callback,
            BehaviorCallback singleBehaviorCallback) {
        if (mNowBehavior != null) {
            // 停止正在执行的行为
            mNowBehavior.stop();
        }
        // 仅对本次行为生效的外部回调
        mSingleBehaviorOutsideCallback = singleBehaviorCallback;

        mFixedBehaviorBuilder.setLastBehavior(mNowBehavior == null ? null : mNowBehavior.getConfig());

        if (behaviorConfig == null) {
            LogUtils.d(TAG, "doBehavior BehaviorConfig is null.");
            return;
        }
        // 开始下一个行为
        startBehavior(behaviorConfig, callback);
    }

    private void doDropBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder.generateDropBehavior("DropAction", mNowBorder);
        doBehavior(behaviorConfig);
    }

    private void doFallFromWallBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder.generateBehaviorFallFromWall("touch",
                mNowBorder);
        doBehavior(behaviorConfig);
    }

    private void doFixedAndMoveToBottomBehavior(BehaviorCallback callback) {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder
                .generateBehaviorFixedAndMoveToBottom("FixedAndMoveToBottom");
        doBehavior(behaviorConfig, mBehaviorCallback, callback);
    }

    private void doGoLeftWallBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder
                .generateBehaviorGoLeftWall("goLeftWall");
        doBehavior(behaviorConfig);
    }

    private void doGoRightWallBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder
                .generateBehaviorGoRightWall("goRightWall");
        doBehavior(behaviorConfig);
    }

    private void doGoTopWallBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder
                .generateBehaviorGoTopWall("goTopWall");
        doBehavior(behaviorConfig);
    }

    private void doLoverFallToBottomBehavior(BehaviorCallback callback) {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder.generateBehaviorLoverFallToBottomAction(
                "LoverFallToBottom", mPetView.isSelf());
        doBehavior(behaviorConfig, callback);
    }

    private void doTouchBehavior() {
        BehaviorConfig behaviorConfig = mFixedBehaviorBuilder.generateBehaviorTouch("touch");
        doBehavior(behaviorConfig);
    }

    @Nullable
    private BehaviorConfig getNextBehaviorConfig() {
        BehaviorConfig behaviorConfig = null;

        behaviorConfig = mPetView.getBehaviorConfig();

        if (behaviorConfig == null) {
            if (mCpBehaviorComing) {
                mCpBehaviorComing = false;
                behaviorConfig = mBehaviorProvider.getCpBehavior(mCpBehaviorName);
            } else if (mSpBehaviorComing) {
                mSpBehaviorComing = false;
                behaviorConfig = mBehaviorProvider.getPairsOfBehavior(mCpBehaviorName);
            } else {
                behaviorConfig = mBehaviorProvider.getNextBehavior(mNowBorder);
            }
        }
        return behaviorConfig;
    }

    private boolean isAnimationNeedInterrupt() {
        boolean shouldInterrupt = true;
        // The chain may continue only while the view is shown, not absorbed or fixed, and not
        // being pressed; for example a pet in STATE_ADSORB returns true here, so its end never
        // starts another behavior.
        if (mPetView.isShow() && mPetView.getPetState() != PetView.PetState.STATE_ADSORB
                && mPetView.getPetState() != PetView.PetState.STATE_FIXED && !mPetView.isOnTouchActionDown()) {
            shouldInterrupt = false;
        }
        LogUtils.d(TAG, "isAnimationNeedInterrupt, interrupt:" + shouldInterrupt);
        return shouldInterrupt;
    }

    private boolean isCpBehavior(Behavior finishedBehavior) {
        return finishedBehavior != null && finishedBehavior.isCpBehavior();
    }

    private void nextBehavior() {
        // Runs on every attempt, even when the chain is then interrupted.
        PetFloatManagerNew.getInstance().initKeyBordCheck();
        if (isAnimationNeedInterrupt()) {
            return;
        }

        // Refuses to start a second behavior while one is still playing, so only one behavior
        // drives the view at a time.
        if (mNowBehavior != null && !mNowBehavior.isStopped()) {
            LogUtils.e(TAG, "wtf, there is a behavior is running.");
            return;
        }
        mFixedBehaviorBuilder.setLastBehavior(mNowBehavior == null ? null : mNowBehavior.getConfig());

        LogUtils.d(TAG, "nextBehavior, mNowBorder:" + mNowBorder);

        BehaviorConfig behaviorConfig = getNextBehaviorConfig();

        if (behaviorConfig != null) {
            // Always starts with the main callback, so a behavior picked here chains again when it
            // ends.
            startBehavior(behaviorConfig, mBehaviorCallback);
        } else {
            LogUtils.e(TAG, "wtf, next BehaviorConfig is null.");
        }
    }

    private void processCpBehaviorOnEnd(Behavior finishedBehavior) {
        LogUtils.d(TAG, "shouldCloseAttachCpPet");

        if (finishedBehavior == null) {
            return;
        }
        if (!isCpBehavior(finishedBehavior)) {
            return;
        }

        boolean isHostPet = asTheHostPetOfCpBehavior();
        LogUtils.d(TAG, "behaviorName:" + finishedBehavior.getName() + ", isHost:" + isHostPet);
        if (isHostPet) {
            // 发起行为的宠物
            closeAttachCpPet(finishedBehavior);
        } else {
            // 被添加的宠物
            closeHostCpPet(finishedBehavior);
        }
    }

    private void startBehavior(BehaviorConfig behaviorConfig, BehaviorCallback callback) {
        Behavior behavior = Behavior.Builder.buildBehavior(behaviorConfig);
        if (behavior == null) {
            LogUtils.e(TAG, "wtf, startBehavior, behavior is null.");
            return;
        }
        // Every behavior shares the same params, view and executor, so they must be attached
        // before start.
        behavior.setBehaviorCallback(callback);
        behavior.setViewParams(mPetViewParams);
        behavior.setView(mPetIv);
        behavior.setPositionExecutor(mPositionExecutor);

        // Stored before start so the identity check in onEnd recognises this behavior even if it
        // ends during start.
        mNowBehavior = behavior;
        mNowBehavior.start();
    }

    @Override
    public void adsorbToLeft() {
        // STATE_ADSORB makes isAnimationNeedInterrupt return true, so the chain stays paused after
        // the absorb until the state changes.
        mPetView.setPetState(PetView.PetState.STATE_ADSORB);
        doAbsorbToLeftBehavior();
    }

    @Override
    public void adsorbToLeftOrRight() {
        // 判断是否靠近边界，靠左还是靠右
        if (mPetViewParams.getX() < (mPetViewParams.getScreenWidth() - mPetViewParams.getWidth()) / 2) {
            adsorbToLeft();
        } else {
            adsorbToRight();
        }
    }

    @Override
    public void adsorbToRight() {
        mPetView.setPetState(PetView.PetState.STATE_ADSORB);
        doAbsorbToRightBehavior();
    }

    @Override
    public void cancelAnimation() {
        // breakShow true means the ended behavior does not chain into nextBehavior.
        cancelAnimationWithFlag(true);

    }

    @Override
    public void cancelAnimationBeforePlaySpt() {
        // Must be set before cancelling so the onEnd triggered by this cancel skips the sp, cp and
        // spt end notifications.
        haveSptPre = true;
        cancelAnimationWithFlag(true);
    }

    @Override
    public void doActionFinish() {
        // The own pet resumes the random chain; the partner's pet returns to the spot saved by
        // fallToBottom and snaps to the nearer side.
        if (mPetView.isSelf()) {
            nextBehavior();
        } else {
            mPetViewParams.setX(mLoverLastOtherX);
            mPetViewParams.setY(mLoverLastOtherY);
            adsorbToLeftOrRight();
        }

    }

    @Override
    public void doBehavior(BehaviorConfig behaviorConfig) {
        doBehavior(behaviorConfig, mBehaviorCallback);
    }

    @Override
    public void doDropAnimation() {
        doDropBehavior();
    }

    @Override
    public void doMsgBehavior(BehaviorConfig behaviorConfig) {

        // Pins the start and end border and the first action's border to the current border so the
        // message behavior plays from where the pet rests. A null config still reaches doBehavior,
        // which stops the current behavior and starts nothing.
        if (behaviorConfig != null) {
            behaviorConfig.setStartBorderType(mNowBorder);
            behaviorConfig.setEndBorderType(mNowBorder);
            List<Action> actionList = behaviorConfig.getActions();
            if (actionList.size() > 0) {
                actionList.get(0).setBorderType(mNowBorder);
            }
        }
        doBehavior(behaviorConfig);
    }

    @Override
    public void doNextAction() {
        nextBehavior();
    }

    @Override
    public void doTouchAnimation() {
        doTouchBehavior();

    }

    @Override
    public void fallOnTheLeftOrRightWall() {
        doFallFromWallBehavior();
    }

    @Override
    public void fallToBottom(BehaviorCallback callback) {
        // Saves the position, truncated to int, for doActionFinish to restore after the fall.
        mLoverLastOtherX = (int) mPetViewParams.getX();
        mLoverLastOtherY = (int) mPetViewParams.getY();
        doLoverFallToBottomBehavior(callback);
    }

    @Override
    public void fixedAndMoveToBottom(BehaviorCallback callback) {
        // STATE_FIXED also blocks the chain; the given callback is one-shot and runs after the
        // main callback's border update.
        mPetView.setPetState(PetView.PetState.STATE_FIXED);
        doFixedAndMoveToBottomBehavior(callback);
    }

    /**
     * 处理左墙行为动画
     */
    @Override
    public void goLeftWallAnimation() {
        doGoLeftWallBehavior();
    }

    /**
     * 处理右墙行为动画
     */
    @Override
    public void goRightWallAnimation() {
        doGoRightWallBehavior();
    }

    /**
     * 处理顶部行为动画
     */
    @Override
    public void goTopWallAnimation() {
        doGoTopWallBehavior();
    }

    @Override
    public boolean hadBehavior(String name) {
        return mBehaviorProvider.hadBehavior(name);
    }

    @Override
    public void init(AbsAnimationExtParams viewParams, ImageView petIv, IBehaviorProvider provider,
            BasePositionExecutor positionExecutor) {
        mPetIv = petIv;
        mPetViewParams = viewParams;
        mPositionExecutor = positionExecutor;
        // 初始行为边界
        mNowBorder = INIT_BORDER;

        mBehaviorProvider = provider;
        // 生成随机控制器
        mFixedBehaviorBuilder = provider.getRandomBehaviorBuilder();

    }

    @Override
    public boolean isRunningCpBehavior() {
        return mNowBehavior != null && mNowBehavior.isCpBehavior() && !mNowBehavior.isStopped();
    }

    @Override
    public boolean isRunningSpBehavior() {
        return mNowBehavior != null && mNowBehavior.isSpBehavior();
    }

    @Override
    public void onDismissView() {
        // Marked before the cancel so the dismissed state is set by the time the behavior's end is
        // handled.
        mDismissViewState = true;
        cancelAnimation();
    }

    @Override
    public void onKeyBordOpenState() {
        adsorbToLeftOrRight();
    }

    @Override
    public void onShowView(WindowManager windowManager, WindowManager.LayoutParams params) {
        // Clears the dismissed mark and restarts the chain; the window arguments are not used.
        mDismissViewState = false;
        start();
    }

    @Override
    public void resetPetParams(boolean isCopyOfSelf) {
        // 重置行为生成中需要用到的参数
        mFixedBehaviorBuilder.resetPetParams(isCopyOfSelf);
        AppConfig appConfig = AppConfig.getInstance();
        // Example: in high speed mode a real pet gets 0.2 × 2 = 0.4 and a fall speed of 2 × 2 = 4,
        // while a copy of itself keeps 0.2 and 2.
        float speed = isCopyOfSelf || !appConfig.isHighSpeedMode() ? defaultSpeed : defaultSpeed * 2;
        float fallSpeed = isCopyOfSelf || !appConfig.isHighSpeedMode() ? defaultFallSpeed : defaultFallSpeed * 2;
        mPetViewParams.setPetSpeed(speed);
        mPetViewParams.setPetFallSpeed(fallSpeed);
        // Only a real pet takes the global size and the current screen size; a copy keeps whatever
        // values its params already hold.
        if (!isCopyOfSelf) {
            mPetViewParams.setWidth(appConfig.getPetGlobalSize());
            mPetViewParams.setHeight(appConfig.getPetGlobalSize());
        }
        if (!isCopyOfSelf) {
            mPetViewParams.setScreenWidth(ScreenUtils.getScreenWidth());
            mPetViewParams.setScreenHeight(ScreenUtils.getScreenHeight());
        }
    }

    @Override
    public void runCpBehavior(String behaviorName, boolean cp, String uuid, String petName) {
        LogUtils.d(TAG, "runCpBehavior, behaviorName:" + behaviorName);
        this.uuid = uuid;
        this.petName = petName;

        // An empty name leaves every flag untouched, though uuid and petName are still stored.
        if (TextUtils.isEmpty(behaviorName)) {
            return;
        }
        if (cp) {
            mCpBehaviorComing = true;
        } else {
            mSpBehaviorComing = true;
        }
        // Marks this pet as the one joining a cp behavior rather than starting it.
        mAsTheAttachPetOfCpBehavior = true;
        mCpBehaviorName = behaviorName;

        // STATE_DEFAULT clears an absorb or fixed state that would otherwise make
        // isAnimationNeedInterrupt stop the pending behavior from starting.
        mPetView.setPetState(PetView.PetState.STATE_DEFAULT);
        mPetView.dismissExtraView();
        if (mNowBehavior != null && !mNowBehavior.isStopped()) {
            /**
             * 取消行为需要一段时间（动画），取消结束之后才开始的cp行为
             * {@link DefaultBehaviorAnimation#nextBehavior()}
             */
            LogUtils.d(TAG, "runCpBehavior, cancelAnimationWithFlag");
            // breakShow false lets the ending behavior's callback call nextBehavior, which then
            // consumes the pending flag.
            cancelAnimationWithFlag(false);
        } else {
            // 本次行为由 cpBehaviorComming标志 运行
            LogUtils.d(TAG, "runCpBehavior, nextBehavior");
            nextBehavior();
        }
    }

    @Override
    public void runScriptBehavior(String scriptContent) {

    }

    @Override
    public void setCpBehaviorName(String cpName) {
        mBehaviorProvider.setCpBehaviorName(cpName);
    }

    @Override
    public void setPageType(@PageType int pageType) {
        mPageType = pageType;
    }

    @Override
    public void setSName(String sName) {
        this.sName = sName;
    }

    @Override
    public void setSid(long sid) {
        this.sid = sid;
    }

    @Override
    public void setSpBehaviorName(String spName) {
        mBehaviorProvider.setSpBehaviorName(spName);
    }

    @Override
    public void setSptInfo(long oppositeId, String name) {
        mBehaviorProvider.setSptInfo(oppositeId, name);
    }

    public void start() {
        // The own pet starts its random chain; the partner's pet only snaps to the nearer side and
        // waits.
        if (mPetView.isSelf()) {
            // 自己宠物
            nextBehavior();
        } else {
            // 情侣宠物
            adsorbToLeftOrRight();
        }
    }

    @Override
    public void stopCpBehavior(String name) {
        LogUtils.d(TAG, "stopCpBehavior, cpBehaviorName:" + name);
        // The name is not checked; any running cp behavior is cancelled, and because breakShow is
        // false the chain continues with the next behavior.
        if (mNowBehavior != null && mNowBehavior.isCpBehavior() && !mNowBehavior.isStopped()) {
            cancelAnimationWithFlag(false);
        }
    }

    @Override
    public void stopSpBehavior() {
        if (mNowBehavior != null && mNowBehavior.isSpBehavior() && !mNowBehavior.isStopped()) {
            cancelAnimationWithFlag(false);
        }
    }

    public BehaviorCallback mBehaviorCallback = new BehaviorCallback() {

        @Override
        public void onEnd(Behavior finishedBehavior, boolean breakShow) {
            LogUtils.d(TAG, toString() + ", onEnd, breakShow:" + breakShow);
            // Ends of a behavior already replaced by a newer one are ignored, so a late callback
            // cannot move the border or start a second chain.
            if (finishedBehavior != mNowBehavior) {
                LogUtils.e(TAG, "onEnd, finishedBehavior != nowBehavior");
                return;
            }
            // 设置当前行为边界
            if (finishedBehavior != null && finishedBehavior.getEndBorderType() != null) {
                mNowBorder = finishedBehavior.getEndBorderType();
            }

            if (mSingleBehaviorOutsideCallback != null) {
                // The one-shot callback runs once and is dropped, so the next behavior does not
                // inherit it.
                mSingleBehaviorOutsideCallback.onEnd(finishedBehavior, breakShow);
                mSingleBehaviorOutsideCallback = null;
            }
            // 行为结束，通知sp或cp行为已结束
            if (!haveSptPre && finishedBehavior != null && (finishedBehavior.isSpBehavior()
                    || finishedBehavior.isCpBehavior())) {
                BehaviorInformer.sendSpOrCpBehaviorOnEnd(mPageType, mPetView.getPetName(), mPetView.getUuid(),
                        mPetView.getAttachUid());
                haveSptPre = false;
            }
            // A playback id above zero or an spt behavior posts PlayEndEvent on the default
            // EventBus and sends the spt end notice, unless a pre-spt cancel set haveSptPre.
            if (!haveSptPre && finishedBehavior != null
                    && (sid > 0 || finishedBehavior.isSptBehavior())) {
                // 通知结束
                PlayEndEvent playEndEvent = new PlayEndEvent();
                playEndEvent.setSid(sid);
                EventBus.getDefault().post(playEndEvent);
                BehaviorInformer.sendSptBehaviorOnEnd(mPageType, mPetView.getPetName(), mPetView.getUuid(),
                        mPetView.getAttachUid());
            }
            // Always cleared, so the suppression covers exactly one end.
            haveSptPre = false;

            // A manual stop with breakShow true ends the chain here; otherwise the next behavior
            // starts.
            if (!breakShow) {
                nextBehavior();
            }
        }

        /**
         * 跳跃随机结束回调
         */
        @Override
        public void onEndJumpRandom(int jumpResult) {
            // Uses the same view-state check as nextBehavior, so a hidden, absorbed, fixed or
            // pressed pet does not move on after a jump.
            if (isAnimationNeedInterrupt()) {
                return;
            }
            // Result 2 lands on the left wall and 3 on the right. Result 1 takes the border from
            // the current behavior, and any other value keeps the border as it is.
            switch (jumpResult) {
                case ActionCallback.RANDOM_JUMP_RESULT_LEFT_WALL:
                    mNowBorder = BorderType.WALLLEFT;
                    doGoLeftWallBehavior();
                    break;
                case ActionCallback.RANDOM_JUMP_RESULT_RIGHT_WALL:
                    mNowBorder = BorderType.WALLRIGHT;
                    doGoRightWallBehavior();
                    break;
                case ActionCallback.RANDOM_JUMP_RESULT_DEFAULT:
                    // Border stays unchanged when the current behavior has no end border.
                    if (mNowBehavior != null && mNowBehavior.getEndBorderType() != null) {
                        mNowBorder = mNowBehavior.getEndBorderType();
                    }

                    nextBehavior();

                    break;
                default:
                    nextBehavior();
                    break;
            }

        }

        @Override
        public void onStart() {
            LogUtils.d(TAG, toString() + ", onStart");
        }

    };

    /**
     * Used only for the absorb behaviors, so the pet stays absorbed after them unless a cp
     * behavior is pending, in which case nextBehavior picks it up.
     */
    public BehaviorCallback mDiscontinuityBehaviorCallback = new BehaviorCallback() {

        @Override
        public void onEnd(Behavior finishedBehavior, boolean breakShow) {
            // 吸附行为结束后，仅在有cp行为待执行时才开始下一个行为
            LogUtils.d(TAG, "onEnd-Discontinuity, manualStoped:" + breakShow);
            if (mCpBehaviorComing) {
                nextBehavior();
            }
        }

        @Override
        public void onEndJumpRandom(int jumpResult) {
            LogUtils.d(TAG, "onEndJumpRandom-Discontinuity");
            if (mCpBehaviorComing) {
                nextBehavior();
            }
        }

        @Override
        public void onStart() {
            LogUtils.d(TAG, "onStart-Discontinuity");
        }

    };

}

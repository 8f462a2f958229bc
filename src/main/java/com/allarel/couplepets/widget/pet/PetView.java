/*
 * Runs a floating pet as an overlay window: a FrameLayout added to the system WindowManager that
 * shows the pet image, turns touches into drags and clicks, and hands movement and behaviors to an
 * IPetAnimation. The constructor inflates the layout and creates a DefaultBehaviorAnimation and a
 * WindowPositionExecutor. showView then adds the window, initializes the animation with the window
 * params, loads size and alpha from AppConfig and starts the show animation. On touch release the
 * view either handles an edge click (menu or partner state bubble) or picks a wall, adsorb or drop
 * animation from petState and position. Menu, settings, keyboard and orientation handlers all
 * share petState, and the keyboard and orientation handlers also share lastStatus.
 */
package com.allarel.couplepets.widget.pet;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.global.data.IMMessageData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.ServerBehaviorLoader;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.couplepets.sdk.im.model.MessageInfo;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.SystemUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.AnimationExtParamsCreator;
import com.allarel.couplepets.widget.pet.animation.Behavior;
import com.allarel.couplepets.widget.pet.animation.CpBehaviorAnimation;
import com.allarel.couplepets.widget.pet.animation.DefaultBehaviorAnimation;
import com.allarel.couplepets.widget.pet.animation.IPetAnimation;
import com.allarel.couplepets.widget.pet.animation.IPetState;
import com.allarel.couplepets.widget.pet.animation.WindowPositionExecutor;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PetViewConstructConfig;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.impl.BehaviorProvider;
import com.allarel.couplepets.widget.pet.petinterface.bubble.BubbleClickType;
import com.allarel.cppets.R;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class PetView extends FrameLayout implements IPetState {


    public final static String TAG = PetView.class.getSimpleName();
    public final static String TAG_TEST = "DefaultPetManager--PetView";


    /**
     * Pixels from the top edge within which a released pet in default state plays the top-wall
     * animation, e.g. y = 25 qualifies and y = 31 does not; this check is reached only after both
     * side checks fail.
     */
    public static final int THRESHOLD_ADSORB_TO_TOP = 30;
    /**
     * Pixel margin for the side walls on release: x <= 10 goes to the left wall and x >=
     * screenWidth - petWidth - 10 goes to the right wall, e.g. screen 1080 and pet 200 give a
     * right threshold of 870.
     */
    public static final int THRESHOLD_ADSORB_TO_LEFT_OR_RIGHT = 10;

    /**
     * Behavior keys handed to the animation in initPetAnimation only when non-empty; if both are
     * non-empty and the animation is a CpBehaviorAnimation, the show delay is skipped.
     */
    public String spBehaviorKey;
    public String cpBehaviorKey;

    public String petPath;// 宠物路径
    public final String petName;// 宠物名称
    public final long createTime;
    public String attachUid;
    /**
     * Current mode, one of PetState; the release logic reads it to choose fixed, adsorb or free
     * settling, and menu buttons one and two toggle it.
     */
    public @PetState int petState = PetState.STATE_DEFAULT;//"宠物状态"
    /**
     * Window y used when the keyboard opens: one third of the screen height, evaluated once when
     * the view is constructed, e.g. a 2400 px screen gives 800.
     */
    public int petKeyBordStateY = ScreenUtils.getScreenHeight() / 3;
    /**
     * Holds petState from before a landscape switch or keyboard open, so that onScreenVertical or
     * setPetKeyBordCloseState can restore adsorb; both reset it to STATE_DEFAULT after restoring.
     */
    public int lastStatus = PetState.STATE_DEFAULT;
    /**
     * Identity used by equals and hashCode; it is random per instance but setUid can replace it,
     * so set it before the view is stored as a key in hash-based collections.
     */
    public String uuid; // 标识唯一性的id
    public final PetViewConstructConfig config;// 配置
    /**
     * Set to true by showView and to false by dismissWindow; updateViewLayout and showBubbleView
     * do nothing while it is false, and a failed addView resets it to whether the view has a
     * parent.
     */
    public boolean isShow = false;
    /**
     * Separates the user's own pet (edge click opens the menu, keyboard parks it on the left) from
     * the partner's pet (edge click shows the lover state bubble, keyboard parks it on the right).
     */
    public boolean isSelf = true;
    public boolean isOnceAnimation;// 是否是一次性动画
    public boolean isPre = false;
    /**
     * Guards the keyboard handlers so that open and close each take effect once per transition.
     */
    public boolean petAdsorbByKeyBord = false;

    @MainThread
    public boolean isPetAdsorbByKeyBord() {
        return petAdsorbByKeyBord;
    }

    /**
     * Menu style passed to PetMenuView; with MODE_DEFAULT, menu buttons one and two toggle the
     * fixed and adsorb states, and any other value makes them open the interact and message views.
     */
    public int petActionViewMode;//菜单显示样式

    /**
     * Size and alpha are filled by resetPetParams; showView copies them into the new window params
     * and then calls resetPetParams, which overwrites those params with fresh AppConfig values.
     */
    public int petWidth;
    public int petHeight;
    public float petAlpha;

    /**
     * Stored by setBehaviorConfig and returned by getBehaviorConfig; nothing else in this class
     * reads it.
     */
    public BehaviorConfig behavior;

    /**
     * The one LayoutParams instance for the pet window; the same object is passed to the position
     * executor, the menu and the animation's onShowView, and every position check in the touch
     * logic reads it.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams mWindowlayoutparams;
    /**
     * Created in the constructor with a bubble click callback; initPetAnimation gives it the
     * window manager and params.
     */
    public WindowPositionExecutor mPositionExecutor;

    /**
     * Pet image inflated from layout_float_pet and passed to the animation's init.
     */
    public ImageView ivPet;

    /**
     * Auxiliary overlay views: the menu is built in initView, the interact view only in
     * initInteractView, and the bubble, gold and message views are created on first show and then
     * reused.
     */
    public PetBubbleView petBubbleView;
    public PetGoldView petGoldView;
    public PetInteractView petInteractView;
    public PetMenuView petMenuView;
    public PetMessageView petMessageView;

    /**
     * Set to a DefaultBehaviorAnimation in the constructor; most public methods of this view
     * delegate to it.
     */
    public IPetAnimation mPetAnimation;

    /**
     * 构造宠物view
     *
     * @param initConfig 配置
     */
    public PetView(PetViewConstructConfig initConfig) {
        super(initConfig.context);
        this.config = initConfig;
        this.petActionViewMode = initConfig.petActionViewMode;
        this.petPath = initConfig.petPath;
        this.petName = initConfig.petName;
        this.spBehaviorKey = initConfig.separationKey;
        this.cpBehaviorKey = initConfig.cpBehaviorKey;
        this.isOnceAnimation = initConfig.isOnceAnimation;
        this.isPre = initConfig.isPre;
        uuid = UUID.randomUUID().toString();
        createTime = System.currentTimeMillis();
        // Must come after petActionViewMode is copied, because initView builds PetMenuView with
        // it.
        initView();

        mPetAnimation = new DefaultBehaviorAnimation(this);
        // Any other click type is ignored by this callback.
        mPositionExecutor = new WindowPositionExecutor((view, clickType) -> {
            // Click types 2 and 8 open the share screen. The running animation is then cancelled
            // and the sequence moves on to the next action.
            if (clickType == BubbleClickType.FRIEND_INVITE_TIPS || clickType == BubbleClickType.TO_BE_VIP) {
                ShareActivity.start(getContext());
                mPetAnimation.cancelAnimation();
                mPetAnimation.doNextAction();
                EventReportManager.getInstance().reportEvent("200604");
            }
        });
        // Orientation snapshot read by dismissGoldView; it is assigned only here.
        mConfiguration = getResources().getConfiguration();
    }


    /**
     * A config x or y of 0 counts as unset: x falls back to horizontally centered using the global
     * pet size, and y falls back to the top. Example: screen 1080 and size 200 give x = 440, y =
     * 0, so a stored x of exactly 0 also ends up centered.
     */
    public void showView(WindowManager windowManager) {
        int defaultX = (ScreenUtils.getScreenWidth() - AppConfig.getInstance().getPetGlobalSize()) / 2;
        int targetX = config.x == 0 ? defaultX : config.x;
        int targetY = config.y == 0 ? 0 : config.y;
        showView(windowManager, targetX, targetY);
    }

    /**
     * Forwards to the animation's cancel before a spt plays; it does nothing if mPetAnimation is
     * null.
     */
    public void cancelAnimationBeforePlaySpt() {
        if (mPetAnimation != null) {
            mPetAnimation.cancelAnimationBeforePlaySpt();
        }
    }

    /**
     * Builds overlay params and adds the view as a window at (x, y) measured from the top-left
     * corner. After addView succeeds, the order matters: the animation is wired to these params
     * first, then resetPetParams loads size and alpha into them, and only then does the show
     * animation start.
     */
    public void showView(WindowManager windowManager, int x, int y) {
        this.windowManager = windowManager;
        isShow = true;

        mWindowlayoutparams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is used on Android O and later and TYPE_PHONE before that; both
        // window types need the draw-over-other-apps permission.
        mWindowlayoutparams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mWindowlayoutparams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so the keyboard and back key stay with the app below; not touch modal, so
        // touches outside the pet reach other windows; laid out in full screen coordinates.
        mWindowlayoutparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // START|TOP makes x and y offsets from the top-left corner, which is the frame every edge
        // and wall check in onTouchListener uses.
        mWindowlayoutparams.gravity = Gravity.START | Gravity.TOP;


        mWindowlayoutparams.width = petWidth;
        mWindowlayoutparams.height = petHeight;
        mWindowlayoutparams.alpha = petAlpha;

        mWindowlayoutparams.x = x;
        mWindowlayoutparams.y = y;

        if (windowManager != null) {
            try {
                windowManager.addView(this, mWindowlayoutparams);
                initPetAnimation();
                resetPetParams();
                execShowView(mWindowlayoutparams);
            } catch (Exception e) {
                e.printStackTrace();
                isShow = getParent() != null;
            }

        }
    }


    /**
     * Starts the show animation either at once or 500 ms later through postDelayed on this view;
     * the delayed runnable reads the windowManager field when it runs.
     */
    private void execShowView(WindowManager.LayoutParams mWindowlayoutparams) {
        if (isShowViewNeedDelay()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPetAnimation.onShowView(windowManager, mWindowlayoutparams);

                }
            }, 500);
        } else {
            mPetAnimation.onShowView(windowManager, mWindowlayoutparams);
        }
    }

    /**
     * Returns false only for a CpBehaviorAnimation with both keys set; with the
     * DefaultBehaviorAnimation assigned in the constructor it returns true.
     */
    private boolean isShowViewNeedDelay() {
        boolean isNeedDelay = false;
        // CP行为动画，且同时有SP与CP行为时无需延迟。
        if (mPetAnimation instanceof CpBehaviorAnimation
                && !TextUtils.isEmpty(spBehaviorKey)
                && !TextUtils.isEmpty(cpBehaviorKey)) {
            isNeedDelay = false;
        } else {
            isNeedDelay = true;
        }
        return isNeedDelay;
    }


    /**
     * Needs showView to have set mWindowlayoutparams and windowManager first. The executor gets
     * the raw params and manager, and the animation gets the params wrapped by
     * AnimationExtParamsCreator, the pet image, an optional provider and the executor.
     */
    private void initPetAnimation() {
        mPositionExecutor.setLayoutParams(mWindowlayoutparams);
        mPositionExecutor.setWindowManager(windowManager);
        AbsAnimationExtParams param = AnimationExtParamsCreator.createWindowViewParams(mWindowlayoutparams);
        // 默认行为动画时创建行为数据提供者
        BehaviorProvider provider = null;
        // A BehaviorProvider is built only for DefaultBehaviorAnimation, with an empty host pet
        // name; any other animation type gets null.
        if (mPetAnimation instanceof DefaultBehaviorAnimation) {
            ServerBehaviorLoader.PetInfo petInfo = new ServerBehaviorLoader.PetInfo();
            petInfo.pid = getPid();
            petInfo.petName = getPetName();
            petInfo.petPath = getPetPath();
            petInfo.uuid = getUuid();
            petInfo.hostPetName = "";

            provider = new BehaviorProvider(getContext(), petInfo, param,
                    this, false, false, isPre);
        }

        mPetAnimation.init(param, ivPet, provider, mPositionExecutor);
        // A positive sid in the config restores a script when the pet is shown; 0 means none,
        // which is the value stopScriptBehavior writes back.
        long sid = this.config.sid;
        if (sid > 0) {
            mPetAnimation.setSid(sid);
            mPetAnimation.setSName(config.sName);

            mPetAnimation.setSptInfo(config.sid, config.sName);
        }

        // Keys are passed only when non-empty, so empty strings never reach the animation.
        if (!TextUtils.isEmpty(cpBehaviorKey)) {
            mPetAnimation.setCpBehaviorName(cpBehaviorKey);
        }
        if (!TextUtils.isEmpty(spBehaviorKey)) {
            mPetAnimation.setSpBehaviorName(spBehaviorKey);
        }


    }

    /**
     * Inflates the pet layout into this frame, finds the image and builds the menu. The touch and
     * menu listeners are field initializers, which Java runs before the constructor body, so they
     * already exist when they are registered here.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_pet, this);
        ivPet = this.findViewById(R.id.iv_float_pet);
        petMenuView = new PetMenuView(getContext(), petActionViewMode);
        this.setOnTouchListener(frameLayoutTouchListener);
        petMenuView.setOperateListener(actionClickListener);
    }

    /**
     * Touch entry point: while a one-time animation plays, every event is consumed and ignored,
     * and otherwise onTouchListener handles it. The lint suppression covers the lack of
     * performClick, since clicks are detected by hand.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final OnTouchListener frameLayoutTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            if (isOnceAnimation) {
                result = onTouchListenerEmpty();
            } else {
                result = onTouchListener(event);
            }

            return result;
        }
    };

    /**
     * Consumes the event without acting, which blocks both drags and clicks.
     */
    private boolean onTouchListenerEmpty() {
        return true;
    }

    @Override
    public boolean isOnceAnimation() {
        return isOnceAnimation;
    }

    @Override
    public void isOnceAnimation(boolean isOnceAnimation) {
        this.isOnceAnimation = isOnceAnimation;
    }

    /**
     * On DOWN it records where the finger sits inside the view and the screen start point. On MOVE
     * it places the window so that offset stays under the finger. On UP a small movement is
     * treated as a click, and anything else settles the pet by state. Returns true only when an
     * edge click was handled, so DOWN and MOVE always return false.
     */
    private boolean onTouchListener(MotionEvent event) {
        boolean intercept = false;
        // Raw coordinates are refreshed for every action, so UP compares the start point against
        // the last finger position.
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.i(TAG_TEST, "MotionEvent.ACTION_DOWN");
                mIsOnTouchActionDown = true;
                //点击时，取消之前的自动动画。
                mPetAnimation.cancelAnimation();

                //位置信息记录
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();


                break;
            case MotionEvent.ACTION_MOVE:
                // The window follows the finger: a finger at raw (500, 900) that grabbed the view
                // 40, 60 inside it puts the window at (460, 840).
                updateViewLayout(rawX - xInView, rawY - yInView);
                if (Math.abs(xDownInScreen - rawX) >= 30 || Math.abs(yDownInScreen - rawY) >= 30) {//如果移动距离大于30，更换动作
                    mPetAnimation.doTouchAnimation();
                    // Once the drag passes that distance, the bubble and gold views are hidden;
                    // release shows the bubble again, but the gold view returns only through the
                    // fixed-state callback.
                    if (petBubbleView != null) {
                        petBubbleView.setVisibility(View.GONE);
                    }
                    if (petGoldView != null) {
                        petGoldView.setVisibility(View.GONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.i(TAG_TEST, "MotionEvent.ACTION_UP");
                // Clearing the flag first means isOnTouchActionDown reports false to anything
                // triggered below.
                mIsOnTouchActionDown = false;

                // The fixed-state callback captures this alias and reads x and y when the
                // animation ends, not now.
                final WindowManager.LayoutParams layoutParams = mWindowlayoutparams;
                //移动距离未超出触摸阈值，视为点击
                if (Math.abs(xDownInScreen - rawX) <= ViewConfiguration.get(ContextProvider.get().getContext()).getScaledTouchSlop() && Math.abs(yDownInScreen - rawY) <= ViewConfiguration.get(ContextProvider.get().getContext()).getScaledTouchSlop()) {
                    // A click counts only at an edge: x is 0 or at least screenWidth - width, or y
                    // is 0 or at least screenHeight - height. With screen 1080 and width 200, x =
                    // 880 is an edge; a click away from every edge falls through to the drag-end
                    // logic below.
                    boolean clickOnEdgeX = layoutParams.x == 0 || layoutParams.x >= ScreenUtils.getScreenWidth() - layoutParams.width;
                    boolean clickOnEdgeY = layoutParams.y == 0 || layoutParams.y >= ScreenUtils.getScreenHeight() - layoutParams.height;
                    if (clickOnEdgeX || clickOnEdgeY) {
                        intercept = true;
                        // xInView compared with half the width tells which half of the pet was
                        // tapped: with width 200, a tap at 150 on a left-adsorbed pet moves it
                        // right, while a tap at 80 reaches the menu branch instead.
                        if (petState == PetState.STATE_ADSORB && layoutParams.x == 0 && xInView > (petWidth / 2f)) {//吸附状态且在左侧，点击时，移动到屏幕右侧边缘
                            mPetAnimation.adsorbToRight();
                        } else if (petState == PetState.STATE_ADSORB && layoutParams.x >= ScreenUtils.getScreenWidth() - petWidth && xInView < (petWidth / 2f)) {//吸附状态在右侧，点击时，移动到屏幕左侧边缘
                            mPetAnimation.adsorbToLeft();
                        } else {
                            //自己宠物
                            if (isSelf) {
                                // Own pet: the animation stops so the menu can show at the pet's
                                // current params.
                                mPetAnimation.cancelAnimation();
                                petMenuView.showView(windowManager, layoutParams);
                            } else {
                                //伴侣宠物
                                final String data = IMMessageData.getInstance().loadLoverStateInfo();
                                // Partner pet: the bubble appears only when the stored lover state
                                // text is non-empty, and tapping it just closes it.
                                if (!TextUtils.isEmpty(data)) {
                                    showBubbleView(windowManager, 2, data, new PetBubbleView.OnBubbleClickListener() {
                                        @Override
                                        public void onBubbleClick(View view) {
                                            dismissBubbleView();
                                        }
                                    });
                                    UmengClient.event(UmengClient.EVENT_INTERACT_STATE_SHOW);
                                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_STATE_SHOW);
                                }
                            }
                        }
                        // This break leaves the switch, so an edge click skips the bubble refresh
                        // and the settle animations below.
                        break;
                    }
                }


                // From here on the release is a drag end: the bubble moves to the new position and
                // becomes visible again.
                if (petBubbleView != null) {
                    petBubbleView.updateView(layoutParams.x, layoutParams.y);
                    petBubbleView.setVisibility(View.VISIBLE);
                }


                // Settling by state: fixed drops to the bottom and then restores the gold view,
                // adsorb snaps to a side, and default checks left, right and top walls in that
                // order before a free fall.
                if (petState == PetState.STATE_FIXED) {
                    // 固定状态，落到底部
                    mPetAnimation.fixedAndMoveToBottom(new BehaviorCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEndJumpRandom(int randomIndex) {

                        }

                        @Override
                        public void onEnd(Behavior behavior, boolean hasNext) {
                            // Places the gold view at the params as they are when the animation
                            // ends; the sequence resumes here only when hasNext is false.
                            if (petGoldView != null) {
                                petGoldView.updateView(layoutParams.x, layoutParams.y);
                                petGoldView.setVisibility(View.VISIBLE);
                            }
                            if (!hasNext) {
                                mPetAnimation.doNextAction();
                            }
                        }

                    });
                } else if (petState == PetState.STATE_ADSORB) {
                    //吸附到一侧
                    mPetAnimation.adsorbToLeftOrRight();
                } else {
                    // Order matters: a pet near a top corner and within 10 px of a side goes to
                    // that side wall, not the top, e.g. x = 5, y = 10 runs the left wall
                    // animation.
                    if (layoutParams.x <= THRESHOLD_ADSORB_TO_LEFT_OR_RIGHT) {//吸附到左侧
                        mPetAnimation.goLeftWallAnimation();
                    } else if (layoutParams.x >= ScreenUtils.getScreenWidth() - petWidth - THRESHOLD_ADSORB_TO_LEFT_OR_RIGHT) {//吸附到右侧
                        mPetAnimation.goRightWallAnimation();
                    } else if (layoutParams.y <= THRESHOLD_ADSORB_TO_TOP) {//吸附到上面
                        mPetAnimation.goTopWallAnimation();
                    } else {
                        mPetAnimation.doDropAnimation();
                    }
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    //菜单view的点击
    public final PetMenuView.OnFloatActionClickListener actionClickListener = new PetMenuView.OnFloatActionClickListener() {

        // Any layout click closes the menu and resumes the behavior sequence.
        @Override
        public void onLayoutClick(View v) {
            petMenuView.dismissView(windowManager);
            mPetAnimation.doNextAction();
        }

        // In MODE_DEFAULT, button one toggles fixed: a fixed pet goes back to default and any
        // other state becomes fixed, e.g. adsorb becomes fixed, and the button is marked when the
        // target is not default. In other modes it shows petInteractView, which exists only after
        // initInteractView.
        @Override
        public void onOneClick(View v) {
            petMenuView.dismissView(windowManager);
            if (petActionViewMode == PetMenuView.MODE_DEFAULT) {
                UmengClient.event(UmengClient.EVENT_PET_FLOAT_FIXED);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_FIXED);
                int targetState = petState == PetState.STATE_FIXED ? PetState.STATE_DEFAULT : PetState.STATE_FIXED;
                boolean selected = (targetState != PetState.STATE_DEFAULT);
                setPetState(targetState, selected);
            } else {
                UmengClient.event(UmengClient.EVENT_PET_INTERACT);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INTERACT);
                petInteractView.showView(windowManager);
            }
        }

        // In MODE_DEFAULT, the same toggle applies to adsorb. In other modes the message view is
        // created once and reused, and each tap replaces its close callback with one that resumes
        // the sequence.
        @Override
        public void onTwoClick(View v) {
            petMenuView.dismissView(windowManager);

            if (petActionViewMode == PetMenuView.MODE_DEFAULT) {
                UmengClient.event(UmengClient.EVENT_PET_FLOAT_ADSORB);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_ADSORB);
                int targetState = petState == PetState.STATE_ADSORB ? PetState.STATE_DEFAULT : PetState.STATE_ADSORB;
                boolean selected = (targetState != PetState.STATE_DEFAULT);
                Logger.e("isSelect : " + selected);
                setPetState(targetState, selected);

            } else {
                if (petMessageView == null) {
                    petMessageView = new PetMessageView(getContext(), windowManager);
                }
                petMessageView.setOnMessageViewListener(new PetMessageView.OnMessageViewListener() {
                    @Override
                    public void onViewClose(View view) {
                        mPetAnimation.doNextAction();
                    }
                });
                petMessageView.showInputView();
            }
        }

        // Opens a new settings view seeded with the current state. Confirm stores the chosen state
        // without touching menu marks, reloads size from AppConfig and resumes. Close and open-app
        // also resume, while close-pet passes name, uuid and pid to PetStartService.
        @Override
        public void onThreeClick(View v) {
            UmengClient.event(UmengClient.EVENT_PET_FLOAT_SETTING);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_SETTING);
            petMenuView.dismissView(windowManager);
            PetSettingView petSettingView = new PetSettingView(getContext(), petState);
            petSettingView.setOperateListener(new PetSettingView.OperateListener() {
                @Override
                public void onConfirm(View v, int petState) {
                    setPetState(petState);
                    resetPetParams();
                    mPetAnimation.doNextAction();
                }

                @Override
                public void onCloseSetting(View v) {
                    mPetAnimation.doNextAction();
                }

                @Override
                public void onClosePet(View v) {
                    UmengClient.event(UmengClient.EVENT_PET_FLOAT_CLOSE);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_FLOAT_CLOSE);
                    // This is the only settings callback that does not call doNextAction.
                    PetStartService.closePet(petName, getUuid(), getPid());
                }

                @Override
                public void onOpenApp(View v) {
                    UmengClient.event(UmengClient.EVENT_PET_FLOAT_OPEN);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_FLOAT_OPEN);
                    SystemUtils.setTopApp(getContext());
                    mPetAnimation.doNextAction();
                }
            });
            petSettingView.showView(windowManager);
        }
    };


    /**
     * ********************* 局部参数  *********************
     */

    public float xDownInScreen;
    /**
     * Touch bookkeeping: the down point in screen pixels and the finger offset inside the view,
     * written on ACTION_DOWN and read on MOVE and UP.
     */
    public float yDownInScreen;
    public float xInView;
    public float yInView;

    /**
     * Latest raw finger position, updated for every event handled by onTouchListener.
     */
    public float rawX;
    public float rawY;
    /**
     * True from ACTION_DOWN until ACTION_UP; isOnTouchActionDown exposes it.
     */
    public boolean mIsOnTouchActionDown;

    public Configuration mConfiguration;

    /*****************************PetAPI**********************************/

    /**
     * 设置宠物的状态
     */
    @Override
    public void setPetState(@PetState int state) {
        // Only records the state; menu marks and animation stay as they are, unlike the
        // two-argument overload.
        this.petState = state;
    }

    /**
     * 设置宠物的状态并执行下一个动作
     */
    public void setPetState(int state, boolean select) {
        // Updates the state and menu marks first, then resumes the sequence so the animation sees
        // the new state.
        setPetStateJust(state, select);
        mPetAnimation.doNextAction();
    }

    /**
     * Syncs menu marks without advancing the animation: fixed marks button one with select, adsorb
     * marks button two, and default clears both. For example, adsorb with select true marks button
     * two and leaves button one's mark unchanged.
     */
    public void setPetStateJust(int state, boolean select) {
        this.petState = state;
        if (petMenuView != null) {
            if (petState == PetState.STATE_FIXED) {
                petMenuView.setSelectAction(PetMenuView.SELECT_ONE, select);
            } else if (petState == PetState.STATE_ADSORB) {
                petMenuView.setSelectAction(PetMenuView.SELECT_TWO, select);
            } else if (petState == PetState.STATE_DEFAULT) {
                petMenuView.setSelectAction(PetMenuView.SELECT_ONE, false);
                petMenuView.setSelectAction(PetMenuView.SELECT_TWO, false);

            }
        }
    }


    /**
     * Landscape: saves the current state in lastStatus, forces adsorb with button two marked,
     * reloads size and snaps to a side.
     */
    public void onScreenHorizontal() {
        lastStatus = petState;
        setPetStateJust(PetState.STATE_ADSORB, true);
        resetPetParams();
        absorbToWall();


    }


    /**
     * Portrait: a pet that was adsorbed before landscape stays adsorbed and lastStatus is cleared,
     * without resuming the sequence; any other pet returns to default and resumes.
     */
    public void onScreenVertical() {
        if (lastStatus == PetState.STATE_ADSORB) {
            setPetStateJust(PetState.STATE_ADSORB, true);
            resetPetParams();
            lastStatus = PetState.STATE_DEFAULT;

        } else {
            setPetStateJust(PetState.STATE_DEFAULT, false);
            resetPetParams();
            doNextAction();//动作切换到下一个
        }

    }

    /**
     * 宠物落到底部
     */
    public void fallToBottom(BehaviorCallback callback) {
        mPetAnimation.fallToBottom(callback);

    }


    /**
     * Empty names are ignored; cp and sp runs both go through the animation's runCpBehavior, and
     * this one passes true.
     */
    public void runCpBehavior(String separationBehavior) {
        if (TextUtils.isEmpty(separationBehavior)) {
            return;
        }
        mPetAnimation.runCpBehavior(separationBehavior, true, getUuid(), petName);
    }

    /**
     * Same as runCpBehavior but passes false to the animation.
     */
    public void runSpBehavior(String separationBehavior) {
        if (TextUtils.isEmpty(separationBehavior)) {
            return;
        }
        mPetAnimation.runCpBehavior(separationBehavior, false, getUuid(), petName);
    }

    /**
     * Only records the script id and name on the animation; nothing starts here, and the config
     * sid and sName used on show stay unchanged.
     */
    public void runScriptBehavior(long sid, String separationBehavior) {
        if (TextUtils.isEmpty(separationBehavior)) {
            return;
        }
        mPetAnimation.setSid(sid);//宠物记录SID
        mPetAnimation.setSName(separationBehavior);
    }

    /**
     * 是否存在某个行为
     *
     * @param behaviorName 行为名称
     * @return true：存在，false：不存在
     */
    public boolean hadBehavior(String behaviorName) {
        return mPetAnimation.hadBehavior(behaviorName);
    }

    /**
     * 清除数据
     */
    public void stopCpBehavior(String behaviorName) {
        // After stopping, clears the attached uid and cp key, so later shows see no cp key.
        mPetAnimation.stopCpBehavior(behaviorName);
        setAttachUid("");
        setCpBehaviorKey("");
    }

    /**
     * Clears the script in the config, so a later showView does not restore it, and in the
     * animation, then resumes the sequence.
     */
    public void stopScriptBehavior() {
        this.config.sid = 0L;
        this.config.sName = "";
        mPetAnimation.setSid(config.sid);//宠物清除SID
        mPetAnimation.setSName(config.sName);
        doNextAction();//动作切换到下一个
    }

    /**
     * 清除数据
     */
    public void stopSpBehavior() {
        mPetAnimation.stopSpBehavior();
    }

    /**
     * 通知当前动作结束
     */
    public void doActionFinish() {
        mPetAnimation.doActionFinish();
    }


    /**
     * 设置宠物吸附
     */
    public void absorbToWall() {
        mPetAnimation.adsorbToLeftOrRight();
    }

    public void doNextAction() {
        mPetAnimation.doNextAction();
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        if (mPetAnimation != null) {
            mPetAnimation.cancelAnimation();
        }
    }

    /**
     * 更新窗口位置
     */

    public void updateViewLayout(float x, float y) {
        // Coordinates are truncated by the int cast, e.g. 460.7 becomes 460; the call is ignored
        // while isShow is false.
        if (isShow) {
            mWindowlayoutparams.x = (int) x;
            mWindowlayoutparams.y = (int) y;
            windowManager.updateViewLayout(this, mWindowlayoutparams);
        }
    }

    /**
     * Hides only the gold view and menu, without the state reset that dismissGoldView does.
     */
    @Override
    public void dismissExtraView() {
        justDismissGoldView();
    }

    /**
     * Removes the window only if it is still attached, then notifies the animation and closes the
     * bubble and gold views; through dismissGoldView this also resets the state and can resume the
     * sequence.
     */
    @MainThread
    public void dismissWindow() {
        isShow = false;
        if (windowManager != null && getParent() != null) {
            windowManager.removeView(this);
        }
        mPetAnimation.onDismissView();
        dismissBubbleView();
        dismissGoldView();
    }

    public void hidePetMenuView() {
        if (petMenuView != null) {
            petMenuView.dismissView(windowManager);
        }
    }

    /**
     * Undoes the gold view's forced fixed state: in portrait it returns to default and resumes the
     * sequence, and in landscape it keeps the state but clears its menu mark. Orientation comes
     * from the snapshot taken in the constructor.
     */
    public void dismissGoldView() {
        if (petGoldView != null) {
            petGoldView.dismissView();
        }

        // 处理横竖屏切换
        if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏状态，设置状态
            setPetState(PetState.STATE_DEFAULT, false);
        } else {
            setPetStateJust(petState, false);
        }

        dismissMenuView();//删除menuView
    }

    //删除悬浮窗口
    public void dismissBubbleView() {
        if (petBubbleView != null) {
            petBubbleView.dismissView();
        }
    }

    /**
     * Always clears button two's mark first, then closes the menu only if it is showing.
     */
    private void dismissMenuView() {
        if (petMenuView != null) {
            petMenuView.setSelectAction(PetMenuView.SELECT_TWO, false);
            if (petMenuView.isShowing()) {
                petMenuView.dismissView(windowManager);
            }
        }
    }

    public boolean isGoldViewShowing() {
        if (petGoldView != null) {
            return petGoldView.isShowing();
        }
        return false;
    }

    /**
     * Unlike dismissGoldView, leaves petState as it is.
     */
    public void justDismissGoldView() {
        if (petGoldView != null) {
            LogUtils.i(TAG_TEST, "justDismissGoldView real.");
            petGoldView.dismissView();
        }
        dismissMenuView();
    }

    /**
     * Keyboard opened: saves the state, switches to adsorb with button two marked, and parks the
     * pet at one third of the screen height, on the left for the own pet or flush right for the
     * partner's. With screen 1080 and pet 200, the partner's x is 880. The params are changed in
     * place and the gold view follows if it is showing.
     */
    public void setPetKeyBordOpenState() {
        if (petAdsorbByKeyBord) {
            Logger.i("当前已经是吸附状态");
            return;
        }

        lastStatus = petState;
        WindowManager.LayoutParams params = mWindowlayoutparams;

        petState = PetState.STATE_ADSORB;
        if (petMenuView != null) {
            petMenuView.setSelectAction(PetMenuView.SELECT_TWO, true);
        }

        if (isSelf) {
            params.x = 0;
        } else {
            params.x = ScreenUtils.getScreenWidth() - petWidth;
        }

        params.y = petKeyBordStateY;
        mPetAnimation.onKeyBordOpenState();
        petAdsorbByKeyBord = true;
        if (petGoldView != null && petGoldView.isShowing()) {
            petGoldView.updateView(params.x, params.y);
        }
    }

    /**
     * Keyboard closed: if the pet was adsorbed before, adsorb is restored and the sequence resumes
     * through setPetState. Otherwise an own pet in adsorb returns to default and falls onto a
     * wall, unless the gold view is showing.
     */
    public void setPetKeyBordCloseState() {

        if (!petAdsorbByKeyBord) {
            Logger.i("当前键盘已经关闭>>>>>");
            return;
        }

        if (lastStatus == PetState.STATE_ADSORB) {
            setPetState(PetState.STATE_ADSORB, true);
            lastStatus = PetState.STATE_DEFAULT;
        } else {
            // 自己的宠物 且处于吸附状态,且不处于金币状态
            if (petState == PetState.STATE_ADSORB && isSelf) {
                if (petGoldView == null || !petGoldView.isShowing()) {
                    petState = PetState.STATE_DEFAULT;
                    if (petMenuView != null) {
                        petMenuView.setSelectAction(PetMenuView.SELECT_TWO, false);
                    }
                    mPetAnimation.fallOnTheLeftOrRightWall();
                }
            }
        }

        petAdsorbByKeyBord = false;
    }

    /**
     * Creates the message view on first use; each call replaces its listener and shows the given
     * messages.
     */
    public void showMessageView(WindowManager windowManager, List<MessageInfo> listData, PetMessageView.OnMessageViewListener listener) {
        if (petMessageView == null) {
            petMessageView = new PetMessageView(getContext(), windowManager);
        }
        petMessageView.setOnMessageViewListener(listener);
        petMessageView.showReadView(listData);

    }

    //显示悬浮窗口
    public void showBubbleView(WindowManager windowManager, int petMode, String mContent, PetBubbleView.OnBubbleClickListener listener) {
        if (isShow) {
            if (petBubbleView == null) {
                petBubbleView = new PetBubbleView(getContext(), windowManager);
            }
            petBubbleView.setVisibility(VISIBLE);
            petBubbleView.showView(petMode, mContent, ScreenUtils.getScreenWidth(), mWindowlayoutparams.y);
            petBubbleView.setOnBubbleClickListener(listener);
        }
    }

    //显示金币view窗口
    public void showGoldView(WindowManager windowManager, PetGoldView.OnGoldleClickListener listener) {
        LogUtils.i(TAG_TEST, "showGoldView");
        if (petGoldView == null) {
            petGoldView = new PetGoldView(getContext(), windowManager);
        }
        petGoldView.setOnGoldClickListener(listener);
        // The state is set directly, so the menu's marks are not updated.
        petState = PetState.STATE_FIXED;
        // 金币出现，固定在底部。
        mPetAnimation.fixedAndMoveToBottom(new BehaviorCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEndJumpRandom(int randomIndex) {

            }

            @Override
            public void onEnd(Behavior behavior, boolean hasNext) {
                boolean isShow = petGoldView.showView(mWindowlayoutparams.x, ScreenUtils.getScreenHeight() - petHeight);
                if (isShow) {
                    petGoldView.setVisibility(View.VISIBLE);
                    if (!hasNext) {
                        mPetAnimation.doNextAction();//动作切换到下一个
                    }
                } else {
                    mPetAnimation.doNextAction();//动作切换到下一个
                }
            }
        });
    }

    /**
     * -1 for both coordinates keeps the current position.
     */
    public void resetPetParams() {
        resetPetParams(-1, -1);
    }


    /**
     * Reloads size and alpha from AppConfig and tells the animation, then updates the window
     * params if they exist; -1 leaves a coordinate as it is.
     */
    public void resetPetParams(int x, int y) {
        //重新测量view大小
        AppConfig config = AppConfig.getInstance();
        // The old height is read before the reload so that the bottom check below uses the size
        // the window had. Example: screen 2400, old height 200, y 2200 and new size 300 move y to
        // 2100, keeping the pet on the bottom.
        int icSize = getPetHeight();
        petWidth = config.getPetGlobalSize();
        petHeight = config.getPetGlobalSize();
        petAlpha = config.getPetGlobalAlpha();

        mPetAnimation.resetPetParams(false);

        //动态设置窗口
        if (mWindowlayoutparams == null) {
            // Before showView there are no params, so only the fields and the animation are
            // updated.
            return;
        }
        mWindowlayoutparams.width = petWidth;
        mWindowlayoutparams.height = petHeight;
        mWindowlayoutparams.alpha = petAlpha;
        if (x != -1) {
            mWindowlayoutparams.x = x;
        }
        if (y != -1) {
            mWindowlayoutparams.y = y;
        } else {
            //宠物方向为底部时，需要校准到屏幕底部
            if (mWindowlayoutparams.y == (ScreenUtils.getScreenHeight() - icSize)) {
                mWindowlayoutparams.y = ScreenUtils.getScreenHeight() - petHeight;
            }
        }
    }


    /**
     * 宠物动作
     */
    public interface PetAction {
        /*
         * 落地静止
         */
        int ACTION_DEFAULT = 0;
        /*
         * 下落
         */
        int ACTION_DROP = 1;
        /*
         * 向左移动
         */
        int ACTION_GOLEFT = 2;
        int ACTION_LEFT = 3;
        /*
         * 摆pose
         */
        int ACTION_POSE = 4;
        /*
         * 向右移动
         */
        int ACTION_GORIGHT = 8;
        /*
         * 向上移动
         */
        int ACTION_TOP = 6;
        /*
         * 触摸到宠物
         */
        int ACTION_TOUCH = 7;
        /*
         * 跳
         */
        int ACTION_JUMP = 11;
        int ACTION_RIGHT = 12;
        /*
         * 落地滞空
         */
        int ACTION_FALL = 13;
        int ACTION_FIXED = 14;
        /*
         * 行为：吸附从移动到吸附状态
         */
        int ACTION_ADSORB = 15;

    }

    /**
     * 宠物当前状态
     */
    public @interface PetState {
        int STATE_DEFAULT = 0; // 默认
        int STATE_FIXED = 1; // 固定在底部
        int STATE_ADSORB = 2;  // 吸附到两侧
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getPid() {
        return config.pid;
    }

    @Override
    public String getPetName() {
        return petName;
    }

    @Override
    public int getPetState() {
        return petState;
    }

    @Override
    public int getPetWidth() {
        return petWidth;
    }

    @Override
    public int getPetHeight() {
        return petHeight;
    }

    @Override
    public String getPetPath() {
        return petPath;
    }

    @Override
    public BehaviorConfig getBehaviorConfig() {
        return this.behavior;
    }

    /**
     * Each call replaces the interact view; a non-default menu's button one needs this to have run
     * first.
     */
    public void initInteractView(PetInteractView.OperateListener listener) {
        this.petInteractView = new PetInteractView(getContext());
        this.petInteractView.setOperateListener(listener);
    }


    @Override
    public String getAttachUid() {
        return attachUid;
    }

    public boolean isBehaviorsPetAnimationType() {
        // True for the animation type that gets a BehaviorProvider in initPetAnimation.
        return mPetAnimation instanceof DefaultBehaviorAnimation;
    }


    public boolean isRunningCpBehavior() {
        return mPetAnimation.isRunningCpBehavior();
    }

    @Override
    public void runBehavior(BehaviorConfig behaviorConfig) {
        mPetAnimation.doMsgBehavior(behaviorConfig);
    }

    @Override
    public void setAttachUid(String attachUid) {
        this.attachUid = attachUid;
    }

    @Override
    public void setBehaviorConfig(BehaviorConfig behaviorConfig) {
        this.behavior = behaviorConfig;
    }

    @Override
    public boolean isOnTouchActionDown() {
        return mIsOnTouchActionDown;
    }

    @Override
    public boolean isHaveSame() {
        // Returns false for every PetView.
        return false;
    }

    @Override
    public void setCpBehaviorKey(String cpBehaviorKey) {
        this.cpBehaviorKey = cpBehaviorKey;
    }

    @Override
    public boolean isSelf() {
        return isSelf;
    }

    @Override
    public void setSelf(boolean self) {
        isSelf = self;
    }

    @Override
    public void setSpBehaviorKey(String spBehaviorKey) {
        this.spBehaviorKey = spBehaviorKey;
    }

    @Override
    public void setUid(String uid) {
        // Replaces the id that equals, hashCode, cp and sp runs and closePet all use.
        this.uuid = uid;
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    @Override
    public boolean equals(Object o) {
        // Two views are equal when their uuids match, whatever their pet or position; the getClass
        // check keeps a subclass instance from equaling a PetView.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PetView petView = (PetView) o;
        return Objects.equals(uuid, petView.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes only uuid, matching equals.
        return Objects.hash(uuid);
    }

    @Override
    public String getSpBehaviorKey() {
        return spBehaviorKey;
    }

    @Override
    public String getCpBehaviorKey() {
        return cpBehaviorKey;
    }
}

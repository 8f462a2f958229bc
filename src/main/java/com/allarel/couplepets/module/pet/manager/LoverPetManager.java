/*
 * Shows two floating pet windows, the user's own pet and the partner's, and ties their interplay
 * to IM messages. The constructor queues history and new messages as unread, and loadNewIMMessage
 * shows the newest unread type as a bubble over the partner's pet. Tapping the bubble opens text,
 * shows shake views, clears states, or starts a shared action animation; picking an action on the
 * user's own pet starts the same animation. That animation first drops both pets to the bottom and
 * counts both landings in petCanShowActionNum. It then plays full-window with both pets hidden and
 * restores them at the end. closePets clears both views, which turns isShow false and stops
 * message display.
 */
package com.allarel.couplepets.module.pet.manager;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.MainThread;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.data.IMMessageData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.sdk.im.model.MessageInfo;
import com.allarel.couplepets.sdk.im.model.MessageInfoUtil;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.CommonUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.FrameAnimationDrawable;
import com.allarel.couplepets.widget.pet.PetAnimationView;
import com.allarel.couplepets.widget.pet.PetBubbleView;
import com.allarel.couplepets.widget.pet.PetGoldView;
import com.allarel.couplepets.widget.pet.PetInteractView;
import com.allarel.couplepets.widget.pet.PetMenuView;
import com.allarel.couplepets.widget.pet.PetMessageView;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.Behavior;
import com.allarel.couplepets.widget.pet.animation.bean.PetViewConstructConfig;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoverPetManager {
    //管理自己的宠物
    public PetView petViewSelf;

    //管理对方的宠物
    public PetView petViewOther;
    public Context context;
    public GlobalData mGlobalData;
    public WindowManager windowManager;
    /**
     * Holds the type chosen by the last loadNewIMMessage call: -1 none, 0 text, 1 action, 2 state.
     * The bubble listener reads it when tapped, so it reflects the latest load rather than the
     * load that created the bubble.
     */
    public int messageType = -1;
    /**
     * Each of these three caches is refreshed only when its own type is the newest, so the other
     * two can still hold values from earlier loads.
     */
    public List<MessageInfo> unreadTextMessageInfo;
    public MessageInfo unreadActionMessageInfo;
    public MessageInfo unreadStateMessageInfo;
    /**
     * Counts fallToBottom completions. The animation starts only when the count equals exactly 2,
     * and it returns to 0 when the animation ends or in closePets.
     */
    public int petCanShowActionNum = 0;
    public PetAnimationView petAnimationView;
    // True when the pending shared animation was started from the partner's action bubble.
    private boolean partnerActionPending;

    public LoverPetManager(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        mGlobalData = GlobalData.getInstance();
        // History arrives asynchronously and is only queued as unread, and errors are ignored. It
        // does not call loadNewIMMessage, so its bubble waits for the next new message or the next
        // showLoverPet.
        IMMessageData.getInstance().loadHistroyMessage(new TIMValueCallBack<List<MessageInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<MessageInfo> infos) {
                IMMessageData.getInstance().addUnreadMessage(infos);

            }
        });
        // New messages are queued before being displayed. While the pets are not shown,
        // loadNewIMMessage returns early and the messages stay queued for the next showLoverPet.
        IMMessageData.getInstance().setOnNewMessageListener(messageInfos -> {
            IMMessageData.getInstance().addUnreadMessage(messageInfos);
            loadNewIMMessage();
        });
    }

    /**
     * Builds dirPath/<petName><pid>/goleft and returns the first name that File.list gives for
     * that folder. It returns null when the folder is missing or empty. File.list promises no
     * order, so the first name is whatever the file system returns.
     */
    private String getShowRes(String dirPath, PetBean pet) {
        String showRes = dirPath + File.separator + pet.petName + pet.pid + '/' + "goleft";
        File file = new File(showRes);
        if (file.exists()) {
            String[] files = file.list();
            if (files != null && files.length > 0) {
                return showRes + "/" + files[0];
            }
        }
        return null;
    }

    /**
     * Listener for the interaction menu on the user's own pet.
     */
    public PetInteractView.OperateListener mSelfOperateListener = new PetInteractView.OperateListener() {
        @Override
        public void onClickAction(int aid) {

            // Sends type 1 with the action id. The send result only shows a toast; the local
            // animation starts whether or not the send succeeds.
            IMMessageData.getInstance().sendIMMessage(1, aid, null, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    ToastUtils.show(R.string.nest_love_message_send_failed);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    ToastUtils.show(R.string.nest_love_message_send_success);
                }
            });
            // False marks this animation as started locally, so showActionAnimation leaves the
            // partner's unread action message untouched.
            partnerActionPending = false;
            petsToBottom(aid);
        }

        @Override
        public void onClickState(int stateId, String stateText) {
            // Sends type 2 with the state id and text, and the own pet resumes its behaviour at
            // once without waiting for the send.
            IMMessageData.getInstance().sendIMMessage(2, stateId, stateText, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    ToastUtils.show(R.string.nest_love_message_send_failed);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    ToastUtils.show(R.string.nest_love_message_send_success);
                }
            });
            petViewSelf.doNextAction();
        }

        @Override
        public void onDismiss(View view) {
            petViewSelf.doNextAction();
        }

    };

    /**
     * Each consuming branch below calls back into this method, so the bubble moves on to the next
     * unread type until none remain and type -1 removes it.
     */
    private void loadNewIMMessage() {
        if (!isShow()) {
            return;
        }
        // -1 无消息，0 文字消息，1 动作消息，2 状态消息
        messageType = IMMessageData.getInstance().getNewMessageType();
        if (messageType == -1) {
            // With nothing unread, the bubble over the partner's pet is removed.
            petViewOther.dismissBubbleView();
            return;
        }
        if (messageType == 0) {
            unreadTextMessageInfo = IMMessageData.getInstance().loadUnreadTextMessage();
        } else if (messageType == 1) {
            unreadActionMessageInfo = IMMessageData.getInstance().loadLastUnReadActionMessage();
        } else if (messageType == 2) {
            unreadStateMessageInfo = IMMessageData.getInstance().loadLastUnReadStateMessage();
            // Stores the partner's latest state id and text before the bubble is shown.
            if (unreadStateMessageInfo != null && unreadStateMessageInfo.getTimMessage() != null) {
                IMMessageData.getInstance().putLoverState(MessageInfoUtil.getIdFormMessageInfo(unreadStateMessageInfo), MessageInfoUtil.getInfoFormMessageInfo(unreadStateMessageInfo));
            }
        }
        // The state text always comes from unreadStateMessageInfo, even for text or action
        // bubbles, so it may come from an earlier state message.
        String state = MessageInfoUtil.getInfoFormMessageInfo(unreadStateMessageInfo);
        petViewOther.showBubbleView(windowManager, messageType, state, new PetBubbleView.OnBubbleClickListener() {
            @Override
            public void onBubbleClick(View v) {
                // Repeated fast taps are dropped.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (messageType == 0) {
                    petViewOther.showMessageView(windowManager, unreadTextMessageInfo, new PetMessageView.OnMessageViewListener() {
                        @Override
                        public void onViewClose(View v) {
                            // Closing the view marks only the last loaded text message as read.
                            if (unreadTextMessageInfo != null && unreadTextMessageInfo.size() > 0) {
                                IMMessageData.getInstance().setReadMessageInfo(unreadTextMessageInfo.get(unreadTextMessageInfo.size() - 1));
                            }
                        }
                    });
                    // The bubble is refreshed right after the message view opens, before that view
                    // is closed and its text marked read.
                    loadNewIMMessage();
                    UmengClient.event(UmengClient.EVENT_INTERACT_MESSAGE);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_MESSAGE);

                } else if (messageType == 1) {
                    int aid = MessageInfoUtil.getIdFormMessageInfo(unreadActionMessageInfo);
                    // Action id 5 takes the shake path: unread shake messages are shown as shake
                    // views instead of a pet animation.
                    if (aid == 5) {
                        List<MessageInfo> shakeMessageList = IMMessageData.getInstance().loadUnreadShakeMessage();
                        // Walks from the last entry to the first. A message without a TIMMessage,
                        // with no elements, or whose first element is not custom is skipped and
                        // stays unread.
                        for (int i = shakeMessageList.size() - 1; i >= 0; i--) {
                            MessageInfo shakemessageInfo = shakeMessageList.get(i);
                            if (shakemessageInfo == null || shakemessageInfo.getTimMessage() == null) {
                                continue;
                            }
                            TIMMessage timMessage = shakemessageInfo.getTimMessage();
                            if (timMessage.getElementCount() > 0) {
                                TIMElem element = timMessage.getElement(0);
                                if (element.getType() == TIMElemType.Custom) {
                                    TIMCustomElem customElem = (TIMCustomElem) element;
                                    // The payload must be JSON with rid, leftText and rightText.
                                    // If any of these is missing, the JSONException skips that
                                    // message before it is marked read, so it remains queued.
                                    String content = new String(customElem.getData());

                                    JSONObject json = null;
                                    try {
                                        json = new JSONObject(content);
                                        int rid = json.getInt("rid");
                                        String leftText = json.getString("leftText");
                                        String rightText = json.getString("rightText");
                                        ShakeViewManager.getInstance().showShakeView(true, rid, leftText, rightText);
                                        IMMessageData.getInstance().setReadMessageInfo(shakemessageInfo);
                                        IMMessageData.getInstance().removeMessageInfo(shakemessageInfo);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        // One refresh after all shakes lets the bubble move on to the next unread
                        // type.
                        loadNewIMMessage();
                    } else {
                        // True means the action message is marked read and removed only once the
                        // animation actually starts.
                        partnerActionPending = true;
                        petsToBottom(aid);
                    }
                    UmengClient.event(UmengClient.EVENT_INTERACT_ACTION);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_ACTION);
                } else if (messageType == 2) {
                    // Marks this state message read, removes it, then marks all states read, so
                    // older state messages cannot bring the bubble back.
                    IMMessageData.getInstance().setReadMessageInfo(unreadStateMessageInfo);
                    IMMessageData.getInstance().removeMessageInfo(unreadStateMessageInfo);
                    IMMessageData.getInstance().setAllStateRead();
                    loadNewIMMessage();
                    UmengClient.event(UmengClient.EVENT_INTERACT_STATE);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INTERACT_STATE);
                }
            }
        });
    }

    /**
     * Drops both pets and counts each landing. For example, the own pet lands and the count goes
     * 0→1, the partner lands and it goes 1→2, and the animation starts. The count is not reset
     * here; it relies on the animation's onEnd or closePets to return it to 0.
     */
    private void petsToBottom(final int aid) {
        petViewSelf.fallToBottom(new BehaviorCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(Behavior preBehavior, boolean absorbToWall) {
                petCanShowActionNum++;
                if (petCanShowActionNum == 2)
                    showActionAnimation(aid);
            }

            @Override
            public void onEndJumpRandom(int randomNum) {

            }
        });
        petViewOther.fallToBottom(new BehaviorCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(Behavior preBehavior, boolean absorbToWall) {
                petCanShowActionNum++;
                if (petCanShowActionNum == 2)
                    showActionAnimation(aid);
            }

            @Override
            public void onEndJumpRandom(int randomNum) {

            }
        });
    }

    /**
     * Passes the keyboard state to one pet so the pet can react to the keyboard opening or
     * closing.
     */
    private void handleKeyBordStatePetView(boolean isKeyBordOpen, PetView petView) {
        if (isKeyBordOpen) {
            petView.setPetKeyBordOpenState();
        } else {
            petView.setPetKeyBordCloseState();
        }
    }

    /**
     * Both views are set by realShowLoverPet and cleared together by closePets or by a failed
     * show.
     */
    public boolean isShow() {
        return this.petViewSelf != null && this.petViewOther != null;
    }

    @MainThread
    public boolean showLoverPet() {
        // When the permission utility's ROM check is true, the show is wrapped so a
        // BadTokenException from adding the windows is caught instead of crashing.
        if (FloatPermissionUtils.isViVoRomAndVersionBelowM()) {
            return showLoverPetViVoUnderM();

        } else {
            return realShowLoverPet();
        }
    }

    private boolean realShowLoverPet() {
        // The own pet is created first and the partner second. loadNewIMMessage runs last because
        // it needs both views.
        showSelf();
        showOther();
        loadNewIMMessage();
        return true;
    }

    private boolean showLoverPetViVoUnderM() {
        try {
            return realShowLoverPet();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            ToastUtils.show(context.getResources().getString(R.string.dialog_permission_2));
            // Clearing both references makes isShow false, so message display stays off after the
            // failure.
            this.petViewSelf = null;
            this.petViewOther = null;
            return false;
        }
    }

    private void showOther() {
        String path = mGlobalData.getLoverPetPath(false);
        String petName = mGlobalData.getLoverPetName(false);
        long petPid = mGlobalData.getLoverPetPid(false);
        PetViewConstructConfig petConfig = new PetViewConstructConfig();
        petConfig.context = context;
        petConfig.petActionViewMode = PetMenuView.MODE_LOVER;
        petConfig.pid = petPid;
        petConfig.petPath = path;
        petConfig.petName = petName;
        petConfig.cpBehaviorKey = null;
        petViewOther = new PetView(petConfig);
        petViewOther.setSelf(false);
        // Unlike the own pet, the partner starts in the adsorb state at an explicit position.
        petViewOther.setPetState(PetView.PetState.STATE_ADSORB, true);
        int size = AppConfig.getInstance().getPetGlobalSize();
        // Centers the partner on screen; for example, a width of 1080 and a size of 200 give x =
        // (1080 − 200) / 2 = 440.
        int x = (ScreenUtils.getScreenWidth() - size) / 2;
        int y = (ScreenUtils.getScreenHeight() - size) / 2;
        petViewOther.showView(windowManager, x, y);

    }

    private void showSelf() {
        String path = mGlobalData.getLoverPetPath(true);
        String petName = mGlobalData.getLoverPetName(true);
        long petPid = mGlobalData.getLoverPetPid(true);
        PetViewConstructConfig petConfig = new PetViewConstructConfig();
        petConfig.context = context;
        petConfig.petActionViewMode = PetMenuView.MODE_LOVER;
        petConfig.pid = petPid;
        petConfig.petPath = path;
        petConfig.petName = petName;
        petConfig.cpBehaviorKey = null;
        petViewSelf = new PetView(petConfig);
        // Only the own pet gets the interaction menu that sends actions and states.
        petViewSelf.initInteractView(this.mSelfOperateListener);
        petViewSelf.showView(windowManager);

    }

    /**
     *关闭并释放资源
     */
    public void closePets() {

        if (this.petViewSelf != null) {
            petViewSelf.dismissWindow();
            petViewSelf = null;
        }
        if (this.petViewOther != null) {
            petViewOther.dismissWindow();
            petViewOther = null;
        }
        // Resetting the count means the next animation needs two new landings.
        petCanShowActionNum = 0;
    }

    /**
     * 横屏时重置双方宠物位置并贴墙
     */
    public void onScreenHorizontal() {
        // In landscape, both pets switch to the adsorb state and stick to a wall. The partner is
        // reset with -1 as x and a vertically centered y.
        PetView petView = this.petViewSelf;
        if (petView != null) {
            petView.setPetStateJust(PetView.PetState.STATE_ADSORB, true);
            petView.resetPetParams();
            petView.absorbToWall();
        }

        petView = this.petViewOther;
        if (petView != null) {
            petView.setPetStateJust(PetView.PetState.STATE_ADSORB, true);
            petView.resetPetParams(-1,(ScreenUtils.getScreenHeight() - AppConfig.getInstance().getPetGlobalSize()) / 2);
            petView.absorbToWall();
        }
    }

    /**
     * In portrait, the own pet returns to the default state and resumes its actions, while the
     * partner is re-centered and stuck to a wall again.
     */
    public void onScreenVertical() {
        PetView petView = this.petViewSelf;
        if (petView != null) {
            petView.setPetStateJust(PetView.PetState.STATE_DEFAULT, true);
            petView.resetPetParams();
            petView.doNextAction();
        }

        petView = this.petViewOther;
        if (petView != null) {
            petView.setPetState(PetView.PetState.STATE_ADSORB, true);
            petView.resetPetParams((ScreenUtils.getScreenWidth() - AppConfig.getInstance().getPetGlobalSize()) / 2, (ScreenUtils.getScreenHeight() - AppConfig.getInstance().getPetGlobalSize()) / 2);
            petView.absorbToWall();
        }
    }

    /**
     * 返回空间内各宠物向左行走动画的首帧图片路径
     */
    public List<String> getShowImages() {
        // Returns null rather than an empty list when the zone has no pet list. An entry is null
        // for a pet whose goleft folder is missing or empty. The capacity of 2 only sets the
        // starting size.
        final List<PetBean> pets = GlobalData.getInstance().zone.pets;
        List<String> showImages = null;
        if (pets != null) {
            String dirPath = PrisaviaDirManager.getDirPath(PrisaviaDir.RESOURCES);
            for (PetBean petData : pets) {
                if (showImages == null) {
                    showImages = new ArrayList<>(2);
                }
                showImages.add(getShowRes(dirPath, petData));
            }
        }
        return showImages;
    }

    /**
     * Returns whether chat may move with the keyboard, and true when neither pet exists. When both
     * pets exist, the partner's result overwrites the own pet's.
     */
    public boolean handleKeyBordState(boolean isShow) {
        boolean keyBordMoveChatSwitch = true;
        if (this.petViewSelf != null) {
            handleKeyBordStatePetView(isShow, this.petViewSelf);
            keyBordMoveChatSwitch = !this.petViewSelf.isPetAdsorbByKeyBord();
        }
        if (this.petViewOther != null) {
            handleKeyBordStatePetView(isShow, this.petViewOther);
            keyBordMoveChatSwitch = !this.petViewOther.isPetAdsorbByKeyBord();
        }
        return keyBordMoveChatSwitch;
    }

    /**
     * The gold view belongs to the own pet only; without it, the call does nothing.
     */
    public void showGoldView(PetGoldView.OnGoldleClickListener onGoldleClickListener) {
        if (petViewSelf != null) {
            petViewSelf.showGoldView(windowManager, onGoldleClickListener);
        }

    }

    public void dismissGoldView() {
        if (petViewSelf != null) {
            petViewSelf.dismissGoldView();
        }
    }

    private void showActionAnimation(int aid) {
        // A new animation view is made on each start and replaces the field.
        petAnimationView = new PetAnimationView(context, aid, windowManager);
        petAnimationView.playAnimation(new FrameAnimationDrawable.OnFrameAnimationListener() {
            @Override
            public void onStart() {
                // Only a partner-started animation consumes the unread action message, and it does
                // so here at start rather than when the bubble is tapped.
                if (partnerActionPending) {
                    IMMessageData.getInstance().setReadMessageInfo(unreadActionMessageInfo);
                    IMMessageData.getInstance().removeMessageInfo(unreadActionMessageInfo);
                }
                petAnimationView.show();
                petViewSelf.setVisibility(View.GONE);
                petViewOther.setVisibility(View.GONE);
            }

            @Override
            public void onEnd() {
                // The count is reset before the isShow check, so it is cleared even if the pets
                // were closed during the animation.
                petCanShowActionNum = 0;
                petAnimationView.dismiss();
                if (!isShow()) {
                    return;
                }
                petViewSelf.setVisibility(View.VISIBLE);
                petViewOther.setVisibility(View.VISIBLE);
                petViewSelf.doActionFinish();
                petViewOther.doActionFinish();
                // After both pets finish the action, any further unread message is shown.
                loadNewIMMessage();
            }
        });
    }
}

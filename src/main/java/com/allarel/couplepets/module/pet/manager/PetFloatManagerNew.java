/*
 * Coordinates floating pets as a process-wide singleton, sending each call to one of two managers:
 * a default manager that can hold several pets, and a lover manager. The two kinds are never shown
 * together. Start and stop requests are posted to a main-looper Handler, so the showing checks and
 * the closings run on the main thread in the order they were posted. A background RxJava interval
 * polls the input-method state every 100 ms; once it sees the keyboard open, it passes each tick
 * to the showing manager until that manager reports it is done. Starting a pet can trigger a
 * reward request whose cool-down arms a CountDownTimer; when the timer ends a gold view appears,
 * and clicking the view requests again, so the cycle repeats while pets show.
 */
package com.allarel.couplepets.module.pet.manager;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.allarel.couplepets.api.request.PetRewardGetRequest;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.BehaviorBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetReplaceBean;
import com.allarel.couplepets.model.RewardData;
import com.allarel.couplepets.module.pet.FloatPetType;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.utils.SystemUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.bean.PetInHouseConfig;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PetFloatManagerNew {
    public static final String TAG = "PetFloatManagerNew";
    public static volatile PetFloatManagerNew instance;
    /**
     * Holds only the latest reward request, so requestGoldGet can stop the one still in flight
     * before replacing it.
     */
    public PetRewardGetRequest rewardGetRequest; //金币请求

    /**
     * Disposable of the keyboard polling stream; it is null once killKeyBordCheck has run.
     */
    public Disposable subscribe;
    /**
     * Set again on each timer reset; the stop methods subtract it from the current time to get the
     * run time they store.
     */
    public long petStartTimeMills; // 开始计时的时间
    /**
     * The stop methods cancel this timer but leave the field set; only resetPetGoldCountDownTimer
     * replaces it.
     */
    public CountDownTimer petGoldCountDownTimer; // 金币倒计时

    /**
     * Shared-preferences key for the stored run time in milliseconds; it is not final, so
     * reassigning it changes where that value is read and written.
     */
    public static String KEY_PET_RUN_TIME = "key_pet_run_time";

    public final DefaultPetManager defaultPetManager;
    public final LoverPetManager loverPetManager;
    /**
     * Set to true when the keyboard opens while a pet shows, and cleared only when the showing
     * manager's handleKeyBordState returns true; while it is set, every 100 ms tick posts another
     * handling call to the main thread.
     */
    public final AtomicBoolean keyBordCheckBaseState = new AtomicBoolean(false);

    public Context context;
    public WindowManager windowManager;

    public PetFloatManagerNew() {
        context = ContextProvider.get().getContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        loverPetManager = new LoverPetManager(context, windowManager);
        defaultPetManager = DefaultPetManager.getInstance(context, windowManager);

        petFloatHandler = new Handler(Looper.getMainLooper());
        // Runs last, after the handler and both managers exist, because the polling callbacks use
        // all three.
        initKeyBordCheck();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each building a manager, which would start two keyboard pollers; the volatile
     * field publishes the built instance.
     */
    public static PetFloatManagerNew getInstance() {
        if (instance == null) {
            synchronized (PetFloatManagerNew.class) {
                if (instance == null) {
                    instance = new PetFloatManagerNew();
                }
            }
        }
        return instance;
    }

    /**
     * Main-thread handler through which every start, stop and keyboard handling step runs; it is
     * assigned in the constructor even though it is declared here.
     */
    public Handler petFloatHandler;
    public final AtomicBoolean keyBordTickerStop = new AtomicBoolean(false);

    // 是否在显示
    public boolean isShowing() {
        // True if either manager shows, so the result does not tell which kind of pet is up.
        return defaultPetShow() || loverPetShow();
    }

    /**
     * 每100毫秒检查一次键盘状态, 键盘打开后交给当前显示的宠物处理, 处理完成后恢复之前的状态
     */
    public void initKeyBordCheck() {
        // Disposing any earlier stream first means repeated calls never leave two pollers running.
        killKeyBordCheck();
        // 间隔获取键盘状态
        subscribe = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // Observable.interval emits on RxJava's computation scheduler, so the keyboard
                    // read and the showing check run off the main thread, and only the manager
                    // call is posted back.
                    final boolean inputMethodState = SystemUtils.getInputMethodState(context);
                    // While no pet shows, nothing happens and the flag keeps its last value until
                    // a pet appears again.
                    if (isShowing()) {
                        if (!keyBordCheckBaseState.get() && inputMethodState) {
                            keyBordCheckBaseState.set(true);
                            Logger.wtf("键盘打开");
                        }
                        if (keyBordCheckBaseState.get()) {
                            petFloatHandler.post(() -> {
                                boolean result = false;
                                // Lover pets take precedence here, whereas the screen rotation
                                // methods check the default manager first.
                                if (loverPetShow()) {
                                    result = loverPetManager.handleKeyBordState(inputMethodState);
                                } else {
                                    result = defaultPetManager.handleKeyBordState(inputMethodState);
                                }
                                if (result) {
                                    // 恢复
                                    keyBordCheckBaseState.set(false);
                                    Logger.wtf("键盘关闭，恢复之前状态》》》》》》");
                                }
                            });
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 停止键盘状态检查
     */
    public void killKeyBordCheck() {
        // Nulling the field makes a second call do nothing.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    public int getPetSize() {
        // Lover mode counts as two pets, the default manager reports its own count, and 0 means
        // nothing shows.
        if (loverPetManager.isShow()) {
            return 2;
        } else if (defaultPetManager.isShow()) {
            return defaultPetManager.getPetSize();
        }
        return 0;
    }

    public void onScreenHorizontal() {
        // Only the manager that is showing is told; with none showing, the call does nothing.
        if (defaultPetShow()) {
            getDefaultPetManager().onScreenHorizontal();
        } else if (loverPetShow()) {
            getLoverPetManager().onScreenHorizontal();
        }
    }

    public void onScreenVertical() {
        if (defaultPetShow()) {
            getDefaultPetManager().onScreenVertical();
        } else if (loverPetShow()) {
            getLoverPetManager().onScreenVertical();
        }
    }

    public void pausePet(int petType) {
        // petType is only logged; the stop always closes every pet of either kind, through stopRun
        // with id 0.
        Logger.wtf("当前停止的宠物类型是:%d", petType);
        stopRun(0, null);
    }

    public boolean defaultPetShow() {
        return defaultPetManager.isShow();
    }

    public boolean loverPetShow() {
        return loverPetManager.isShow();
    }

    public List<PetReplaceBean> getRunningPets() {
        return defaultPetManager.getRunningPet();
    }

    public LoverPetManager getLoverPetManager() {
        return loverPetManager;
    }

    public DefaultPetManager getDefaultPetManager() {
        return defaultPetManager;
    }

    public PetView getPetView(String uuid) {
        return defaultPetManager.getPetView(uuid);
    }

    // 100: 普通宠物, 101: 情侣宠物
    public void reStartPet(int petType, ArrayList<PetInHouseConfig> pets) {
        // Default pets are restarted one by one from the saved configs with petcp false, and a
        // null list restarts none; the lover pet needs no id or name; any other type is ignored.
        if (petType == FloatPetType.PET_TYPE_DEFAULT) {
            if (pets != null) {
                for (PetInHouseConfig item : pets) {
                    startRun(petType, item.pid, item.petName, false);
                    Logger.wtf("恢复普通宠物:%s", item.petName);
                }
            }
        } else if (petType == FloatPetType.PET_TYPE_LOVER) {
            startRun(petType, 0, null, false);
            Logger.d("恢复情侣宠物");
        }
    }

    // 判断宠物是否运行
    public boolean isPetRunning(long pid) {
        return defaultPetManager.isRunning(pid);
    }

    public void runScript(List<PetBean> allPets, long sid, List<BehaviorBean> behaviorBeans) {
        // A null or empty behaviour list returns here, so the default manager never receives it.
        if (behaviorBeans == null || behaviorBeans.isEmpty()) return;
        defaultPetManager.runScript(allPets, sid, behaviorBeans);
    }

    public void runPatchPet(long pid) {
        defaultPetManager.runPatchPet(pid);
    }

    public void closePatchPet() {
        defaultPetManager.closePatchPet();
    }

    public boolean closePet(long pid) {
        return defaultPetManager.closePet(pid);
    }

    public void closeScript(long sid) {
        defaultPetManager.closeScript(sid);
    }

    public boolean petIsRunning(long pid) {
        return defaultPetManager.isRunning(pid);
    }

    public boolean petIsRunningSp(long pid) {
        return defaultPetManager.haveSpPet(pid);
    }

    public boolean isRunningSpOrCp() {
        return defaultPetManager.isRunningSpOrCp();
    }

    public void putPetRunTime(long time) {
        SharePrefManager.getDefaultSystemInstance(context).putLong(KEY_PET_RUN_TIME, time);
    }

    public long getPetRunTime() {
        // Returns 0 when no run time has been stored yet.
        return SharePrefManager.getDefaultSystemInstance(context).getLong(KEY_PET_RUN_TIME, 0);
    }

    public void resetPetGoldCountDownTimer(long time) {
        // Recorded before the timer starts, so the run time measured by the stop methods counts
        // from the latest reward cycle, not from the first start.
        petStartTimeMills = TimeUtils.getCurrentMills();
        // Cancelling the old timer first leaves at most one pending trigger for the gold view.
        if (petGoldCountDownTimer != null) {
            petGoldCountDownTimer.cancel();
            petGoldCountDownTimer = null;
        }
        // time is the countdown length in milliseconds; ticks arrive each second but do nothing.
        // For example, a cool-down of 60000 shows the gold view about 60 seconds later.
        petGoldCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showGoldView();
            }
        };
        petGoldCountDownTimer.start();
    }

    public void showGoldView() {
        // The default manager is checked first; if no pet shows when the timer ends, no view
        // appears and the cycle stops until a later reward request succeeds.
        if (defaultPetManager.isShow()) {
            defaultPetManager.showGoldView(v -> {
                defaultPetManager.dismissGoldView(); // 点击消失
                // Clicking passes true, unlike the false sent on start, and the cool-down in the
                // response rearms the timer.
                requestGoldGet(true);
            });
        } else if (loverPetManager.isShow()) {
            loverPetManager.showGoldView(v -> {
                loverPetManager.dismissGoldView(); // 点击消失
                requestGoldGet(true);
            });
        }
    }

    public void requestGoldGet(boolean getGold) {
        if (rewardGetRequest != null) {
            // Stopping the previous request keeps only one in flight at a time.
            rewardGetRequest.stop();
        }
        rewardGetRequest = new PetRewardGetRequest();
        rewardGetRequest.load(getGold, new HttpDefaultListener<RewardData>() {
            @Override
            public void onSuccess(RewardData rewardData) {
                // A null response leaves the timer unarmed, so no gold view follows.
                if (rewardData == null) {
                    return;
                }
                // The toast appears only when a chest is present; the timer is rearmed either way.
                if (rewardData.awardChest != null) {
                    GotSugarToast.show(rewardData.awardChest.rewardGold);
                }
                resetPetGoldCountDownTimer(rewardData.coolDown);
            }
        });
    }

    /**
     * 启动宠物, petType 为 101 时启动情侣宠物, 否则启动普通宠物; 两种类型互斥
     */
    public void startRun(int petType, long pid, String petName, boolean petcp) {
        // Runs on the main thread in post order, so a stop posted before this start is handled
        // first.
        petFloatHandler.post(() -> {
            boolean canRequestGoldGet = true;
            // 启动之前判断当前的和要启动的宠物是否是一个类型
            if (petType == FloatPetType.PET_TYPE_LOVER) {
                // Lover and default pets never show together: starting one kind closes the other
                // kind first.
                if (defaultPetManager.isShow()) {
                    defaultPetManager.closeAllPets(); // 关闭所有宠物
                    Logger.wtf("当前启动的宠物类型互斥,关闭当前的所有宠物... ...");
                }
                canRequestGoldGet = loverPetManager.showLoverPet();
            } else {
                if (loverPetManager.isShow()) {
                    loverPetManager.closePets(); // 关闭所有宠物
                    Logger.wtf("当前启动的宠物类型互斥,关闭当前的所有宠物... ...");
                }
                canRequestGoldGet = defaultPetManager.showDefaultPet(pid, petName, petcp);
            }
            LogUtils.i(TAG, "canRequestGoldGet:" + canRequestGoldGet);
            // A false from the show call skips the reward request, so no gold timer is armed for
            // this start.
            if (canRequestGoldGet) {
                requestGoldGet(false);
            }
        });
    }

    /**
     * 关闭宠物, pet_id 为 0 时关闭所有普通宠物
     */
    public void stopRun(long pet_id, String petName) {
        // A null handler returns without posting. The showing check runs inside the post, so a
        // start posted earlier is seen.
        if (petFloatHandler != null) {
            petFloatHandler.post(() -> {
                if (!isShowing()) return;
                if (loverPetManager.isShow()) {
                    loverPetManager.closePets();
                }
                if (defaultPetManager.isShow()) {
                    // Id 0 closes all default pets, and any other id closes that one pet by id and
                    // name; a showing lover pet is closed whatever the id.
                    if (pet_id == 0) {
                        defaultPetManager.closeAllPets(); // 关闭所有宠物
                    } else {
                        defaultPetManager.closePet(pet_id, petName);
                    }
                }
                // Of the three stop methods, only this one calls sendPetMsg.
                PetDetailActivity.sendPetMsg();
                // The timer is cancelled even when other default pets keep showing.
                if (petGoldCountDownTimer != null) {
                    petGoldCountDownTimer.cancel();
                }
                // Example: with the timer reset at 10000 ms and this step running at 70000 ms,
                // 60000 is stored, replacing any earlier value.
                putPetRunTime(TimeUtils.getCurrentMills() - petStartTimeMills);
            });
        }
    }


    /**
     * Closes by id alone with the single-argument closePet and has no id-0 case, unlike stopRun;
     * the result of closePet is not used.
     */
    public void stopRunByName(long pet_id) {
        if (petFloatHandler != null) {
            petFloatHandler.post(() -> {
                if (!isShowing()) return;
                if (loverPetManager.isShow()) {
                    loverPetManager.closePets();
                }
                if (defaultPetManager.isShow()) {
                    defaultPetManager.closePet(pet_id);
                }
                if (petGoldCountDownTimer != null) {
                    petGoldCountDownTimer.cancel();
                }
                putPetRunTime(TimeUtils.getCurrentMills() - petStartTimeMills);
            });
        }
    }

    /**
     * Same as stopRun, except that a nonzero id goes to closeSpPet and sendPetMsg is not called.
     */
    public void stopSpRun(long pet_id) {
        if (petFloatHandler != null) {
            petFloatHandler.post(() -> {
                if (!isShowing()) return;
                if (loverPetManager.isShow()) {
                    loverPetManager.closePets();
                }
                if (defaultPetManager.isShow()) {
                    if (pet_id == 0) {
                        defaultPetManager.closeAllPets(); // 关闭所有宠物
                    } else {
                        defaultPetManager.closeSpPet(pet_id);
                    }
                }
                if (petGoldCountDownTimer != null) {
                    petGoldCountDownTimer.cancel();
                }
                putPetRunTime(TimeUtils.getCurrentMills() - petStartTimeMills);
            });
        }
    }


    public void sendInviteMsg() {
        defaultPetManager.sendInviteMsg();
        // The event is reported after the invite call, on the calling thread rather than through
        // the handler.
        EventReportManager.getInstance().reportEvent("200603");
    }

}

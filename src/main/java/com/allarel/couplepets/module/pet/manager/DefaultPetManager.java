/*
 * Tracks every floating pet view in petViewListMap, keyed by pet id; each id's list holds a main
 * pet with an empty attach uid plus extra views for sp, cp or script animations, whose attach uid
 * points at another pet's uuid. Local broadcasts reach mExecCpBehaviorReceiver, which dispatches
 * to runCpKey, runSpKey, runScriptKey or the close methods. All of these create views through
 * startPet and remove them through closePet. While an animation plays, hidePetView or
 * hideAllPetView hide the other pets, and showAllPetView shows them again and resumes their
 * actions. After a close, saveCurrentPetStatus writes the remaining main pet into AppConfig and
 * checkPetStatusForMsg reports visibility to MessageRepository.
 */
package com.allarel.couplepets.module.pet.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.azhon.appupdate.utils.ScreenUtil;
import com.allarel.couplepets.event.SPStatusEvent;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.CpBehaviorProvider;
import com.allarel.couplepets.model.BehaviorBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetReplaceBean;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.petshow.provider.PetShowEditRepository;
import com.allarel.couplepets.utils.ListUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.pet.PetGoldView;
import com.allarel.couplepets.widget.pet.PetMenuView;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PetInHouseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PetViewConstructConfig;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.couplepets.widget.pet.petshow.convert.ActionPoseConvert;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认的宠物管理器
 */
public class DefaultPetManager {
    public static final String TAG = "DefaultPetManager";
    public final WindowManager windowManager;
    public final Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    public static volatile DefaultPetManager instance;
    /**
     * A list can become null after closePet(long) or closeAllPets store null for its key, so every
     * reader checks for null. New views are appended, and closeSpPet treats index 0 as the main
     * pet of that id.
     */
    public final HashMap<Long, List<PetView>> petViewListMap;

    /**
     * 最少应该有一个宠物
     */
    public final int minSize = 1;

    /**
     * 最多可以有两个宠物
     */
    public final int maxSize = 2;

    /**
     * 单例模式
     */
    public DefaultPetManager(Context context, WindowManager windowManager) {
        // The broadcast receiver is registered here, so it is live as soon as the manager exists
        // and nothing unregisters it in this class.
        this.context = context;
        this.windowManager = windowManager;
        petViewListMap = new HashMap<>();
        registerEvent();
    }

    /**
     * Once an instance exists, the context and window manager passed to later calls are ignored.
     */
    public static DefaultPetManager getInstance(Context context, WindowManager windowManager) {
        if (instance == null) {
            synchronized (DefaultPetManager.class) {
                if (instance == null) {
                    instance = new DefaultPetManager(context, windowManager);
                }
            }
        }
        return instance;
    }

    /**
     * 展示一个默认的宠物 ，不添加任何行为，也不会绑定其他任何行为
     *
     * @param pid           必传
     * @param petName:      必传
     * @param checkExisting true表示判断宠物是否存在池中，存在直接返回false
     */
    public boolean showDefaultPet(long pid, String petName, boolean checkExisting) {
        // getPetSize counts only views with an empty attach uid, so helper views for sp or cp
        // animations do not count toward the limit.
        int petSize = getPetSize();
        LogUtils.e(TAG, "当前宠物数量：" + petSize);
        // The check scans every view, attached ones included, so a pid that exists only as an
        // animation helper also makes this return false.
        if (checkExisting) {
            List<PetView> petViews = listPetView();
            if (petViews != null) {
                for (PetView petView : petViews) {
                    if (petView.getPid() == pid) {
                        return false;
                    }
                }
            }
        }
        if (petSize >= getMaxPetSize()) {
            Set<Long> pids = new ArraySet<>();
            Collection<List<PetView>> values = petViewListMap.values();
            for (List<PetView> value : values) {
                if (value != null) {
                    for (PetView pet : value) {
                        pids.add(pet.getPid());
                    }
                }
            }
        }
        // Extra sp views are trimmed first and continuous animations are then stopped or closed,
        // so the new pet joins a pool of plain main pets.
        closeAllSpPet();
        closeAllSptOrSpOrCpPet();
        // An empty attach uid makes startPet record this pet as the current one in AppConfig, and
        // the view is appended to any existing list for this pid.
        return startPet(pid, petName, "", "", "", false, 0, "", false, 0, 0);
    }

    /**
     * 隐藏当前宠物并运行一个临时的宠物
     *
     * @param pid 临时宠物id
     */
    public void runPatchPet(long pid) {
        // Every visible pet is hidden with a normal animation cancel before the temporary pet
        // starts. The pid is recorded so closePatchPet can close it and show the others again.
        hideAllPetView(false);
        startPet(pid, "临时宠物", "", "", "", false, 0, "", false, 0, 0);
        patchPetPidList.add(pid);
    }

    /**
     * 获取当前的默认宠物
     */
    public PetBean getDefaultPet() {
        // The last view of listPetView is picked, and that order follows HashMap iteration, not
        // creation order. An empty pool returns null rather than the empty bean.
        PetBean petBean = new PetBean();
        List<PetView> petViews = listPetView();
        if (petViews.size() > 0) {
            PetView petView = petViews.get(petViews.size() - 1);
            petBean.petName = petView.getPetName();
            petBean.pid = petView.getPid();
            return petBean;
        }
        return null;
    }

    /**
     * One config is produced per view, so helper views attached to another pet are included too.
     */
    public ArrayList<PetInHouseConfig> getMainPets() {
        ArrayList<PetInHouseConfig> mainPets = new ArrayList<>();
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> pets : values) {
            if (pets != null) {
                for (PetView pet : pets) {
                    mainPets.add(createPetInHouseConfig(pet));
                }
            }
        }
        return mainPets;
    }

    /**
     * 获取当前默认的宠物View
     */
    public PetView getDefaultPetView() {
        List<PetView> petViews = listPetView();
        if (petViews.size() > 0) {
            return petViews.get(petViews.size() - 1);
        }
        return null;
    }

    /**
     * 关闭指定pid的所有宠物
     */
    public boolean closePet(long pid) {
        // A missing or null list still refreshes the message status before returning false. An
        // empty list returns true.
        List<PetView> petViews = getPetList(pid);
        if (petViews == null) {
            checkPetStatusForMsg();
            return false;
        }
        for (PetView pet : petViews) {
            pet.dismissWindow();
        }
        // Storing null keeps the key in the map rather than removing it; all readers skip null
        // lists, and isShow treats them as absent.
        petViewListMap.put(pid, null);
        saveCurrentPetStatus();
        checkPetStatusForMsg();
        return true;
    }

    /**
     * 关闭指定pid中uuid对应的那一只宠物
     */
    public void closePet(long pid, String uuid) {
        // Matching views are removed in place through the iterator. Status is saved and rechecked
        // even when no uuid matched.
        List<PetView> petViews = getPetList(pid);
        if (petViews != null) {
            Iterator<PetView> iterator = petViews.iterator();
            while (iterator.hasNext()) {
                PetView pet = iterator.next();
                if (pet.getUuid().equals(uuid)) {
                    pet.dismissWindow();
                    iterator.remove();
                }
            }
        }
        saveCurrentPetStatus();
        checkPetStatusForMsg();
    }

    /**
     * 关闭剧本预览的宠物，其他宠物恢复显示
     */
    public void closeScript(long sid) {
        // An empty attach uid makes closeSptBehavior close or stop every attached view, not only
        // those of a single script.
        closeSptBehavior("");
    }

    /**
     * 执行sp 动画
     *
     * @param pid          执行sp的宠物id
     * @param petName      执行sp的宠物名称
     * @param attachUuid   需要附加到哪个宠物身上
     * @param spBehaviorId 执行的sp行为对应的id
     * @param isRemove     是否是一次性动画
     */
    private void runSpKey(long pid, String petName, String attachUuid, String spBehaviorId, boolean isRemove, int spType) {
        // If the pid already owns more than one view, a random existing view whose uuid differs
        // from attachUuid is reused instead of creating one. Example: list [main A, helper B] with
        // attachUuid equal to A's uuid leaves targetViews [B]; nextInt(1) returns 0, so B runs the
        // sp behaviour.
        List<PetView> petViews = getPetList(pid);
        PetView targetView = null;
        boolean isOnce = true;
        if (haveSpPet(pid)) {
            List<PetView> targetViews = new ArrayList<>();
            for (PetView petView : petViews) {
                if (!petView.getUuid().equals(attachUuid)) {
                    targetViews.add(petView);
                }
            }
            int index = new Random().nextInt(targetViews.size());
            LogUtils.i(TAG, "random sp index is :" + index);
            targetView = targetViews.get(index);
            targetView.setAttachUid(attachUuid);
            targetView.isOnceAnimation(isRemove);
            targetView.resetPetParams(-1, -1);
            targetView.runSpBehavior(spBehaviorId);
        } else {
            // Only when hideAfterSeparate is 0 and there are at most maxSize (2) main pets does
            // spType decide: type 2 gives a one-shot animation, any other type a persistent one.
            // Example: with 3 main pets, isOnce stays true whatever spType is.
            if (PrisaviaConstants.hideAfterSeparate == 0) {
                int petSize = getPetSize();
                if (petSize <= maxSize) { //如果当前剩余数量超出限制则，不论个分类直接进入一次性动画
                    if (spType == 2) {
                        isOnce = true;
                    } else {
                        isOnce = false;
                    }
                }
            }
            startPet(pid, petName, attachUuid, spBehaviorId, "", isOnce, 0, "", false, 0, 0);
        }
        // Leaves visible only the pet whose uuid is attachUuid and the views attached to it; every
        // other view is hidden and its animation cancelled.
        hidePetView(attachUuid);

    }

    /**
     * Broadcast path for scripts: always a one-shot view attached to uuid, not a preview, and all
     * unrelated pets are hidden afterwards.
     */
    private void runScriptKey(long pid, String petName, String uuid, long sid, String sName) {
        startPet(pid, petName, uuid, "", "", true, sid, sName, false, 0, 0);
        hidePetView(uuid);
    }

    /**
     * Preview path used by runScript, which has already hidden every pet, so no hiding happens
     * here. The start position and the preview flag are passed through to the view.
     */
    private void runScriptKey(long pid, long sid, String uuid, String petName, String sName, boolean isPre, int x, int y) {
        startPet(pid, petName, uuid, "", "", true, sid, sName, isPre, x, y);
    }


    /**
     * 关闭当前的宠物的sp动画，保留主宠物，其他宠物全部关闭
     *
     * @param pid 宠物id
     */
    public void closeSpPet(long pid) {
        // With several views, index 0 is kept as the main pet and its attach uid cleared, while
        // all others are dismissed. With a single view nothing is dismissed and its attach uid is
        // left as is.
        List<PetView> petViews = getPetList(pid);
        if (petViews == null || petViews.isEmpty()) {
            return;
        }
        boolean multi = petViews.size() > 1;
        if (multi) {
            for (int i = 0; i < petViews.size(); i++) {
                if (i != 0) {
                    petViews.get(i).dismissWindow();
                } else {
                    petViews.get(i).setAttachUid("");
                }
            }
        }
        // A copy of the first element is stored, so the dismissed views are no longer held by the
        // map.
        List<PetView> subPetViews = new ArrayList<>(petViews.subList(0, 1));
        petViewListMap.put(pid, subPetViews);
    }

    /**
     * 关闭所有宠物的sp 动画，保留主宠物，其他宠物全部关闭
     *
     */
    public void closeAllSpPet() {
        // Keys that are null or 0 are skipped. closeSpPet only calls put on keys already present,
        // which does not change the map's structure, so this entry iterator stays valid.
        Iterator<Map.Entry<Long, List<PetView>>> iterator = petViewListMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Long pid = iterator.next().getKey();
            if (pid == null || pid == 0) {
                continue;
            }
            closeSpPet(pid);
        }
    }

    /**
     * 关闭连续的动画，不论主宠物还是附属宠物
     */
    public void closeAllSptOrSpOrCpPet() {
        // The set includes the empty attach uid of main pets. listPetViewByUid("") then matches
        // every unattached view, so main pets also get their sp and cp behaviour stopped, or are
        // closed when they are one-shot.
        List<PetView> petViews = listPetView();
        Set<String> attachUids = new ArraySet<>();

        for (PetView petView : petViews) {
            attachUids.add(petView.getAttachUid());
        }
        Iterator<String> iterator = attachUids.iterator();
        while (iterator.hasNext()) {
            String attachUid = iterator.next();
            // listPetViewByUid returns a new list, so closePet may remove views from the map lists
            // while this loop runs.
            List<PetView> pets = listPetViewByUid(attachUid);
            for (PetView pet : pets) {
                if (pet.isOnceAnimation()) {
                    closePet(pet.getPid(), pet.getUuid());
                } else {
                    pet.stopSpBehavior();
                    pet.setAttachUid("");
                    pet.stopCpBehavior("");
                }
            }
        }
    }

    /**
     * 根据uuid 查找某一个宠物
     */
    private PetView findPetViewByUid(String uid) {
        // Returns the first view whose own uuid matches, or null; attach uids are not considered.
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> pets : values) {
            if (pets != null) {
                for (PetView pet : pets) {
                    if (pet.getUuid().equals(uid)) {
                        return pet;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Collecting into a set means a view matched by both uids is stopped only once.
     */
    private void resetAttachedPetView(String uid, String attachUid) {
        Set<PetView> petViews = new ArraySet<>();
        petViews.addAll(listPetViewByUid(uid));
        petViews.addAll(listPetViewByUid(attachUid));
        Iterator<PetView> iterator = petViews.iterator();
        while (iterator.hasNext()) {
            PetView petView = iterator.next();
            petView.stopCpBehavior("");
            petView.stopSpBehavior();
        }
    }

    /**
     * A view matches on its own uuid or on its attach uid. Passing a main pet's uuid therefore
     * returns that pet together with every helper attached to it.
     */
    private List<PetView> listPetViewByUid(String uid) {
        Collection<List<PetView>> values = petViewListMap.values();
        List<PetView> result = new ArrayList<>();
        for (List<PetView> pets : values) {
            if (pets != null) {
                for (PetView pet : pets) {
                    if (pet.getUuid().equals(uid) || pet.getAttachUid().equals(uid)) {
                        result.add(pet);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a pid never started or for one closed by closePet(long).
     */
    private List<PetView> getPetList(long pid) {
        return petViewListMap.get(pid);
    }

    /**
     * Pids started by runPatchPet, drained by closePatchPet.
     */
    public final List<Long> patchPetPidList = new ArrayList<>();


    /**
     * 关闭一些临时的宠物
     */
    public void closePatchPet() {
        // Each temporary pid is closed and removed from the list, and then every hidden pet is
        // shown again.
        Iterator<Long> iterator = patchPetPidList.iterator();
        while (iterator.hasNext()) {
            Long pid = iterator.next();
            closePet(pid);
            iterator.remove();
        }
        showAllPetView();
    }

    /**
     * Uuids shared by the views of each runScript call; closeSptBehavior drains this list.
     */
    public final List<String> sptUid = new ArrayList<>();

    /**
     * 执行script
     *
     * @param pets     宠物集合
     * @param behavior 行为动作集合
     */
    public void runScript(List<PetBean> pets, long sid, List<BehaviorBean> behavior) {
        // Behaviours are deep-copied so the padding and removals below do not change the caller's
        // list. Pets and behaviours pair by index, so a size mismatch aborts before any pet is
        // hidden.
        List<BehaviorBean> behaviorBeans = ListUtils.deepCopy(behavior);
        if (pets == null || behaviorBeans == null) {
            return;
        }
        if (pets.size() != behaviorBeans.size()) {
            return;
        }
        hideAllPetView(true);
        ArrayList<BehaviorConfig> configs = new ArrayList<>();
        ArrayList<Integer> configPetIndex = new ArrayList<>();
        // Every behaviour is padded to the longest total duration with a trailing "stop" action so
        // all pets finish together. Example: totals 3000 and 5000 give maxDuration 5000, so the
        // first behaviour gains a stop action of 2000.
        int maxDuration = getMaxDuration(behaviorBeans);
        for (int i = 0; i < pets.size(); i++) {
            PetBean petBean = pets.get(i);
            try {
                BehaviorBean behaviorBean = behaviorBeans.get(i);
                int oneMaxDuration = getOneMaxDuration(behaviorBean);
                if (oneMaxDuration < maxDuration) {
                    //最大时长大于当前的最大时长，需要新增一个时长
                    RemoteActionRef remoteActionRef = new RemoteActionRef();
                    remoteActionRef.duration = String.valueOf(maxDuration - oneMaxDuration);
                    remoteActionRef.ref = "stop";
                    behaviorBean.actionRefs.add(remoteActionRef);
                }
                //移除播放时间为空或为0的数据
                ListIterator<RemoteActionRef> iterator = behaviorBean.actionRefs.listIterator();
                while (iterator.hasNext()) {
                    RemoteActionRef remoteActionRef = iterator.next();
                    if (remoteActionRef.duration == null || "0".equals(remoteActionRef.duration)) {
                        iterator.remove();
                    }
                }
                // Failures are caught per pet, so one bad behaviour skips only that pet.
                // configPetIndex records which pet index each surviving config came from.
                BehaviorConfig behaviorConfig = BehaviorConfigFactory.convert(ActionPoseConvert.getInstance()
                        .convertToEditAction(behaviorBean.actionRefs), petBean.petName, petBean.pid);
                if (behaviorConfig != null) {
                    configs.add(behaviorConfig);
                    configPetIndex.add(i);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }

        if (!configs.isEmpty()) {
            // One uuid serves as the attach uid of every view in this run, so listPetViewByUid can
            // later find the whole run through sptUid.
            String uuid = UUID.randomUUID().toString();
            sptUid.add(uuid);
            // The configs are registered under sid before any view is started.
            PetShowEditRepository.getInstance().addBehavior(sid, configs);
            for (int i = 0; i < configs.size(); i++) {
                PetBean petBean = pets.get(configPetIndex.get(i));
                BehaviorConfig config = configs.get(i);
                if (config.getActions() == null || config.getActions().isEmpty()) {
                    continue;
                }
                List<RemoteActionRef> actionRefs = behaviorBeans.get(configPetIndex.get(i)).actionRefs;
                // The start position comes from the first action's percent and border type.
                // Example: "wallleft" with percent 25 on a 2000 px high screen gives y = 0.75 ×
                // 2000 = 1500 and x = 0. "bottom" with percent 50 on a 1080 px wide screen gives x
                // = 540 and y = the screen height. Any other border type keeps (0, 0).
                int x = 0;
                int y = 0;
                if (actionRefs.size() > 0) {
                    RemoteActionRef remoteActionRef = actionRefs.get(0);
                    if (remoteActionRef != null && remoteActionRef.percent != null) {
                        int percent = Integer.parseInt(remoteActionRef.percent);
                        switch (remoteActionRef.borderType) {
                            case "wallleft"://左
                                y = (int) (((float) (100 - percent) / 100) * ScreenUtil.getHeight(ContextProvider.get().getContext()));
                                break;
                            case "wallright"://右
                                x = ScreenUtil.getWith(ContextProvider.get().getContext());
                                y = (int) (((float) (100 - percent) / 100) * ScreenUtil.getHeight(ContextProvider.get().getContext()));
                                break;
                            case "bottom":        //底部
                                x = (int) (ScreenUtil.getWith(ContextProvider.get().getContext()) * ((float) percent / 100));
                                y = ScreenUtil.getHeight(ContextProvider.get().getContext());
                                break;
                            case "top":        //顶部
                                x = (int) (ScreenUtil.getWith(ContextProvider.get().getContext()) * ((float) percent / 100));
                                break;

                        }
                    }
                }
                runScriptKey(petBean.pid, sid, uuid, petBean.petName,
                        configs.get(i).getBehaviorName(), true, x, y);
            }
        }
    }

    /**
     * Sums each behaviour's action durations and returns the largest sum. A duration that fails to
     * parse is logged and adds nothing.
     */
    public int getMaxDuration(List<BehaviorBean> behaviorBeans) {
        List<Integer> duration = new ArrayList<>();
        for (BehaviorBean bean : behaviorBeans) {
            int currentDuration = 0;
            for (RemoteActionRef remoteActionRef : bean.actionRefs) {
                try {
                    currentDuration = currentDuration + Integer.parseInt(remoteActionRef.duration);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
            duration.add(currentDuration);
        }
        return Collections.max(duration);
    }

    /**
     * Sums one behaviour's durations the same way getMaxDuration does, so the two totals are
     * comparable when runScript computes the padding.
     */
    public int getOneMaxDuration(BehaviorBean bean) {
        int oneDuration = 0;
        for (RemoteActionRef remoteActionRef : bean.actionRefs) {
            try {
                oneDuration = oneDuration + Integer.parseInt(remoteActionRef.duration);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return oneDuration;
    }


    /**
     * Every view that reports a showing gold view is asked to dismiss it, helper views included.
     */
    public void dismissGoldView() {
        if (petViewListMap == null) {
            return;
        }
        if (getPetSize() > 0) {
            Collection<List<PetView>> values = petViewListMap.values();
            for (List<PetView> pets : values) {
                if (pets != null) {
                    for (PetView pet : pets) {
                        if (pet != null && pet.isGoldViewShowing()) {
                            pet.dismissGoldView();
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示金币，此时不论是否具备sp ，cp动画，第一个宠物都要展示该动画
     */
    public void showGoldView(PetGoldView.OnGoldleClickListener onGoldleClickListener) {
        // The gold view is shown on whichever view getFirstPetView returns, which may be a helper
        // view that is running an animation.
        if (getPetSize() > 0) {
            PetView firstPetView = getFirstPetView();
            if (firstPetView != null) {
                firstPetView.showGoldView(windowManager, onGoldleClickListener);
            }
        }
    }

    /**
     * 获取第一个宠物view
     */
    public PetView getFirstPetView() {
        // Returns the first non-null view in HashMap iteration order, or null if every list is
        // null or empty.
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> pets : values) {
            if (pets != null) {
                for (PetView pet : pets) {
                    if (pet != null) {
                        return pet;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The limit is the house's supported number but never less than maxSize. Example: house
     * support 4 gives 4, house support 1 gives 2.
     */
    public int getMaxPetSize() {
        int houseSupportNum = PetHouseAction.getInstance().getHouseSupportNum();
        return Math.max(houseSupportNum, maxSize);
    }

    /**
     * One name per view, helpers included, so the same name can appear more than once.
     */
    public List<String> getPetNames() {
        List<PetView> petViews = listPetView();
        List<String> petNames = new ArrayList<>();
        for (PetView petView : petViews) {
            petNames.add(petView.getPetName());
        }
        return petNames;
    }


    /**
     * 隐藏所有可见的宠物并取消动画
     */
    public void hideAndStopPetView() {
        // Only visible views are touched; hidden ones keep whatever animation state they had.
        List<PetView> petViews = listPetView();
        for (PetView petView : petViews) {
            if (petView.getVisibility() == View.VISIBLE) {
                petView.setVisibility(View.GONE);
                petView.cancelAnimation();
            }
        }
    }

    /**
     * Pending restore timers keyed by pet uuid. A null value means no timer is pending, so
     * handleKeyBordState may schedule one.
     */
    public HashMap<String, Disposable> disposableHashMap = new HashMap<>(10);

    /**
     * 处理输入法的打开和关闭状态
     *
     * @param keyBordOpen true 表示输入法打开
     * @return false 表示存在停留在键盘上的宠物
     */
    public boolean handleKeyBordState(boolean keyBordOpen) {
        // Opening the keyboard cancels a pending restore and sets the open state. Closing
        // schedules a restore after 4000 ms only when no timer is pending, so repeated close
        // events do not stack. A fired timer stays in the map until the next open clears it.
        boolean canShow = true;
        List<PetView> petViews = listPetView();
        for (PetView petView : petViews) {
            Disposable disposable = disposableHashMap.get(petView.getUuid());
            if (keyBordOpen) {
                if (disposable != null) {
                    disposable.dispose();
                    disposableHashMap.put(petView.getUuid(), null);
                }
                petView.setPetKeyBordOpenState();
            } else {
                if (disposable == null) {
                    //输入法关闭4秒后恢复宠物状态
                    Disposable restoreDisposable = Observable.timer(4000, TimeUnit.MILLISECONDS)
                            .compose(RxTransformerHelper.observableIO2Main())
                            .subscribe(aLong -> petView.setPetKeyBordCloseState());
                    disposableHashMap.put(petView.getUuid(), restoreDisposable);
                }
            }
            // Any single view resting on the keyboard makes the result false.
            if (petView.isPetAdsorbByKeyBord()) {
                //说明存在宠物停留在键盘上
                canShow = false;
            }
        }
        return canShow;
    }

    /**
     * 判断当前的宠物id是否正在sp中
     *
     * @param pid 当前的宠物id
     * @return true存在宠物池且正在sp中
     */
    public boolean haveSpPet(long pid) {
        // More than one view under a pid means helpers exist; a main pet alone returns false.
        List<PetView> petViews = getPetList(pid);
        return petViews != null && petViews.size() > 1;
    }

    /**
     * 根据uid获取某一个petView
     *
     * @param uid uuid
     * @return 存在就返回 PetView
     */
    public PetView getPetView(String uid) {
        // The whole map is scanned, and the last view whose uuid matches is returned, or null.
        PetView target = null;
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViews : values) {
            if (petViews != null) {
                for (PetView pet : petViews) {
                    if (pet.getUuid().equals(uid)) {
                        target = pet;
                    }
                }
            }
        }
        return target;
    }

    /**
     * 展示所有的宠物并执行下一个动画
     */
    public void showAllPetView() {
        // Only views that are not visible are reset to the default state, with the menu hidden and
        // the next action started; views that are already visible are left alone.
        List<PetView> petViews = listPetView();
        for (PetView petView : petViews) {
            if (petView.getVisibility() != View.VISIBLE) {
                petView.setVisibility(View.VISIBLE);
                petView.setPetState(PetView.PetState.STATE_DEFAULT);
                petView.hidePetMenuView();
                petView.doNextAction();
            }
        }
    }

    /**
     * 展示所有的宠物路径
     */
    public List<String> getShowImages() {
        // One path per view, helpers included; the path depends only on pid, so duplicates are
        // possible.
        if (petViewListMap == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViews : values) {
            if (petViews != null) {
                for (PetView petView : petViews) {
                    result.add(getPetPathForShowImage(petView.getPid()));
                }
            }
        }
        return result;
    }

    /**
     * Example: a pet path P becomes P/goleft/1.png.
     */
    private String getPetPathForShowImage(long pid) {
        StringBuilder petPath = new StringBuilder();
        petPath.append(AppConfig.getInstance().getPetPath(pid))
                .append("/").append("goleft")
                .append("/").append("1.png");
        return petPath.toString();
    }

    /**
     * 隐藏所有的宠物
     *
     * @param beforePlaySpt true 表示在播放spt前隐藏
     */
    private void hideAllPetView(boolean beforePlaySpt) {
        // beforePlaySpt picks cancelAnimationBeforePlaySpt instead of cancelAnimation; only views
        // that are visible are hidden.
        List<PetView> petViews = listPetView();
        for (PetView petView : petViews) {
            if (petView.getVisibility() == View.VISIBLE) {
                petView.setVisibility(View.GONE);
                if (beforePlaySpt) {
                    petView.cancelAnimationBeforePlaySpt();
                } else {
                    petView.cancelAnimation();
                }
            }
        }
    }

    /**
     * 隐藏除了当前uuid 外的宠物
     *
     * @param uuid 保留显示的uuid
     */
    private void hidePetView(String uuid) {
        // The view with this uuid and every view attached to it stay visible.
        List<PetView> petViews = listPetView();
        for (PetView petView : petViews) {
            if (!petView.getUuid().equals(uuid) && !petView.getAttachUid().equals(uuid)) {
                petView.setVisibility(View.GONE);
                petView.cancelAnimation();
            }
        }
    }


    /**
     * 是否有正在执行sptOr sp or cp 行为的宠物
     *
     * @return true 表示存在
     */
    public boolean isRunningSpOrCp() {
        // Any view with a non-empty attach uid counts as running sp, cp or a script.
        List<PetView> petViews = listPetView();
        for (PetView petView : petViews) {
            if (!"".equals(petView.getAttachUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 执行cp 动画
     *
     * @param cpBehaviorId cp行为对应的id
     */
    private void runCpKey(long pid, String petName, String uuid, String cpBehaviorId) {
        // With no views for this pid, a new one-shot view attached to uuid is created. Otherwise a
        // random existing view of the pid is reused, and this may be its main pet, which then
        // becomes attached to uuid.
        List<PetView> petViews = getPetList(pid);
        if (petViews == null || petViews.size() == 0) {
            startPet(pid, petName, uuid, "", cpBehaviorId, true, 0, "", false, 0, 0);
            LogUtils.d(TAG, "创建可以执行cp动画的宠物");
        } else {
            int index = new Random().nextInt(petViews.size());
            PetView petView = petViews.get(index);
            petView.setAttachUid(uuid);
            petView.resetPetParams(-1, -1);
            petView.runCpBehavior(cpBehaviorId);
            LogUtils.d(TAG, "存在可以执行cp动画的宠物" + petView.getUuid());
        }
        hidePetView(uuid);
    }

    /**
     * 创建一个宠物并显示
     *
     * @param pid     宠物id
     * @param petName 宠物名字
     * @param attach  就是uid
     * @return 显示结果
     */
    private boolean startPet(long pid, String petName, String attach, String separationKey,
                             String cpKey, boolean isRemove, long sid, String sName, boolean isPre, int x, int y) {
        // Only unattached views, meaning main pets, update the current pet stored in AppConfig.
        if (TextUtils.isEmpty(attach)) {
            AppConfig.getInstance().setPetNameAndPid(petName, pid);
        }
        // The pet status is set to true before the view is shown.
        MessageRepository.getInstance().setPetStatus(true);
        // The new view is appended, so an existing main pet keeps index 0.
        List<PetView> list = petViewListMap.get(pid);
        if (list == null) {
            list = new ArrayList<>();
        }
        PetViewConstructConfig petViewConstructConfig = new PetViewConstructConfig.Builder()
                .context(context)
                .petActionViewMode(PetMenuView.MODE_DEFAULT)
                .pid(pid)
                .petName(petName)
                .petPath(AppConfig.getInstance().getPetPath(pid))
                .cpBehaviorKey(cpKey)
                .separationKey(separationKey)
                .sid(sid)
                .sName(sName)
                .isOnceAnimation(isRemove)
                .attachUuid(attach)
                .isPre(isPre)
                .x(x)
                .y(y)
                .build();
        PetView view = new PetView(petViewConstructConfig);
        view.setAttachUid(attach);
        list.add(view);
        petViewListMap.put(pid, list);
        // On the guarded path in callShowViewViVoUnderM, a failed show removes the view again and
        // returns false.
        return callShowView(view);
    }

    public boolean callShowView(PetView petView) {

        // When FloatPermissionUtils reports the ROM and version case it checks, showing goes
        // through a wrapper that catches BadTokenException.
        if (FloatPermissionUtils.isViVoRomAndVersionBelowM()) {
            return callShowViewViVoUnderM(petView);
        } else {
            return realCallShowView(petView);
        }

    }

    /**
     * If showing fails with a bad token, a permission toast is shown and the already-registered
     * view is removed through closePet(pid, uuid).
     */
    private boolean callShowViewViVoUnderM(PetView petView) {
        try {
            return realCallShowView(petView);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            ToastUtils.show(context.getResources().getString(R.string.dialog_permission_2));
            closePet(petView.getPid(), petView.getUuid());
        }
        return false;
    }

    /**
     * Returns false only for a null view; otherwise the view is added to the window manager.
     */
    private boolean realCallShowView(PetView petView) {
        if (petView != null) {
            petView.showView(windowManager);
            return true;
        }
        return false;
    }


    /**
     * The attach uid is used when present, otherwise the uuid. One-shot views are closed, the
     * others have sp and cp stopped, and then every hidden pet is shown.
     */
    private void closeCpOrSpBehavior(String uuid, String attachUid) {
        List<PetView> pets = listPetViewByUid(TextUtils.isEmpty(attachUid) ? uuid : attachUid);
        for (PetView pet : pets) {
            if (pet.isOnceAnimation()) {
                closePet(pet.getPid(), pet.getUuid());
            } else {
                pet.stopSpBehavior();
                pet.stopCpBehavior("");
            }
        }
        showAllPetView();
    }

    /**
     * First every recorded script uuid is drained: the one-shot views attached to it are closed,
     * and the uuid is removed from sptUid.
     */
    private void closeSptBehavior(String attachUid) {
        ListIterator<String> iterator = sptUid.listIterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            List<PetView> pets = listPetViewByUid(next);
            for (PetView pet : pets) {
                if (pet.isOnceAnimation()) {
                    closePet(pet.getPid(), pet.getUuid());
                }
            }
            iterator.remove();
        }
        // With an attach uid, views attached to it are closed and the view that owns it stops its
        // script. With an empty one, every attached view is closed if one-shot or otherwise stops
        // its script.
        if (!"".equals(attachUid)) {
            List<PetView> pets = listPetViewByUid(attachUid);
            for (PetView pet : pets) {
                if (pet.getAttachUid().equals(attachUid)) {
                    closePet(pet.getPid(), pet.getUuid());
                }
                if (pet.getUuid().equals(attachUid)) {
                    pet.stopScriptBehavior();
                }
            }
        } else {
            List<PetView> petViews = listPetView();
            for (PetView petView : petViews) {
                if (!"".equals(petView.getAttachUid())) {
                    if (petView.isOnceAnimation()) {
                        closePet(petView.getPid(), petView.getUuid());
                    } else {
                        petView.stopScriptBehavior();
                    }
                }
            }
        }
        showAllPetView();
    }

    /**
     * Builds a new flat list of all views across non-null lists, in HashMap key order; it is never
     * null.
     */
    public List<PetView> listPetView() {
        List<PetView> showPetViews = new ArrayList<>();
        Set<Long> pids = petViewListMap.keySet();
        for (long pid : pids) {
            List<PetView> petViews = petViewListMap.get(pid);
            if (petViews != null) {
                showPetViews.addAll(petViews);
            }
        }
        return showPetViews;
    }

    /**
     * Example: pid A holds [main, helper] and pid B holds [main], giving 2, because the helper has
     * an attach uid.
     */
    public int getPetSize() {
        int size = 0;
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViews : values) {
            if (petViews != null) {
                for (PetView petView : petViews) {
                    if (TextUtils.isEmpty(petView.getAttachUid())) {
                        size++;
                    }
                }
            }
        }
        return size;
    }

    /**
     * A 10-second talk bubble is run on the default pet; the single %s in the content is filled by
     * String.format, and any failure is only printed.
     */
    public void sendInviteMsg() {
        PetView defaultPetView = getDefaultPetView();
        if (defaultPetView == null) {
            LogUtils.e("没有可以执行消息通知的宠物");
            return;
        }
        long pid = defaultPetView.getPid();
        String petName = defaultPetView.getPetName();
        try {
            String content = "有新的好友给你应援哦~{%s}[click]立即查看 >[/click]";
            TalkEditAction talkEditAction = new TalkEditAction.Builder()
                    .duration(10000)
                    .content(String.format(content, 8))
                    .checkBorder(false)
                    .build();
            BehaviorConfig behaviorConfig = BehaviorConfigFactory.convert(talkEditAction, petName, pid);
            defaultPetView.runBehavior(behaviorConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The five actions go through LocalBroadcastManager, so only senders in this app process reach
     * the receiver.
     */
    private void registerEvent() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("action_exec_cp_behavior");
        mIntentFilter.addAction("action_stop_sp_or_cp_behavior");
        mIntentFilter.addAction("action_exec_sp_behavior");
        mIntentFilter.addAction("action_stop_spt_pre_behavior");
        mIntentFilter.addAction("action_exec_script_behavior");
        LocalBroadcastManager.getInstance(context).registerReceiver(mExecCpBehaviorReceiver, mIntentFilter);
    }

    public final BroadcastReceiver mExecCpBehaviorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Missing extras default to pid -1, sid 0 and sp type 1.
            long pid = intent.getLongExtra("extra_pid", -1);
            String petName = intent.getStringExtra("extra_pet_name");
            String behaviorKey = intent.getStringExtra("extra_behavior_key");
            String uuid = intent.getStringExtra("extra_uuid");
            String attachUuid = intent.getStringExtra("extra_attach_uuid");
            long sid = intent.getLongExtra("sid", 0);
            String sName = intent.getStringExtra("sname");
            int spType = intent.getIntExtra("extra_sp_type", 1);
            String action = intent.getAction();
            LogUtils.i(TAG, "接收到广播" + action);
            if (action == null) {
                return;
            }
            // The action is first mapped to an index; an unknown action leaves -1, and nothing
            // runs.
            int actionIndex = -1;
            switch (action) {
                case "action_exec_cp_behavior":
                    actionIndex = 0;
                    break;
                case "action_stop_sp_or_cp_behavior":
                    actionIndex = 1;
                    break;
                case "action_stop_spt_pre_behavior":
                    actionIndex = 2;
                    break;
                case "action_exec_sp_behavior":
                    actionIndex = 3;
                    break;
                case "action_exec_script_behavior":
                    actionIndex = 4;
                    break;
            }
            switch (actionIndex) {
                case 0:
                    // The behaviour key is turned into a behaviour name by CpBehaviorProvider
                    // before the cp run.
                    runCpKey(pid, petName, uuid, CpBehaviorProvider.getBehaviorName(behaviorKey));
                    break;
                case 1:
                    closeCpOrSpBehavior(uuid, attachUuid);
                    break;
                case 2:
                    closeSptBehavior(attachUuid);
                    break;
                case 3:
                    // The start event is posted before the sp run, and the sp view is created with
                    // isRemove false.
                    EventBus.getDefault().post(SPStatusEvent.createStartSpEvent(petName));
                    runSpKey(pid, petName, uuid, behaviorKey, false, spType);
                    break;
                case 4:
                    runScriptKey(pid, petName, uuid, sid, sName);
            }
        }
    };

    /**
     * Every view is dismissed, then every key is set to null rather than removed. put on existing
     * keys does not change the map's structure, so iterating the key set here is valid.
     */
    public void closeAllPets() {
        Set<Long> pids = petViewListMap.keySet();
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViews : values) {
            if (petViews != null) {
                for (PetView pet : petViews) {
                    pet.dismissWindow();
                }
            }
        }
        for (Long pid : pids) {
            petViewListMap.put(pid, null);
        }
        checkPetStatusForMsg();
        saveCurrentPetStatus();
    }

    /**
     * Only the first view in iteration order decides the reported visibility; an empty pool
     * reports false.
     */
    public void checkPetStatusForMsg() {
        boolean petVisible = false;
        List<PetView> petViews = listPetView();
        if (!petViews.isEmpty()) {
            Iterator<PetView> iterator = petViews.iterator();
            if (iterator.hasNext()) {
                PetView next = iterator.next();
                if (next.getVisibility() == View.VISIBLE) {
                    petVisible = true;
                }
            }
        }
        MessageRepository.getInstance().setPetStatus(petVisible);
    }

    private PetInHouseConfig createPetInHouseConfig(PetView pet) {
        PetInHouseConfig petInHouseConfig = new PetInHouseConfig();
        petInHouseConfig.pid = pet.getPid();
        petInHouseConfig.petName = pet.getPetName();
        return petInHouseConfig;
    }

    /**
     * An empty pool clears AppConfig to an empty name and pid 0. Otherwise each main pet
     * overwrites the last, so the last one in iteration order wins; if only helpers remain,
     * AppConfig is left unchanged.
     */
    private void saveCurrentPetStatus() {
        List<PetView> petViews = listPetView();
        if (petViews.isEmpty()) {
            AppConfig.getInstance().setPetNameAndPid("", 0);
            return;
        }
        for (PetView petView : petViews) {
            if (petView.getAttachUid().isEmpty()) {
                AppConfig.getInstance().setPetNameAndPid(petView.getPetName(), petView.getPid());
            }
        }
    }

    /**
     * Passes the landscape change on to every view, helpers included.
     */
    public void onScreenHorizontal() {
        Collection<List<PetView>> lists = petViewListMap.values();
        for (List<PetView> petViews : lists) {
            if (petViews != null) {
                for (PetView petView : petViews) {
                    petView.onScreenHorizontal();
                }
            }
        }
    }

    /**
     * Passes the portrait change on to every view, helpers included.
     */
    public void onScreenVertical() {
        Collection<List<PetView>> lists = petViewListMap.values();
        for (List<PetView> petViews : lists) {
            if (petViews != null) {
                for (PetView petView : petViews) {
                    petView.onScreenVertical();
                }
            }
        }
    }

    /**
     * The first view's pid is used, or a fixed pid when no view exists. The first name listed in
     * its "left" folder is returned, in whatever order File.list gives, or an empty string.
     */
    public String getCurrentDefaultLeftPetImage() {
        List<PetView> petViews = listPetView();
        long pid = 576321963795546112L;
        if (!petViews.isEmpty()) {
            PetView petView = petViews.get(0);
            pid = petView.getPid();
        }
        String leftPath = AppConfig.getInstance().getPetPath(pid) + "/left";
        File leftDir = new File(leftPath);
        List<String> leftImages = new ArrayList<>();
        if (leftDir.exists() && leftDir.isDirectory()) {
            String[] list = leftDir.list();
            if (list != null) {
                leftImages.addAll(Arrays.asList(list));
            }
        }
        if (!leftImages.isEmpty()) {
            return leftDir.getAbsoluteFile() + File.separator + leftImages.get(0);
        }
        return "";
    }

    /**
     * Helper views count too, so a pid that exists only as an animation helper returns true.
     */
    public boolean isRunning(long pid) {
        if (petViewListMap != null) {
            Collection<List<PetView>> lists = petViewListMap.values();
            for (List<PetView> petViews : lists) {
                if (petViews != null) {
                    for (PetView petView : petViews) {
                        if (petView.getPid() == pid) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only main pets are listed. Each image is the first file found in the pet's goleft folder,
     * and the list is sorted by PetReplaceBean's own natural ordering.
     */
    public List<PetReplaceBean> getRunningPet() {
        List<PetReplaceBean> runningPet = new ArrayList<>();
        Collection<List<PetView>> lists = petViewListMap.values();
        for (List<PetView> list : lists) {
            if (list != null) {
                for (PetView petView : list) {
                    if (TextUtils.isEmpty(petView.getAttachUid())) {
                        PetReplaceBean petReplaceBean = new PetReplaceBean();
                        petReplaceBean.setPid(petView.getPid());
                        petReplaceBean.setPetName(petView.getPetName());
                        String left = AppConfig.getInstance().getPetPath(petReplaceBean.getPid()) + "/" + "goleft";
                        File leftFile = new File(left);
                        if (leftFile.isDirectory()) {
                            File[] files = leftFile.listFiles();
                            if (files != null && files.length > 0) {
                                petReplaceBean.setPetImage(files[0].getAbsolutePath());
                            }
                        }
                        petReplaceBean.setCreateTime(petView.getCreateTime());
                        runningPet.add(petReplaceBean);
                    }
                }
            }
        }
        Collections.sort(runningPet);
        return runningPet;
    }

    /**
     * Lists left as null or empty by the close methods do not count as showing.
     */
    public boolean isShow() {
        Collection<List<PetView>> lists = petViewListMap.values();
        for (List<PetView> list : lists) {
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }
}

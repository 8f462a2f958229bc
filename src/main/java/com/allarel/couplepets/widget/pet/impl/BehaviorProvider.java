/*
 * Picks the next behavior a floating pet plays at a given screen border and stamps each result
 * with the current page type. A call to getNextBehavior makes up to 99 attempts through
 * getNextBehaviorInner. That method tries, in order: a one-off opening behavior named through the
 * cp, sp or spt setters; a pending message behavior; an occasional randomly built behavior; and a
 * pick from the host pet's behavior pack. If none of these yields a behavior, it falls back to the
 * random builder. Choosing a cp, sp or script behavior can also broadcast notifications through
 * BehaviorInformer. The constructor parses atom data, builds the random builder, optionally starts
 * a server script fetch and loads the local behaviors into the host processor.
 */
package com.allarel.couplepets.widget.pet.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.allarel.couplepets.manager.CPBehaviorRepository;
import com.allarel.couplepets.manager.CpBehaviorProvider;
import com.allarel.couplepets.manager.CpPetBehaviorProcessor;
import com.allarel.couplepets.manager.HostPetBehaviorProcessor;
import com.allarel.couplepets.manager.PetScriptBehaviorRepository;
import com.allarel.couplepets.manager.ResChecker;
import com.allarel.couplepets.manager.ServerBehaviorLoader;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.petshow.provider.PetShowEditRepository;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.IPetState;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorPack;
import com.allarel.couplepets.widget.pet.animation.bean.ExtractBehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PageType;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.parser.AtomDataParser;
import com.allarel.couplepets.widget.pet.animation.parser.LocalBehaviorParser;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.cooldown.CpBehaviorCoolDown;
import com.allarel.couplepets.widget.pet.cooldown.PetCoolDown;
import com.allarel.couplepets.widget.pet.creator.ActionGenerator;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;
import com.allarel.couplepets.widget.pet.manager.BehaviorInformer;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.allarel.couplepets.widget.pet.petinterface.IBehaviorProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * State in the fields below is shared across calls. The opening names are consulted only during
 * the first getNextBehaviorInner call, and mIndex keeps growing for the life of the provider.
 */
public class BehaviorProvider implements IBehaviorProvider {
    public static final String TAG = "BehaviorProvider";
    /**
     * Owns the behavior pack that every lookup reads; it is built with mCpPets, so both processors
     * work on the same cp data.
     */
    public final HostPetBehaviorProcessor mHostPet;
    public final CpPetBehaviorProcessor mCpPets;
    public final ServerBehaviorLoader.PetInfo petInfo;
    /**
     * Drives the one-in-eight random shortcut and the uniform draws in getConfigInList.
     */
    public Random mRandom;
    @PageType
    public int mPageType = PageType.PAGE_TYPE_FLOW;
    public PetFloatManagerNew mPetFloatManagerNew;
    /**
     * Appended to "generat-" to name each generated behavior, and incremented on every generation,
     * so names run generat-0, generat-1 and so on.
     */
    public int mIndex;
    public final BehaviorBuilder mRandomBehaviorBuilder;
    /**
     * True until the first getNextBehaviorInner call finishes; the finally block there clears it
     * on return, fall-through or exception.
     */
    public boolean mIsFirstBehavior = true;
    public String cpBehaviorName;
    public String spBehaviorName;
    public PetScriptBehaviorRepository scriptRepository;
    //不使用创想与好友自己的互动脚本
    public boolean mNotUseCpBehavior = false;
    //不使用社区分享的分身互动脚本
    public final boolean notUseSpBehavior;
    /**
     * Script id paired with sptBebaviorName. When that name is non-empty, the opening behavior
     * comes from PetShowEditRepository under this id.
     */
    public long sid;
    public String sptBebaviorName;

    /**
     * When true, the one-in-eight random shortcut is skipped, and pack draws try cp behaviors
     * before common ones.
     */
    public boolean mCpBehaviorPriority;

    /**
     * skipFetch 为 true 时不从服务器拉取脚本行为。
     */
    public BehaviorProvider(Context context,
                            ServerBehaviorLoader.PetInfo petInfo,
                            AbsAnimationExtParams params,
                            IPetState iPetState,
                            boolean notUseCpBehavior,
                            boolean notUseSpBehavior,
                            boolean skipFetch) {
        ResourceManager.init();
        mNotUseCpBehavior = notUseCpBehavior;
        this.notUseSpBehavior = notUseSpBehavior;
        mRandom = new Random();
        mCpPets = new CpPetBehaviorProcessor();

        // mCpPets is created first because the host processor is handed it here.
        mHostPet = new HostPetBehaviorProcessor(context, petInfo, mCpPets, notUseCpBehavior, notUseSpBehavior);
        mPetFloatManagerNew = PetFloatManagerNew.getInstance();
        scriptRepository = PetScriptBehaviorRepository.getInstance();

        this.petInfo = petInfo;

        // A null parse result is replaced by an empty map, so ActionGenerator and
        // LocalBehaviorParser below always receive a map.
        HashMap<String, List<ActionBaseConfig>> atomData = AtomDataParser.parseAtomData(context, petInfo.petPath);
        if (null == atomData) {
            atomData = new HashMap<>();
            LogUtils.e(TAG, "wtf, ActionBaseConfig is null!!!");
        }
        ActionGenerator actionGenerator = new ActionGenerator(atomData, mHostPet, params, iPetState);
        mRandomBehaviorBuilder = new BehaviorBuilder(actionGenerator);
        //服务器下发脚本
        if (!skipFetch) {
            // The fetched scripts are read back later through scriptRepository.getData(pid) in
            // getSptBehaviorConfig.
            scriptRepository.fetchBehavior(petInfo.pid);
        }
        // Local behaviors come from the same atom data, keyed by border, and are loaded into the
        // host pet's pack.
        init(LocalBehaviorParser.parse(context, atomData));
    }


    @Override
    public void setSpBehaviorName(String spBehaviorName) {
        this.spBehaviorName = spBehaviorName;
    }

    @Override
    public void setSptInfo(long sid, String sptBebaviorName) {
        this.sid = sid;
        this.sptBebaviorName = sptBebaviorName;
    }

    /**
     * 获取下一个行为：
     * 首个行为优先考虑指定的 cp、分身与剧本行为，其次是消息行为，
     * 再从行为包中选取，都没有时随机生成。
     */
    @Nullable
    private BehaviorConfig getNextBehaviorInner(final BorderType nowBorder) {
        LogUtils.d(TAG, "nowType:" + nowBorder);
        // Any exception is printed and the method returns null, which makes
        // getNextBehaviorInnerRetry try again.
        try {
            //处理某些前置条件 用于开屏
            if (mIsFirstBehavior) {
                // Searches every border list stored for this pid and returns the first config
                // whose name matches, whatever nowBorder is. If nothing matches, control falls
                // through to the sp and spt checks below.
                if (!TextUtils.isEmpty(cpBehaviorName)) {
                    mIsFirstBehavior = false;
                    HashMap<Long, HashMap<BorderType, List<BehaviorConfig>>> data = CPBehaviorRepository.getInstance().getData();
                    if (petInfo != null) {
                        HashMap<BorderType, List<BehaviorConfig>> behaviorConfigHashMap = data.get(petInfo.pid);
                        if (behaviorConfigHashMap != null) {
                            Collection<List<BehaviorConfig>> behaviorConfigLists = behaviorConfigHashMap.values();
                            for (List<BehaviorConfig> behaviorConfigs : behaviorConfigLists) {
                                if (behaviorConfigs != null) {
                                    for (BehaviorConfig config : behaviorConfigs) {
                                        if (config.getBehaviorName().equals(cpBehaviorName)) {
                                            return config;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                BehaviorConfig behaviorConfig = null;
                // When both the sp and spt names are set, the spt lookup runs second and
                // overwrites the sp result.
                if (!TextUtils.isEmpty(spBehaviorName)) {
                    mIsFirstBehavior = false;
                    behaviorConfig = getPairsOfBehavior(spBehaviorName);
                }
                if (!TextUtils.isEmpty(sptBebaviorName)) {
                    mIsFirstBehavior = false;
                    behaviorConfig = PetShowEditRepository.getInstance().getBehavior(sid, sptBebaviorName);
                }
                // Neither named behavior was found, so an opening behavior is generated for the
                // current border.
                if (behaviorConfig == null) {
                    behaviorConfig = mRandomBehaviorBuilder.generateFirstBehavior("generat-" + mIndex++, nowBorder);
                }
                if (behaviorConfig != null) {
                    return behaviorConfig;
                }
            }
            // A pending message outranks the pack. Its start border, end border and first action's
            // border are all forced to nowBorder, so it begins and ends where the pet already is.
            BehaviorConfig messageBehavior = MessageRepository.getInstance().get(petInfo.pid, petInfo.petName, mPageType);
            if (messageBehavior != null) {
                messageBehavior.setStartBorderType(nowBorder);
                messageBehavior.setEndBorderType(nowBorder);
                List<Action> actions = messageBehavior.getActions();
                if (actions.size() > 0) {
                    actions.get(0).setBorderType(nowBorder);
                }
                return messageBehavior;
            }


            // nextInt(8) yields 0 to 7, so execGeneraBehavior is true in one case out of eight; cp
            // priority skips this shortcut entirely.
            if (!mCpBehaviorPriority) {
                if (execGeneraBehavior()) {
                    return generaBehavior(nowBorder);
                }
            }

            // The sp/cp check runs before the pack lookup, so the lookup's side effects (script
            // notifications, and cp notifications from canUse) do not happen while an sp or cp
            // interaction is running.
            if (mPetFloatManagerNew.isRunningSpOrCp()) {
                return generaBehavior(nowBorder);
            }
            // A pack pick goes through checkSpBehavior, which may swap it for a random behavior.
            BehaviorConfig behaviorConfig = getBehaviorConfigInPack(nowBorder);

            if (behaviorConfig != null) {
                return checkSpBehavior(behaviorConfig, nowBorder);
            } else {
                LogUtils.i(TAG, "他妈的，跑下来了。构造随机的数据的behavior。nowBorder:" + nowBorder);
                return generaBehavior(nowBorder);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            mIsFirstBehavior = false;
        }
        return null;
    }

    @Nullable
    private BehaviorConfig getBehaviorConfigInPack(final BorderType nowBorder) {
        // A missing or empty list for this border returns null, and the caller then generates a
        // random behavior; script pairs are only considered when the list has entries.
        List<BehaviorConfig> behaviorConfigs = mHostPet.getBehaviorPack().getBehaviorMaps().get(nowBorder);
        if (null != behaviorConfigs && behaviorConfigs.size() > 0) {
            // A ready script pair outranks every ordinary pack entry.
            BehaviorConfig sptBehaviorConfig = getSptBehaviorConfig();
            if (sptBehaviorConfig != null) {
                return sptBehaviorConfig;
            }

            if (mCpBehaviorPriority) {
                // With cp priority, cp entries are drawn first and common entries are the
                // fallback; if extraction returns null, the whole list is drawn from instead.
                ExtractBehaviorConfig extractBehaviorConfig = ExtractBehaviorConfig.extractBehaviors(behaviorConfigs);
                if (extractBehaviorConfig != null) {
                    BehaviorConfig behaviorConfig = getConfigInList(extractBehaviorConfig.getCps());
                    if (behaviorConfig != null) {
                        return behaviorConfig;
                    }
                    return getConfigInList(extractBehaviorConfig.getCommons());
                }
            }

            return getConfigInList(behaviorConfigs);
        }
        return null;
    }

    @Nullable
    private BehaviorConfig getConfigInList(List<BehaviorConfig> behaviorConfigs) {
        if (behaviorConfigs != null && behaviorConfigs.size() > 0) {
            // A non-cp draw returns at once, and a cp draw returns only if canUse passes. While
            // the list holds any non-cp entry, the inner loop repeats until a draw succeeds. If
            // every entry is cp, the inner loop runs once per outer pass. Example: for [cpA, cpB]
            // with neither usable, there are 30 draws and then null.
            for (int i = 30; i > 0; i--) {
                //列表中有非 cp 行为时一直随机到能用的行为为止
                do {
                    BehaviorConfig behaviorConfig = behaviorConfigs.get(mRandom.nextInt(behaviorConfigs.size()));

                    if (!behaviorConfig.isCpBehavior()) {
                        return behaviorConfig;
                    }
                    if (canUse(behaviorConfig)) {
                        return behaviorConfig;
                    }
                } while (!isAllCpBehaviors(behaviorConfigs));
            }
        }
        return null;
    }

    @Nullable
    private BehaviorConfig checkSpBehavior(BehaviorConfig behaviorConfig, BorderType nowBorder) {
        // Only behaviors flagged needPlaySp are changed here; any other behavior is returned
        // unchanged.
        if (behaviorConfig.needPlaySp()) {
            String behaviorName = behaviorConfig.getBehaviorName();
            // A false result means this sp behavior is still cooling down, keyed by "sp" and its
            // name.
            if (!PetCoolDown.getInstance().multiCoolDown("sp", behaviorName, PetCoolDown.TWO_MIN, PetCoolDown.THREE_MIN)) {
                LogUtils.i(TAG, petInfo.petName + "：" + behaviorName + "冷却中");
                //冷却中 随机一个行为
                return generaBehavior(nowBorder);
            }
            // The partner is looked up among the pack's no-self sp behaviors. When found, its name
            // and sp type are broadcast with this pet's pid, name and uuid before the own behavior
            // is returned.
            BehaviorConfig sendSeparationBehavior = getPairsOfBehavior(behaviorName);
            if (sendSeparationBehavior != null) {
                String sptBehaviorName = sendSeparationBehavior.getBehaviorName();
                LogUtils.i(TAG, petInfo.petName + "：需要执行分身剧本" + sptBehaviorName);
                BehaviorInformer.sendRunSeparationBehavior(petInfo.pid, petInfo.petName, sptBehaviorName, petInfo.uuid, sendSeparationBehavior.getSpType());
            } else {
                LogUtils.i(TAG, petInfo.petName + "：" + behaviorName + "不存在对应的分身互动脚本");
                return generaBehavior(nowBorder);
            }
            // The partner has already been notified at this point, yet an own behavior with no
            // actions is replaced by a random one.
            if (behaviorConfig.getActions().size() == 0) {
                //行为为空的情况 随机一个行为
                behaviorConfig = generaBehavior(nowBorder);
            } else {
                return behaviorConfig;
            }
        }
        return behaviorConfig;
    }

    private BehaviorConfig getSptBehaviorConfig() {
        BehaviorConfig behaviorConfig = null;
        // Script data is looked up by pid but ignored when notUseSpBehavior is set.
        PetScriptBehaviorRepository.SptOneData data = scriptRepository.getData(petInfo.pid);
        if (!notUseSpBehavior && data != null) {
            List<BehaviorConfig> behaviorConfigs = data.behaviorConfigs;
            if (null != behaviorConfigs && !behaviorConfigs.isEmpty()) {
                int scriptBehaviorSize = behaviorConfigs.size();
                // A single script entry is used directly, subject only to the "script" cool-down.
                if (scriptBehaviorSize == 1) {
                    behaviorConfig = behaviorConfigs.get(0);
                    if (null != behaviorConfig) {
                        if (!PetCoolDown.getInstance().multiCoolDown("script", behaviorConfig.getBehaviorName(), PetCoolDown.TWO_MIN, PetCoolDown.THREE_MIN)) {
                            behaviorConfig = null;
                        }
                    }
                } else {
                    // Entries hosted by this pet become the candidate, and the last one wins.
                    // Entries with host pid 0, or whose host's resources are present, are skipped.
                    // An entry whose host resources are missing clears the candidate and stops the
                    // scan.
                    for (int i = 0; i < scriptBehaviorSize; i++) {
                        BehaviorConfig curBehaviorConfig = behaviorConfigs.get(i);
                        if (curBehaviorConfig.getHostPid() != petInfo.pid) {
                            long hostPid = curBehaviorConfig.getHostPid();
                            if (hostPid == petInfo.pid || hostPid == 0) {
                                continue;
                            }
                            if (ResChecker.getInstance().checkPetRes(curBehaviorConfig.getHostPetName(), curBehaviorConfig.getHostPid())) {
                                continue;
                            } else {
                                //证明有需要下载资源的行为 动作不互动
                                behaviorConfig = null;
                                break;
                            }
                        } else {
                            behaviorConfig = curBehaviorConfig;
                        }
                    }

                    if (behaviorConfig != null) {
                        if (!PetCoolDown.getInstance().multiCoolDown("script", behaviorConfig.getBehaviorName(), PetCoolDown.TWO_MIN, PetCoolDown.THREE_MIN)) {
                            behaviorConfig = null;
                        }
                    }
                    if (null != behaviorConfig) {
                        //需要发送行为
                        int spPetIndex = behaviorConfigs.indexOf(behaviorConfig);
                        BehaviorConfig spBehaviorConfig = behaviorConfigs.get(spPetIndex == 0 ? 1 : 0);
                        // Returning null here lets getBehaviorConfigInPack carry on with an
                        // ordinary draw.
                        if (spBehaviorConfig == null) {
                            return null;
                        }
                        boolean isOther = false;
                        if (spBehaviorConfig.getHostPid() != petInfo.pid) {
                            isOther = true;
                            if (!ResChecker.getInstance().checkPetRes(spBehaviorConfig.getHostPetName(), spBehaviorConfig.getHostPid())) {
                                return null;
                            }
                        }
                        if (isOther) {
                            // The partner host is told to run its half of script data.sid, and the
                            // whole script is recorded under that sid in PetShowEditRepository.
                            BehaviorInformer.sendExecSptBehavior(spBehaviorConfig.getHostPetName(), petInfo.uuid, data.sid, spBehaviorConfig.getBehaviorName());
                            PetShowEditRepository.getInstance().addBehavior(data.sid, data.behaviorConfigs);
                        } else {
                            //是自己
                            BehaviorInformer.sendExecSptBehavior(spBehaviorConfig.getHostPetName(), petInfo.uuid, data.sid, spBehaviorConfig.getBehaviorName());
                            PetShowEditRepository.getInstance().addBehavior(data.sid, data.behaviorConfigs);
                        }
                    }
                }
            }
        }
        return behaviorConfig;

    }

    /**
     * Returns true for an empty list, though getConfigInList only calls it with a non-empty one.
     */
    private boolean isAllCpBehaviors(List<BehaviorConfig> behaviorConfigs) {
        for (int i = 0, size = behaviorConfigs.size(); i < size; i++) {
            BehaviorConfig behaviorConfig = behaviorConfigs.get(i);
            if (!behaviorConfig.isCpBehavior()) {
                return false;
            }
        }
        return true;
    }


    public void setPageType(@PageType int pageType) {
        mPageType = pageType;
    }

    private boolean behaviorNotCoolingDown(BehaviorConfig behaviorConfig) {
        // Cool-downs are tracked per page type, so the same behavior name can cool down separately
        // on each page.
        return CpBehaviorCoolDown.getInstance(mPageType).canExec(behaviorConfig.getBehaviorName());
    }

    @Nullable
    @Override
    public BehaviorConfig getNextBehavior(BorderType nowBorderType) {
        return getNextBehaviorWrapper(nowBorderType);
    }

    @Override
    public boolean hadBehavior(String behaviorName) {
        // True when the host pack's border map holds a behavior with this name.
        return getCpBehavior(behaviorName) != null;
    }

    @Nullable
    @Override
    public BehaviorConfig getCpBehavior(String behaviorName) {
        BehaviorPack behaviorPack = mHostPet.getBehaviorPack();
        return BehaviorPack.getBehavior(behaviorName, behaviorPack.getBehaviorMaps());
    }

    @Nullable
    @Override
    public BehaviorConfig getPairsOfBehavior(String behaviorName) {
        BehaviorPack behaviorPack = mHostPet.getBehaviorPack();
        // Searches only the pack's no-self sp behaviors for the partner of the named one.
        return BehaviorPack.getSendSeparationBehavior(behaviorName, behaviorPack.getNoSelfSpBehaviors());
    }

    public void init(HashMap<BorderType, List<BehaviorConfig>> localBehaviors) {
        mHostPet.init(localBehaviors);
    }



    private boolean canUse(BehaviorConfig behaviorConfig) {
        // The && order matters: useThisBehavior runs last because success there registers and
        // broadcasts the cp behavior. If an earlier check fails, nothing is sent.
        return !mNotUseCpBehavior && isVisible(petInfo.uuid)
                && behaviorNotCoolingDown(behaviorConfig) && useThisBehavior(behaviorConfig);
    }

    private boolean useThisBehavior(BehaviorConfig behaviorConfig) {
        String execCpBehaviorAction = getExecCpBehaviorAction();
        long attachPid = behaviorConfig.getAttachPid();
        long hostPid = behaviorConfig.getHostPid();
        // While an sp or cp interaction is running, no new cp behavior is started.
        if (!mPetFloatManagerNew.isRunningSpOrCp()) {
            // The partner's behavior of the same name is fetched from mCpPets for attachPid and
            // stamped with the page type. It is then registered as current and announced with the
            // page's action string.
            BehaviorConfig behavior = getCpBehavior(attachPid, behaviorConfig.getBehaviorName());
            if (behavior != null) {
                CpBehaviorProvider.addCurCpBehavior(attachPid, behavior);
                BehaviorInformer.sendExecCpBehaviorNotification(
                        execCpBehaviorAction, attachPid,
                        behavior.getHostPetName(), behavior.getBehaviorName(),
                        hostPid, petInfo.uuid);
                return true;
            }
        }
        return false;
    }

    @Override
    public BehaviorBuilder getRandomBehaviorBuilder() {
        return mRandomBehaviorBuilder;
    }


    private String getExecCpBehaviorAction() {
        // Page types other than flow and detail get an empty action string.
        if (mPageType == PageType.PAGE_TYPE_FLOW) {
            return "action_exec_cp_behavior";
        }
        if (mPageType == PageType.PAGE_TYPE_DETAIL_ACT) {
            return "action_exec_cp_behavior_pet_detail_act";
        }
        return "";
    }

    private boolean isVisible(String uuid) {
        // Only the flow page checks the pet view. A missing view counts as hidden, and every other
        // page type counts as visible.
        if (mPageType == PageType.PAGE_TYPE_FLOW) {
            FrameLayout petView = mPetFloatManagerNew.getPetView(uuid);
            if (petView == null) {
                return false;
            }
            return petView.getVisibility() == View.VISIBLE;
        }
        return true;
    }

    /**
     * 获取行为失败时重试，最多 99 次。
     */
    @Nullable
    private BehaviorConfig getNextBehaviorInnerRetry(BorderType nowBorder) {
        // Makes up to 99 calls and returns null if all of them fail. Only the first call can take
        // the opening path, because its finally block clears mIsFirstBehavior.
        int retryTime = 99;
        BehaviorConfig behaviorConfig = null;
        while (retryTime > 0) {
            behaviorConfig = getNextBehaviorInner(nowBorder);
            if (behaviorConfig != null) {
                break;
            } else {
                --retryTime;
                LogUtils.e("Behavior", "重试剩余次数:" + retryTime);
            }
        }
        return behaviorConfig;
    }

    @Nullable
    private BehaviorConfig getCpBehavior(long attachPid, String behaviorName) {
        return wrapBehaviorConfig(mCpPets.getCpBehavior(attachPid, behaviorName));
    }

    private boolean execGeneraBehavior() {
        //八分之一的概率直接随机生成行为
        return mRandom.nextInt(8) == 2;
    }

    @Nullable
    private BehaviorConfig generaBehavior(BorderType nowBorder) {
        BehaviorConfig behaviorConfig;
        // The opening variant is used only while the first getNextBehaviorInner call is still
        // running.
        if (mIsFirstBehavior) {
            behaviorConfig = mRandomBehaviorBuilder.generateFirstBehavior("generat-" + mIndex++, nowBorder);
        } else {
            behaviorConfig = mRandomBehaviorBuilder.generateBehavior("generat-" + mIndex++, nowBorder);
        }
        return behaviorConfig;
    }

    @Nullable
    private BehaviorConfig wrapBehaviorConfig(BehaviorConfig behaviorConfig) {
        if (behaviorConfig == null) {
            return null;
        }
        // Sets the page type on the passed object itself and returns that same object.
        behaviorConfig.setPageType(mPageType);
        return behaviorConfig;
    }

    @Nullable
    private BehaviorConfig getSpBehavior(BorderType nowBorder, String sptBebaviorName) {
        // Returns the first entry in this border's list whose name equals the given name, or null
        // when the list is missing, empty or has no match.
        List<BehaviorConfig> behaviorConfigs = mHostPet.getBehaviorPack().getBehaviorMaps().get(nowBorder);
        if (null != behaviorConfigs && behaviorConfigs.size() > 0) {
            for (BehaviorConfig behaviorConfig : behaviorConfigs) {
                if (behaviorConfig.getBehaviorName().equals(sptBebaviorName)) {
                    return behaviorConfig;
                }
            }
        }
        return null;
    }

    @Override
    public void setCpBehaviorName(String cpBehaviorName) {
        this.cpBehaviorName = cpBehaviorName;
    }

    public void setCpBehaviorPriority(boolean cpBehaviorPriority) {
        // Read by getNextBehaviorInner and getBehaviorConfigInPack on later calls.
        mCpBehaviorPriority = cpBehaviorPriority;
    }

    @Nullable
    private BehaviorConfig getNextBehaviorWrapper(BorderType nowBorder) {
        // Every result, including a null from the retries, passes through wrapBehaviorConfig,
        // which leaves null unchanged.
        return wrapBehaviorConfig(getNextBehaviorInnerRetry(nowBorder));
    }
}

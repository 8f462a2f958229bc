/*
 * Holds the host pet's behavior set in one BehaviorPack and keeps it updated from the server. init
 * first fills the pack from a locally stored map, sorting special behaviors by whether they belong
 * to this pet, then always asks ServerBehaviorLoader for fresh data. When the loader succeeds, the
 * listener adds the downloaded behaviors and lines to the same pack and, unless disabled, hands
 * them to the CP pet processor. getLines serves the pack's lines to any reader of this object as
 * an ILinesProvider.
 */
package com.allarel.couplepets.manager;

import android.content.Context;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorPack;
import com.allarel.couplepets.widget.pet.animation.listener.ILoadServerBehaviorListener;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petinterface.ILinesProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宿主宠物行为处理器
 */
public class HostPetBehaviorProcessor implements ILinesProvider {
    public final static String TAG = "HostPetBehaviorProcessor";
    public final BehaviorPack mBehaviorPack;
    public ServerBehaviorLoader mBehaviorLoader;
    /**
     * The pet description passed to the loader each time init triggers a fetch.
     */
    public ServerBehaviorLoader.PetInfo mPetInfo;
    public final boolean notUseSpBehavior;
    public boolean mNotUseCpBehavior;
    public CpPetBehaviorProcessor mCpPetBehaviorProcessor;



    public HostPetBehaviorProcessor(Context context, ServerBehaviorLoader.PetInfo petInfo, CpPetBehaviorProcessor cpPetBehaviorProcessor, boolean notUseCpBehavior, boolean notUseSpBehavior ) {
        mPetInfo = petInfo;
        // mListener is a field initializer, so it has already run and is non-null when the
        // constructor body passes it to the loader.
        mBehaviorLoader = new ServerBehaviorLoader(context, mListener);
        mBehaviorPack = new BehaviorPack();
        mCpPetBehaviorProcessor = cpPetBehaviorProcessor;
        mNotUseCpBehavior = notUseCpBehavior;
        this.notUseSpBehavior = notUseSpBehavior;
    }

    public ILoadServerBehaviorListener mListener = new ILoadServerBehaviorListener() {
        @Override
        public void onLoadSuccess(long pid, String petName, HashMap<BorderType, List<BehaviorConfig>> behaviorMaps, List<String> lines) {
            LogUtils.i(TAG, "onLoadSuccess, tName:" + Thread.currentThread().getName());
            // Server data is merged into the pack that init filled: behaviors are added rather
            // than replaced, while pid, pet name and lines are overwritten.
            BehaviorPack behaviorPack = getBehaviorPack();
            behaviorPack.setPid(pid);
            behaviorPack.setPetName(petName);
            behaviorPack.addBehaviors(behaviorMaps);
            behaviorPack.setLines(lines);
            // The CP processor receives the raw server map, not the spType and isSelf filtered map
            // that init stores.
            dealWithCpPet(petName, behaviorMaps);
        }

        @Override
        public void onLoadFail(long pid, int code, String desc) {
            // A failed load only logs, so the pack keeps whatever init stored.
            LogUtils.i(TAG, "onLoadFail, code:" + code + ", msg:" + desc);
        }
    };

    private void dealWithCpPet(String petName, HashMap<BorderType, List<BehaviorConfig>> behaviorMaps) {
        LogUtils.i(TAG, "dealWithCpPet, mNotUseCpBehavior:" + mNotUseCpBehavior);
        // When this flag is set, mCpPetBehaviorProcessor is never dereferenced.
        if (mNotUseCpBehavior) {
            return;
        }
        mCpPetBehaviorProcessor.init(petName, behaviorMaps);

    }

    private void fetchBehavior() {
        mBehaviorLoader.fetchBehavior(mPetInfo);
    }

    /**
     * 初始化，下载好的主动行为转化成HashMap。
     * 特殊行为中非自身的行为单独存放。
     */
    public void init(HashMap<BorderType, List<BehaviorConfig>> bahHashMap) {
        // The server fetch at the end runs even when the argument is null; in that case the pack
        // keeps its previous maps.
        if (null != bahHashMap) {
            // Per border type, the kept entries are every config with spType 0 and special configs
            // with isSelf true. Special configs for other pets go into one list shared across all
            // border types. Example: [A spType 0, B spType 2 self, C spType 2 not self] keeps A
            // and B under that key and puts C in the shared list.
            HashMap<BorderType, List<BehaviorConfig>> behaviorMaps = new HashMap<>();
            List<BehaviorConfig> noSelfSpBehaviors = new ArrayList<>();
            if (bahHashMap != null && bahHashMap.size() > 0) {
                for (Map.Entry<BorderType, List<BehaviorConfig>> entryOfMap : bahHashMap.entrySet()) {
                    List<BehaviorConfig> list = entryOfMap.getValue();
                    List<BehaviorConfig> tmpList = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        BehaviorConfig config = list.get(j);
                        // With special behaviors disabled, only spType 0 entries survive and the
                        // shared list ends up empty, so the example above keeps just A.
                        if (notUseSpBehavior) {
                            if (config.spType == 0) {
                                tmpList.add(config);
                            }
                            noSelfSpBehaviors = new ArrayList<>();
                            continue;
                        }
                        if (config.spType == 0) {
                            tmpList.add(config);
                            continue;
                        }
                        if (config.isSelf) {
                            tmpList.add(config);
                        } else {
                            noSelfSpBehaviors.add(config);
                        }

                    }
                    behaviorMaps.put(entryOfMap.getKey(), tmpList);
                }
            }
            // Replaces the pack's maps and shared list as a whole; entries stored earlier by init
            // are not merged.
            mBehaviorPack.setBehaviorMaps(behaviorMaps);
            mBehaviorPack.setNoSelfSpBehaviors(noSelfSpBehaviors);
        }
        //请求新的行为资源
        fetchBehavior();
    }

    /**
     * Adds one config straight to the pack, without the spType and isSelf filtering that init
     * applies.
     */
    public void addBehaviour(BorderType borderType, BehaviorConfig behaviorConfig) {
        mBehaviorPack.addBehaviour(borderType, behaviorConfig);
    }

    public BehaviorPack getBehaviorPack() {
        return mBehaviorPack;
    }

    @Override
    public List<String> getLines() {
        return mBehaviorPack.getLines();
    }
}

/*
 * Collects the non-zero partner pet ids named by behavior configs and passes them, with a
 * directory, to a ResourceChecker built around a ServerBehaviorLoader. That loader is given
 * mLoadServerBehaviorListener, whose success callback is the only code here that fills the cache,
 * storing each non-empty result as a BehaviorPack keyed by pid. getCpBehavior and getLine read
 * only that cache, so they return null for a pid until a successful load for it has been stored.
 */
package com.allarel.couplepets.manager;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorPack;
import com.allarel.couplepets.widget.pet.animation.listener.ILoadServerBehaviorListener;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CpPetBehaviorProcessor {

    public static final String TAG = CpPetBehaviorProcessor.class.getSimpleName();

    /**
     * Built once in the constructor; within this class only init calls into it.
     */
    public final ResourceChecker mCpResourceChecker;
    /**
     * Field initializers run in textual order before the constructor body, so this listener and
     * the cache map below both exist before the loader that receives the listener is created.
     */
    public ILoadServerBehaviorListener mLoadServerBehaviorListener = new ILoadServerBehaviorListener() {
        @Override
        public void onLoadSuccess(long pid, String petName, HashMap<BorderType, List<BehaviorConfig>> behaviorHashMap, List<String> lines) {
            LogUtils.i(TAG, "onLoadSuccess, pid:" + pid + ", petName:" + petName);
            // A null or empty result stores nothing, so any pack already cached for this pid stays
            // as it was.
            if (behaviorHashMap == null || behaviorHashMap.size() <= 0) {
                LogUtils.i(TAG, "onLoadSuccess, pid:" + pid + ", petName:" + petName + ", behaviorHashMap is null or empty.");
            } else {
                BehaviorPack behaviorPack = new BehaviorPack();
                behaviorPack.setPid(pid);
                behaviorPack.setPetName(petName);
                behaviorPack.setBehaviorMaps(behaviorHashMap);
                behaviorPack.setLines(lines);
                // A later success for the same pid replaces the earlier pack, because HashMap.put
                // overwrites the entry.
                mCpsBehaviorHashMap.put(pid, behaviorPack);
            }
        }

        @Override
        public void onLoadFail(long pid, int errorCode, String msg) {
            LogUtils.i(TAG, "onFailure, pid:" + pid + ", code:" + errorCode + ", msg:" + msg);
        }
    };
    /**
     * Maps pet id to its loaded pack; read by getCpBehavior and getLine and written only by
     * onLoadSuccess.
     */
    public final HashMap<Long, BehaviorPack> mCpsBehaviorHashMap = new HashMap<>();

    /**
     * Both fields above are set by now, so the loader never receives a null listener.
     */
    public CpPetBehaviorProcessor() {
        final Application application = ContextProvider.get().getApplication();
        final ServerBehaviorLoader loader = new ServerBehaviorLoader(application, mLoadServerBehaviorListener);
        mCpResourceChecker = new ResourceChecker(loader);
    }

    /**
     * Gathers distinct non-zero attach pids from every list. Example: lists [5, 0] and [5, 7] give
     * {5, 7}. A null or empty map yields null, but a map whose attach pids are all zero yields an
     * empty set.
     */
    private Set<Long> getCpPets(HashMap<BorderType, List<BehaviorConfig>> behaviorHashMap) {
        if (behaviorHashMap == null || behaviorHashMap.size() <= 0) return null;
        Set<Long> cps = new HashSet<>();
        for (List<BehaviorConfig> behaviors : behaviorHashMap.values()) {
            if (behaviors == null || behaviors.size() <= 0) {
                continue;
            }
            int size = behaviors.size();
            for (int i = 0; i < size; i++) {
                final long attachPet = behaviors.get(i).getAttachPid();
                if (attachPet != 0) {
                    cps.add(attachPet);
                }
            }
        }
        return cps;
    }

    @Nullable
    public BehaviorConfig getCpBehavior(long attachPid, String behaviorActName) {
        final BehaviorPack behavior = mCpsBehaviorHashMap.get(attachPid);
        if (behavior == null || TextUtils.isEmpty(behaviorActName)) {
            return null;
        }
        return BehaviorPack.getBehavior(behaviorActName, behavior.getBehaviorMaps());
    }

    @Nullable
    public String getLine(long attachPid, int lineIndex) {
        final BehaviorPack behavior = mCpsBehaviorHashMap.get(attachPid);
        if (behavior == null || lineIndex < 0) {
            return null;
        }
        final List<String> lines = behavior.getLines();
        final int linesSize = lines.size();
        if (linesSize <= 0 || lineIndex > linesSize - 1) {
            return null;
        }
        return lines.get(lineIndex);
    }

    /**
     * Starts the resource check. Lookups stay null until the loader reports a success to the
     * listener. A null or empty behaviorHashMap passes null as the pet set.
     */
    public void init(String cpPetsDir, HashMap<BorderType, List<BehaviorConfig>> behaviorHashMap) {
        final Set<Long> cps = getCpPets(behaviorHashMap);
        final String cpsDirPath = cpPetsDir;
        mCpResourceChecker.startCheck(cpsDirPath, cps);
    }

}

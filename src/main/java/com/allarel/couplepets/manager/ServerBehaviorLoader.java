/*
 * Turns a pet's server behavior script into BehaviorConfig lists grouped by border type and
 * reports them through ILoadServerBehaviorListener. fetchBehavior sends a Retrofit request for the
 * pid, and processResponse first asks CPBehaviorRepository to fetch every distinct cpPid found in
 * the response. dealBehavior then parses the pet's local atom data from petPath. convertBehavior
 * and inflateAction resolve each action ref against that data, picking one variant at random.
 * PetInfo carries the pid, names and path through this chain.
 */
package com.allarel.couplepets.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BehaviorScriptRequest;
import com.allarel.couplepets.model.ActionRefResponse;
import com.allarel.couplepets.model.BehaviorResponse;
import com.allarel.couplepets.model.BehaviorScriptResponse;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.listener.ILoadServerBehaviorListener;
import com.allarel.couplepets.widget.pet.animation.parser.ActionInflater;
import com.allarel.couplepets.widget.pet.animation.parser.ActionInflaterUtils;
import com.allarel.couplepets.widget.pet.animation.parser.AtomDataParser;
import com.allarel.couplepets.widget.pet.animation.parser.LocalBehaviorParser;
import com.allarel.couplepets.widget.pet.animation.parser.PoseRelatedToBorderActionTreatment;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Retrofit;

public class ServerBehaviorLoader {

    public static final String TAG = ServerBehaviorLoader.class.getSimpleName();

    public final Retrofit mRetrofit;

    public ILoadServerBehaviorListener mListener;

    public Context mContext;

    public ServerBehaviorLoader(Context context, ILoadServerBehaviorListener listener) {
        mContext = context;
        mListener = listener;
        // The Retrofit instance comes from the shared RetrofitClient singleton and is reused for
        // every request this loader makes.
        mRetrofit = RetrofitClient.getInstance().getRetrofit();

    }

    public void fetchBehavior(@NonNull final PetInfo petInfo) {
        LogUtils.i(TAG, "fetchBehavior, petInfo:" + petInfo);

        // An empty path or a pid of 0 is only logged; the listener gets neither a success nor a
        // failure call for it.
        if (TextUtils.isEmpty(petInfo.petPath) || petInfo.pid == 0) {
            LogUtils.e(TAG, "fetchBehavior, IllegalArgument");
            return;
        }

        BehaviorScriptRequest request = new BehaviorScriptRequest();
        request.pid = petInfo.pid;
        ApiInterface vipInterface = mRetrofit.create(ApiInterface.class);
        vipInterface.getBehavior(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<BehaviorScriptResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.i(TAG, "onFailure,  code:" + code + ", msg:" + msg);
                        // The server's code and message go to the listener unchanged, with the pid
                        // so the caller can tell which pet failed.
                        mListener.onLoadFail(petInfo.pid, code, msg);
                    }

                    @Override
                    public void onSuccess(BehaviorScriptResponse behaviorResponse) {
                        LogUtils.i(TAG, "onSuccess, behaviorResponse:" + behaviorResponse);
                        processResponse(petInfo, behaviorResponse);
                    }
                });
    }

    private void processResponse(PetInfo petInfo, BehaviorScriptResponse behaviorResponse) {
        // A null body is reported as failure code -100 with "data is null". Otherwise the co-pet
        // prefetch runs before the configs are built, and the listener gets a copy of the lines
        // list.
        if (behaviorResponse == null) {
            mListener.onLoadFail(petInfo.pid, -100, "data is null");
        } else {
            checkExitCpBehavior(behaviorResponse, petInfo.petName);
            HashMap<BorderType, List<BehaviorConfig>> localMap = dealBehavior(petInfo, behaviorResponse);

            ArrayList<String> lines = new ArrayList<>(behaviorResponse.getLinesList());

            mListener.onLoadSuccess(petInfo.pid, petInfo.petName, localMap, lines);
        }
    }

    //查看是否存在子行为，如果存在，就提前拉过来
    private void checkExitCpBehavior(BehaviorScriptResponse behaviorResponse, String petName) {
        List<BehaviorResponse> behaviorList = behaviorResponse.getBehaviorList();
        if (behaviorList == null) {
            return;
        }
        // The set removes repeats, so a cpPid used by several behaviors is fetched once per
        // response; ids of 0 or less are skipped.
        Set<Long> cpPidSet = new ArraySet<>();
        int behaviorCount = behaviorList.size();
        for (int i = 0; i < behaviorCount; i++) {
            BehaviorResponse response = behaviorList.get(i);
            if (response.getCpPid() > 0) {
                cpPidSet.add(response.getCpPid());
            }
        }

        Iterator<Long> iterator = cpPidSet.iterator();
        while (iterator.hasNext()) {
            Long cpPid = iterator.next();
            CPBehaviorRepository.getInstance().fetchBehavior(cpPid);
        }
    }

    private HashMap<BorderType, List<BehaviorConfig>> dealBehavior(PetInfo petInfo, BehaviorScriptResponse behaviorResponse) {
        LogUtils.i(TAG, "dealBehavior, hostPetName:" + petInfo.hostPetName);
        List<BehaviorResponse> behaviorList = behaviorResponse.getBehaviorList();
        List<String> lineList = behaviorResponse.getLinesList();
        HashMap<BorderType, List<BehaviorConfig>> localMap = new HashMap<>();
        // An empty or null behavior list, or atom data that fails to parse, yields an empty map,
        // not null.
        if (behaviorList != null && behaviorList.size() > 0) {

            HashMap<String, List<ActionBaseConfig>> actionMap = AtomDataParser.parseAtomData(mContext, petInfo.petPath);
            if (actionMap == null) {
                return localMap;
            }
            int len = behaviorList.size();
            for (int i = 0; i < len; i++) {
                BehaviorResponse response = behaviorList.get(i);
                BorderType borderType = transformBorderType(response.getBorderType());
                // The list for a border type is added before conversion, so a border type whose
                // behaviors all fail to convert still maps to an empty list.
                List<BehaviorConfig> borderBehaviorList = localMap.get(borderType);
                if (borderBehaviorList == null) {
                    borderBehaviorList = new ArrayList<>();
                    localMap.put(borderType, borderBehaviorList);
                }

                // A behavior is kept only if convertBehavior returns a config, which needs at
                // least one resolved action.
                BehaviorConfig config = convertBehavior(petInfo, response, actionMap, lineList);
                if (config != null) {
                    borderBehaviorList.add(config);
                }
            }
        }
        return localMap;
    }

    private BehaviorConfig convertBehavior(PetInfo petInfo, BehaviorResponse response, HashMap<String, List<ActionBaseConfig>> actionMap, List<String> lineList) {
        BehaviorConfig behaviorConfig = new BehaviorConfig();
        behaviorConfig.setBehaviorName(response.getName());
        // The host pid comes from the response, while the attach name comes from
        // petInfo.hostPetName, which is set only when this pet is fetched as a child of a host
        // pet.
        behaviorConfig.setHostPid(response.getPid());
        behaviorConfig.setAttachPid(response.getCpPid());
        behaviorConfig.setHostPetName(petInfo.petName);
        behaviorConfig.setAttachPetName(petInfo.hostPetName);
        behaviorConfig.setBehaviorType(response.getBehaviorType());
        behaviorConfig.setPercent(response.getPercent());
        BorderType startBorderType = transformBorderType(response.getBorderType());
        BorderType endBorderType = transformBorderType(response.getEndBorderType());
        behaviorConfig.setStartBorderType(startBorderType);
        behaviorConfig.setEndBorderType(endBorderType);

        List<Action> actions = inflateAction(response.getActionRefs(), actionMap, lineList);

        if (actions != null && actions.size() > 0) {
            // PoseRelatedToBorderActionTreatment.process receives the resolved actions with the
            // same atom data; the list is checked again afterwards before the config is built.
            PoseRelatedToBorderActionTreatment.process(actions, actionMap);

            if (actions != null && actions.size() > 0) {
                behaviorConfig.setActions(actions);
                return BehaviorConfig.Builder.build(behaviorConfig);
            }
        }

        return null;
    }

    private List<Action> inflateAction(List<ActionRefResponse> refs, HashMap<String, List<ActionBaseConfig>> actionMap, List<String> lineList) {
        // A null ref list gives null, which convertBehavior treats as no actions. Refs that do not
        // resolve are dropped, so the result can be shorter than the input.
        if (refs == null) {
            return null;
        }
        List<Action> actions = new ArrayList<>();
        int len = refs.size();
        for (int i = 0; i < len; i++) {
            Action action = inflateAction(refs.get(i), actionMap, lineList);
            if (action != null) {
                actions.add(action);
            }
        }
        return actions;
    }

    private Action inflateAction(ActionRefResponse ref, HashMap<String, List<ActionBaseConfig>> actionMap, List<String> lineList) {
        String refValue = ref.getRef();
        LogUtils.d(TAG, "inflateAction, ref:" + refValue);
        List<ActionBaseConfig> actionList = actionMap.get(refValue);
        // A ref with no matching entry, or with an empty list of variants, resolves to null and is
        // skipped by the caller.
        if (actionList == null || actionList.size() <= 0) {
            LogUtils.d(TAG, "inflateAction, list is empty.");
            return null;
        }
        // One variant is chosen at random each time the script is converted; for example, with
        // three configs under a ref, nextInt(3) picks index 0, 1 or 2.
        ActionBaseConfig baseConfig = actionList.get(LocalBehaviorParser.sRandom.nextInt(actionList.size())); //随机获取config
        return ActionInflaterUtils.inflateAction(ref, baseConfig, lineList);
    }

    private BorderType transformBorderType(String localBorderType) {
        return ActionInflater.getBorderType(localBorderType);
    }

    /**
     * equals and hashCode cover all five fields, uuid included, while toString leaves out uuid and
     * prints hostPetName as otherPetName.
     */
    public static class PetInfo {
        //宠物id
        public long pid;
        public String uuid;
        //宠物名称
        public String petName;
        //宠物动画文件存放路径
        public String petPath;
        //存在子行为的话，这个标识是宿主宠物的名字
        public String hostPetName;

        @NonNull
        @Override
        public String toString() {
            return "PetInfo{" +
                    "pid=" + pid +
                    ", petName='" + petName + '\'' +
                    ", petPath='" + petPath + '\'' +
                    ", otherPetName='" + hostPetName + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PetInfo petInfo = (PetInfo) o;
            return pid == petInfo.pid && Objects.equals(petName, petInfo.petName) && Objects.equals(petPath, petInfo.petPath) && Objects.equals(uuid, petInfo.uuid) && Objects.equals(hostPetName, petInfo.hostPetName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(pid, petName, petPath, uuid, hostPetName);
        }
    }

}

/*
 * Fetches a partner pet's behavior script from the server and turns it into playable behavior
 * configs, cached per pet id in cpBehaviorData. fetchBehavior first requests pet data and records
 * the pet's name and local asset path, then requests the script. On success, processResponse
 * groups the converted behaviors by starting border type. Each action reference is resolved
 * against atomic actions parsed from the pet's local directory, with one variant picked at random,
 * and the actions are then adjusted for border pose. Results arrive asynchronously, so getData
 * shows a pet only after its fetch completes.
 */
package com.allarel.couplepets.manager;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.BaseResponse;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BehaviorScriptRequest;
import com.allarel.couplepets.apiv2.request.PetDataInfoRequest;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.ActionRefResponse;
import com.allarel.couplepets.model.BehaviorResponse;
import com.allarel.couplepets.model.BehaviorScriptResponse;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.parser.ActionInflater;
import com.allarel.couplepets.widget.pet.animation.parser.ActionInflaterUtils;
import com.allarel.couplepets.widget.pet.animation.parser.AtomDataParser;
import com.allarel.couplepets.widget.pet.animation.parser.LocalBehaviorParser;
import com.allarel.couplepets.widget.pet.animation.parser.PoseRelatedToBorderActionTreatment;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public class CPBehaviorRepository {
    public static String TAG = "CPBehaviorRepository";
    /**
     * Taken from the shared client when the singleton is built.
     */
    public Retrofit mRetrofit = RetrofitClient.getInstance().getRetrofit();

    /**
     * Maps pet id to behaviors grouped by starting border type. This class only puts into it; an
     * entry for the same pid is replaced.
     */
    public HashMap<Long, HashMap<BorderType, List<BehaviorConfig>>> cpBehaviorData = new HashMap<>();


    public static class CPBehaviorRepositoryHolder {
        /**
         * Holder idiom: built once, the first time getInstance touches the holder.
         */
        public static CPBehaviorRepository instance = new CPBehaviorRepository();
    }

    public static CPBehaviorRepository getInstance() {
        return CPBehaviorRepositoryHolder.instance;
    }

    private CPBehaviorRepository() {}

    /**
     * 处理抓取到的CP角色行为列表
     */
    private HashMap<BorderType, List<BehaviorConfig>> dealBehavior(ServerBehaviorLoader.PetInfo petInfo, BehaviorScriptResponse scriptResponse) {
        LogUtils.i(TAG, "dealBehavior, hostPetName:" + petInfo.hostPetName);
        List<String> data = scriptResponse.getLinesList();
        List<BehaviorResponse> behaviorResponseList = scriptResponse.getBehaviorList();
        HashMap<BorderType, List<BehaviorConfig>> borderTypeListHashMap = new HashMap<>();
        // An absent or empty behavior list yields an empty map, not null. Null comes back only
        // when the atomic action data cannot be parsed.
        if (behaviorResponseList != null && behaviorResponseList.size() > 0) {
            // Parsed once per script from the pet's local directory and keyed by action name; one
            // name can hold several variants.
            HashMap<String, List<ActionBaseConfig>> atomicDataMap = AtomDataParser.parseAtomData(ContextProvider.get().getApplication(), petInfo.petPath);
            if (atomicDataMap == null) {
                return null;
            }
            BehaviorResponse behaviorResponse;

            int count = behaviorResponseList.size();
            for (int i = 0; i < count; i++) {
                behaviorResponse = behaviorResponseList.get(i);
                // The bucket is created before conversion, so a border type whose behaviors all
                // fail to convert still maps to an empty list.
                final BorderType type = transformBorderType(behaviorResponse.getBorderType());
                List<BehaviorConfig> list = borderTypeListHashMap.get(type);
                if (list == null) {
                    list = new ArrayList<>();
                    borderTypeListHashMap.put(type, list);
                }
                BehaviorConfig bc = convertBehavior(petInfo, behaviorResponse, atomicDataMap, data);
                if (bc != null) {
                    list.add(bc);
                }
            }
        }
        return borderTypeListHashMap;
    }



    /**
     * 转换行为
     */
    private BehaviorConfig convertBehavior(ServerBehaviorLoader.PetInfo petInfo, BehaviorResponse response, HashMap<String, List<ActionBaseConfig>> atomicDataMap, List<String> data) {
        // Host and attach names both come from the pet info, where fetchBehavior sets petName and
        // hostPetName to the same value.
        BehaviorConfig bc = new BehaviorConfig();
        bc.setBehaviorName(response.getName());
        bc.setHostPid(response.getPid());
        bc.setAttachPid(response.getCpPid());
        bc.setHostPetName(petInfo.petName);
        bc.setAttachPetName(petInfo.hostPetName);
        bc.setBehaviorType(response.getBehaviorType());
        bc.setPercent(response.getPercent());
        //将贴边类型由String转为BorderType
        bc.setStartBorderType(transformBorderType(response.getBorderType()));
        bc.setEndBorderType(transformBorderType(response.getEndBorderType()));

        //填充动作列表
        List<Action> actionList = inflateAction(response.getActionRefs(), atomicDataMap, data);
        // A behavior with no resolvable actions returns null, and dealBehavior skips it.
        if (actionList != null && actionList.size() > 0) {
            //对动作进行贴边调整
            PoseRelatedToBorderActionTreatment.process(actionList,atomicDataMap);
        } else {
            return null;
        }
        // Checked again after the border treatment, which receives the list itself.
        if (actionList.size() <= 0) {
            return null;
        }
        bc.setActions(actionList);
        // The builder's result, not bc itself, is what gets stored.
        return BehaviorConfig.Builder.build(bc);
    }

    private BorderType transformBorderType(String borderTypeStr) {
        // The same string-to-enum mapping serves both the start and end borders.
        return ActionInflater.getBorderType(borderTypeStr);
    }

    /**
     * 填充动作列表
     */
    private List<Action> inflateAction(List<ActionRefResponse> actionRefList, HashMap<String, List<ActionBaseConfig>> atomicMap, List<String> data) {
        // A null reference list gives null, which convertBehavior treats as no actions. Unresolved
        // references are skipped: refs [a, b, c] with no atomic data for b yield two actions.
        if (actionRefList == null) {
            return null;
        }
        final int actionCount = actionRefList.size();
        List<Action> actionList = new ArrayList<>();
        Action action;
        ActionRefResponse actionRefResponse;
        for (int i = 0; i < actionCount; i++) {
            actionRefResponse = actionRefList.get(i);
            action = inflateAction(actionRefResponse, atomicMap, data);
            if (action != null) {
                actionList.add(action);
            }
        }
        return actionList;
    }

    /**
     * 填充动作，从同名原子动作中随机选取一个
     */
    private Action inflateAction(ActionRefResponse actionRefResponse, HashMap<String, List<ActionBaseConfig>> atomicMap, List<String> data) {
        String actionName = actionRefResponse.getRef();
        List<ActionBaseConfig> list = atomicMap.get(actionName);
        if (list != null && list.size() > 0) {
            // Picks among same-named variants with the shared random from LocalBehaviorParser;
            // three variants of one name give index 0, 1 or 2. The script lines are passed through
            // to the inflater.
            int index = LocalBehaviorParser.sRandom.nextInt(list.size());
            ActionBaseConfig config = list.get(index);
            return ActionInflaterUtils.inflateAction(actionRefResponse, config, data);
        } else {
            LogUtils.d(TAG, "inflateAction, list is empty.");
        }
        return null;
    }



    private void processResponse(ServerBehaviorLoader.PetInfo petInfo, BehaviorScriptResponse scriptResponse) {
        // A null response stores nothing. A null result from dealBehavior is still stored, so a
        // pid can map to null.
        if(scriptResponse == null) return;
        HashMap<BorderType, List<BehaviorConfig>> cpData = dealBehavior(petInfo, scriptResponse);
        // Keyed by the pid read back from the pet data, not by the pid passed to fetchBehavior.
        cpBehaviorData.put(petInfo.pid,cpData);
    }

    public void fetchBehavior(final long pid) {

        // Filled inside flatMap and read in onSuccess. onSuccess can only follow the script
        // request, which is issued after these fields are set.
        final ServerBehaviorLoader.PetInfo mPetInfo = new ServerBehaviorLoader.PetInfo();
        PetDataInfoRequest petDataInfoRequest = new PetDataInfoRequest();
        petDataInfoRequest.setPid(pid);
        Observable<BaseResponse<BehaviorScriptResponse>> behaviorObservable = mRetrofit.create(ApiInterface.class).getPetData(petDataInfoRequest).flatMap(petDataBaseResponse -> {
            BehaviorScriptRequest behaviorScriptRequest = new BehaviorScriptRequest();
            LogUtils.e(TAG, "loading pet data pid is " + pid);
            // The script request uses the requested pid, while mPetInfo takes the pid from the
            // response.
            behaviorScriptRequest.pid = pid;
            // Only code 0 with at least one pet leads to the script request. Every other outcome
            // returns Observable.error with a message, and the script is not requested.
            if (petDataBaseResponse.getCode() == 0) {
                List<PetBean> petBeans = petDataBaseResponse.getData().pets;
                if (petBeans != null && !petBeans.isEmpty()) {
                    // Only the first pet in the list is used.
                    PetBean petBean = petBeans.get(0);
                    mPetInfo.pid = petBean.pid;
                    mPetInfo.hostPetName = mPetInfo.petName = petBean.petName;
                    // Per-pet asset directory: the PET dir path, a slash, then the pid. The atomic
                    // action data is later parsed from here.
                    mPetInfo.petPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + petBean.pid;

                    return mRetrofit.create(ApiInterface.class).getBehavior(behaviorScriptRequest);
                }
                return Observable.error(new Throwable("获取宠物信息为空"));
            }
            return Observable.error(new Throwable("获取宠物信息失败"));
        });

        // fetchBehavior returns at once. The cache is updated later from onSuccess, and onFailure
        // leaves it unchanged.
        behaviorObservable.compose(RxTransformerHelper.observableIOOnly()).subscribe(new BaseIoObserver<BehaviorScriptResponse>() {

            @Override
            public void onSuccess(BehaviorScriptResponse response) {
                processResponse(mPetInfo, response);
            }

            @Override
            public void onFailure(int code, String msg) {
                //数据拉取失败
            }
        });
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect the cache.
     */
    public HashMap<Long, HashMap<BorderType, List<BehaviorConfig>>> getData() {
        return cpBehaviorData;
    }
}

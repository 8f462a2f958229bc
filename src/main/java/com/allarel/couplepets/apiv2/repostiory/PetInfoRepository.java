/*
 * Singleton that holds one Retrofit-built ApiInterface client and uses it for two pet lookups.
 * initDefaultPetData fetches pet data for two fixed pids and merges the calls through flatMap, so
 * responses are not tied to array order. It collects them with toList and appends each non-null
 * payload's pets into the shared defaultPetData list, which getDefaultPetData hands out directly.
 * getMinePetData builds a PetPageRequest for one user and returns the queryAllPets observable,
 * with RxTransformerHelper's IO-to-main transformer applied, for the caller to subscribe to. The
 * default list stays empty until initDefaultPetData's subscription has run.
 */
package com.allarel.couplepets.apiv2.repostiory;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.netbase.BaseResponse;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetDataInfoRequest;
import com.allarel.couplepets.apiv2.request.PetPageRequest;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.PetMineData;
import com.allarel.couplepets.utils.LogUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class PetInfoRepository {

    public String TAG = "PetInfoRepository";

    /**
     * Holder idiom: the instance is created when PetInfoRepositoryHolder is first initialized, and
     * JVM class initialization runs that only once.
     */
    public static PetInfoRepository getInstance() {
        return PetInfoRepositoryHolder.instance;
    }

    public static class PetInfoRepositoryHolder {
        public static PetInfoRepository instance = new PetInfoRepository();
    }

    private PetInfoRepository() {

    }

    public List<PetBean> defaultPetData = new ArrayList<>();

    /**
     * Built during construction, so RetrofitClient must be usable before getInstance is first
     * called.
     */
    public ApiInterface client = RetrofitClient.getInstance().getRetrofit().create(ApiInterface.class);

    /**
     * Returns the live list, not a copy, so callers see later additions and can modify it.
     */
    public List<PetBean> getDefaultPetData() {
        return defaultPetData;
    }

    public void initDefaultPetData() {
        // Nothing clears defaultPetData beforehand, so each call appends again. If either request
        // fails, toList emits no list, the error handler only logs, and the list is left
        // unchanged.
        Observable.fromArray(new Long[]{576321958930153472L, 576321963795546112L})
                .flatMap(pid -> {
                    PetDataInfoRequest petDataInfoRequest = new PetDataInfoRequest();
                    petDataInfoRequest.setPid(pid);
                    return client.getPetData(petDataInfoRequest);
                }).toList()
                .subscribe(list -> {
                    for (BaseResponse<PetData> item : list) {
                        PetData petData = item.getData();
                        // A response with null data is skipped, and pets from the other responses
                        // are still appended.
                        if (petData != null) {
                            defaultPetData.addAll(petData.pets);
                        }
                        LogUtils.i(TAG, "加载默认宠物信息成功: " + JSON.toJSONString(defaultPetData));
                    }
                }, throwable -> LogUtils.e(TAG, throwable.getMessage()));

    }


    /**
     * Sends the given uid as ouid, with pid fixed at 0 and isScript at 1.
     */
    public Observable<BaseResponse<PetMineData>> getMinePetData(Long uid) {
        PetPageRequest request = new PetPageRequest();
        request.ouid = uid;
        request.pid = 0L;
        request.isScript = 1;
        return client.queryAllPets(request)
                .map(response -> {
                    PetMineData pets = response.getData();
                    if (pets != null) {
                        response.getData().pets = pets.pets;
                    }
                    return response;
                }).compose(RxTransformerHelper.observableIO2Main());
    }
}

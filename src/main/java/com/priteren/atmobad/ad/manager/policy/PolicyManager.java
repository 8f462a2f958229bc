/*
 * Picks an ad position for an ad function id by walking the server-sent per-platform policies in
 * list order. The singleton keeps two concurrent caches, policies by function id and positions by
 * app/function/platform key. init fills both caches from one Retrofit call and waits briefly for
 * the result. For each platform, getPositionIdByPolicy checks weight, exclusion, the daily no-fit
 * flag, exposure, cooldown and interval counters. It queues counter updates as Action objects and
 * writes them through AdPolicyStorageService only once a cached position is found for that
 * platform.
 */
package com.priteren.atmobad.ad.manager.policy;

import android.util.Log;

import androidx.annotation.MainThread;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.api.AdFuncIdRequestInterface;
import com.priteren.atmobad.ad.api.request.AdPlatformPolicyBean;
import com.priteren.atmobad.ad.api.request.AdPolicyResponse;
import com.priteren.atmobad.ad.api.request.AdPolicyV3Request;
import com.priteren.atmobad.ad.api.request.AdPolicyV3Response;
import com.priteren.atmobad.ad.api.request.AdPositionDyV2Response;
import com.priteren.atmobad.ad.api.vo.AdInfo;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.hardcode.PolicyFactors;
import com.priteren.atmobad.ad.manager.policy.ex.BlockAdException;
import com.priteren.atmobad.ad.report.TalkDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import retrofit2.Retrofit;

/**
 * 此逻辑已经废弃
 */
@Deprecated
public class PolicyManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile PolicyManager policyManager;
    public String TAG = "prisavia-ad.PolicyManager";
    public final TalkDataManager talkDataManager = TalkDataManager.getInstance();
    public final AdManager adManager = AdManager.getInstance();

    /**
     * Used as the first part of every position lookup key; setPrisaviaId replaces it, and entries
     * cached under other app ids are then not found.
     */
    public int prisaviaAppId = 1000;

    // 服务端下发的策略
    public final ConcurrentHashMap<Integer, AdPolicyResponse> adPolicyResponseLoadingCache = new ConcurrentHashMap<>();

    /**
     * Keys come from positionKey, e.g. app 1000, function 5, platform 2 gives "1000_5_2"; a later
     * entry with the same key replaces the earlier one.
     */
    public final ConcurrentHashMap<String, AdPositionDyV2Response> positionsCache = new ConcurrentHashMap<>();

    // 本地存储的策略决策因子的值
    public final AdPolicyStorageService adPolicyStorageService = new AdPolicyStorageService();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PolicyManager getInstance() {
        if (policyManager == null) {
            synchronized (PolicyManager.class) {
                if (policyManager == null) {
                    policyManager = new PolicyManager();
                }
            }
        }
        return policyManager;
    }

    /**
     * 加载广告位和策略数据，最多等待700毫秒
     */
    private void init() {
        Log.e(TAG, "init: 开始加载广告位和策略数据");
        Retrofit restRetrofit = adManager.getRetrofit();
        if (restRetrofit != null) {
            // Both onFailure and onSuccess count the latch down. A response that arrives after the
            // wait still fills the caches on the IO thread, which is why they are concurrent maps.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            restRetrofit.create(AdFuncIdRequestInterface.class)
                    .adPolicyLoadV3(new AdPolicyV3Request()).compose(RxTransformerHelper.observableIOOnly())
                    .subscribe(new BaseIoObserver<AdPolicyV3Response>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            Log.e(TAG, "init: 加载广告位和策略数据 失败了 --- >" + msg);
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onSuccess(AdPolicyV3Response data) {

                            // Each policy is stored under its adFuncId, so a repeated id keeps the
                            // last one; the list is cleared once it has been copied.
                            List<AdPolicyResponse> adPolicies = data.getAdPolicies();
                            for (AdPolicyResponse adPolicyResponse : adPolicies) {
                                adPolicyResponseLoadingCache.put(adPolicyResponse.getAdFuncId(), adPolicyResponse);
                            }
                            adPolicies.clear();

                            List<AdPositionDyV2Response> positions = data.getPositions();
                            for (AdPositionDyV2Response positionDyV2Response : positions) {
                                positionsCache.put(positionKey(
                                                positionDyV2Response.getPrisaviaAppId(),
                                                positionDyV2Response.getAdFuncId(),
                                                positionDyV2Response.getAdPlatformId()
                                        ),
                                        positionDyV2Response
                                );
                            }
                            positions.clear();

                            Log.e(TAG, "init: 加载广告位和策略数据 成功");
                            countDownLatch.countDown();
                        }
                    });

            try {
                // The boolean from await is ignored, so a timeout looks the same as success. An
                // interrupt is only printed and init then returns.
                countDownLatch.await(700, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private String positionKey(int prisaviaAppId, int adFuncId, int adPlatformId) {
        return String.format(Locale.ENGLISH, "%d_%d_%d", prisaviaAppId, adFuncId, adPlatformId);
    }

    /**
     * A null return makes the caller log a failure for this platform and move on to the next
     * policy bean.
     */
    private AdInfo requestPositionIdV3(int adFuncId, int adPlatformId) {
        String key = positionKey(prisaviaAppId, adFuncId, adPlatformId);
        AdPositionDyV2Response adPositionDyV2Response = positionsCache.get(key);
        // The key uses the current prisaviaAppId, so positions cached under another app id are not
        // found.
        if (adPositionDyV2Response != null) {
            return new AdInfo(adPositionDyV2Response.getAdPlatformId(), adPositionDyV2Response.getPositionId());
        }
        return null;
    }

    /**
     * One pending counter write. Only the field for its factor is used: nextIsolated for isolated,
     * nextBlockPointTime for cd, localExpose for expose; the others are passed as 0.
     */
    @AllArgsConstructor
    public static class Action {
        public String policyFactorsKey;
        public PolicyFactors policyFactors;
        public int nextIsolated;
        public long nextBlockPointTime;
        public int localExpose;
    }

    /**
     * 按策略获取广告功能位对应的广告位信息
     *
     * @param adFuncId 广告功能 型号id
     * @return 广告信息
     */
    @MainThread
    public synchronized AdInfo getPositionIdByPolicy(int adFuncId) throws Exception {
        // Passing the NO_PLATFORM ordinal as the excluded platform means no platform is skipped by
        // exclusion.
        return getPositionIdByPolicy(adFuncId, AdPlatform.NO_PLATFORM.ordinal());
    }

    /**
     * The flag lasts only for the current day, because the storage key embeds the date.
     */
    public synchronized void setAdNoFit(int adFuncId, int adPlatformId) {
        Log.i(TAG, String.format("setAdNoFit: 当前设备触发了广告平台：%s  广告功能位置:%s 限制， 标识今天不再请求广告",
                AdPlatform.name(adPlatformId), AdFuncId.name(adFuncId)));
        adPolicyStorageService.setNoFitAd(adFuncId, adPlatformId);
    }

    public void setPrisaviaId(int prisaviaId) {
        this.prisaviaAppId = prisaviaId;
    }

    /**
     * 按策略获取广告功能位对应的广告位信息
     *
     * @param adFuncId       广告功能 型号id
     * @param exPlatformIdId 排除的广告平台
     * @return 广告位ID
     */
    @MainThread
    public synchronized AdInfo getPositionIdByPolicy(int adFuncId, int exPlatformIdId) throws Exception {
        // A function id with no cached policy returns null without throwing; only the block flags
        // below raise an exception.
        AdPolicyResponse adPolicyResponse = adPolicyResponseLoadingCache.get(adFuncId);
        if (adPolicyResponse != null) {
            boolean adBlock = adPolicyResponse.isAdBlock();
            boolean adFuncIdBlock = adPolicyResponse.isAdFuncIdBlock();
            boolean adNoFit = adPolicyResponse.isAdNoFit();
            // If any of the three flags is set, the AdRequestBlock event is reported and
            // BlockAdException is thrown, so callers must handle it.
            if (adBlock || adFuncIdBlock || adNoFit) {
                // 总广告功能 限制||禁用 ||  模式适配 ---
                talkDataManager.onRequestEvent(AdEvent.AdRequestBlock.ordinal(), "");
                throw new BlockAdException("block --- ad");
            }

            // 当前广告功能位的 功能策略
            List<AdPlatformPolicyBean> adPolicyBeans = adPolicyResponse.getAdPolicyBeans();
            int adType = adPolicyResponse.getAdType();
            int cdTimes = adPolicyResponse.getCdTimes();
            int isolatedTimes = adPolicyResponse.getIsolatedTimes();

            // A null or empty bean list falls through to the final null return.
            if (adPolicyBeans != null && adPolicyBeans.size() != 0) {
                // 当前广告位有策略 --- 多个广告平台
                List<Action> actions = new ArrayList<>();
                // limited is the full bean count, including beans skipped for zero weight,
                // exclusion or no-fit, while eliminatedOutCount rises only on exposure rejections.
                final int limited = adPolicyBeans.size();
                int eliminatedOutCount = 0;
                for (AdPlatformPolicyBean adPlatformPolicyBean : adPolicyBeans) {
                    int weight = adPlatformPolicyBean.getWeight();
                    // 权重为0的平台视为无效
                    if (weight == 0) {
                        Log.w(TAG, String.format("注意，当前 权重==0 ， 当前平台：%s 无效 直接跳过", AdPlatform.name(adPlatformPolicyBean.getAdPlatformId())));
                        continue;
                    }

                    // 跳过被排除的平台
                    int currentPlatformId = adPlatformPolicyBean.getAdPlatformId();
                    if (exPlatformIdId != AdPlatform.NO_PLATFORM.ordinal() && exPlatformIdId == currentPlatformId) {
                        Log.e(TAG, String.format("有效的广告平台，当前逻辑是跳过当前广告平台:%s", AdPlatform.name(currentPlatformId)));
                        continue;
                    }

                    // 今天是否已标记本广告功能在该广告平台上不再请求
                    if (adPolicyStorageService.isNoFitAd(adFuncId, adPlatformPolicyBean.getAdPlatformId())) {
                        Log.w(TAG, String.format("当前用户触发广告平台限制，当前平台 %s 无效，直接跳过" +
                                        " 广告功能位类型:%s ，尝试下一个策略,如果存在的话！ ",
                                AdPlatform.name(adPlatformPolicyBean.getAdPlatformId()),
                                AdFuncId.name(adFuncId))
                        );
                        continue;
                    }
                    Log.e(TAG, "开始检查广告平台: " + AdPlatform.name(currentPlatformId) + "是否满足策略");
                    // Actions queued by an earlier platform that then failed a later check must
                    // not be committed for this one.
                    actions.clear();

                    // 检测策略

                    // 1. 曝光策略限制
                    int adPlatformLimit = adPlatformPolicyBean.getExpose();
                    // A limit of 0 means this platform has no exposure cap and adds no expose
                    // action.
                    if (adPlatformLimit != 0) {
                        // 不等于0
                        String exposeKey = adPolicyStorageService.policyExposeKey(adFuncId, currentPlatformId, PolicyFactors.expose);
                        int localExpose = adPolicyStorageService.getExpose(exposeKey);
                        // Example: limit 3 with a stored count of 3 rejects the platform; a stored
                        // count of 2 passes and queues 3 to be written on success.
                        if (localExpose >= adPlatformLimit) {
                            Log.e(TAG, String.format("曝光限制 AdPlatform:%s  adFuncId:%s  expose limit, " +
                                            "current pose: %d localExpose:%d  超过限制，尝试下一个策略,如果存在的话！",
                                    AdPlatform.name(currentPlatformId), AdFuncId.name(adFuncId),
                                    adPlatformLimit, localExpose));

                            // 拒绝当前广告平台, 直到所有平台都超过曝光限制时，重置曝光，递归一次
                            eliminatedOutCount += 1;
                            // Once every bean has been rejected for exposure, all platforms'
                            // expose counters for today are set to 0 and the lookup runs again.
                            // The synchronized lock is reentrant, so the recursive call does not
                            // block.
                            if (eliminatedOutCount == limited) {
                                // 此次广告位申请，所有广告平台策略都熔断了。
                                // 需要尝试重置策略的曝光， 重新进行一次逻辑运算
                                Log.e(TAG, "getPositionIdByPolicy: reset expose >>>>>>>>>");
                                for (AdPlatformPolicyBean policyBean : adPolicyBeans) {
                                    String realExposeKey = adPolicyStorageService.policyExposeKey(adFuncId, policyBean.getAdPlatformId(), PolicyFactors.expose);
                                    adPolicyStorageService.setExpose(realExposeKey, 0);
                                }
                                return getPositionIdByPolicy(adFuncId, exPlatformIdId);
                            }
                            continue;
                        } else {
                            // 可以增加曝光的措施, 正常曝光，action下注，如果当前广告平台申请广告位成功的话，记录当前曝光 localExpose+1
                            actions.add(new Action(exposeKey, PolicyFactors.expose, 0, 0, localExpose + 1));
                        }
                    }
                    // 2. 冷却机制限制
                    if (cdTimes != 0) {
                        // The cooldown key holds an absolute time in milliseconds and is shared
                        // across platforms of this function.
                        String cdKey = adPolicyStorageService.policyFactorsKey(adFuncId, PolicyFactors.cd);
                        long nextBlockPointTime = adPolicyStorageService.getCd(cdKey);
                        long currentTimeMillis = System.currentTimeMillis();
                        // A stored 0 means no cooldown has been recorded yet, so the platform
                        // passes.
                        if (nextBlockPointTime != 0 && currentTimeMillis < nextBlockPointTime) {
                            Log.e(TAG, String.format("冷却时间 限制 currentTimeMillis:%d nextBlockPointTime:%d ，尝试下一个策略,如果存在的话", currentTimeMillis, nextBlockPointTime));
                            continue;
                        } else {
                            // 设置冷却时间，当申请广告位成功后，记录当前 冷却值下一个点的时间
                            long newNextBlockPointTime = currentTimeMillis + cdTimes;
                            // Example: cdTimes 30000 queues now + 30000, and calls before that
                            // moment skip every platform with this function's cooldown.
                            actions.add(new Action(cdKey, PolicyFactors.cd, 0, newNextBlockPointTime, 0));
                        }
                    }

                    // 3. 间隔次数限制
                    if (isolatedTimes != 0) {
                        // 当前总广告功能位 支持 间隔机制并且 当前总广告功能位是开屏或插屏广告才走这个逻辑
                        if (adType == AdType.SplashAd.ordinal() || adType == AdType.InteractionExpressAd.ordinal()) {
                            String isolatedKey = adPolicyStorageService.policyFactorsKey(adFuncId, PolicyFactors.isolated);
                            int localIsolatedCount = adPolicyStorageService.getIsolated(isolatedKey);
                            int currentIsolatedCount = localIsolatedCount + 1;
                            // The count is stored before the comparison, so it grows once for
                            // every platform that reaches this step, even within one call and even
                            // if no position is found.
                            adPolicyStorageService.setIsolated(isolatedKey, currentIsolatedCount);
                            int nextIsolatedCount = adPolicyStorageService.getNextIsolated(isolatedKey);
                            // Example with isolatedTimes 2: next starts at 1, so count 1 passes
                            // and queues next 1 + 2 + 1 = 4. Counts 2 and 3 are skipped, count 4
                            // passes and queues 7.
                            if (currentIsolatedCount != nextIsolatedCount) {
                                Log.e(TAG, "间隔次数限制，未能获取广告平台: " + AdPlatform.name(currentPlatformId) + "广告，尝试下一个策略,如果存在的话");
                                continue;
                            } else {
                                // currentIsolatedCount == nextIsolatedCount，当申请广告成功后，设置下一个开始间隔点。
                                int newNextIsolatedCount = nextIsolatedCount + isolatedTimes + 1;
                                actions.add(new Action(isolatedKey, PolicyFactors.isolated, newNextIsolatedCount, 0, 0));
                            }
                        }
                    }

                    Log.e(TAG, String.format("当前位置 ，所有的策略都通过--- 可以尝试获取当前平台:%s 的广告", AdPlatform.name(currentPlatformId)));
                    // 请求当前平台广告信息
                    AdInfo adPosition = requestPositionIdV3(adFuncId, currentPlatformId);
                    if (adPosition != null) {
                        // Queued updates are written only after a position is found, so a platform
                        // that fails lookup leaves the expose, cd and next-interval values
                        // unchanged.
                        for (Action action : actions) {
                            String policyFactorsKey = action.policyFactorsKey;
                            PolicyFactors effectivePolicyFactorsEnum = action.policyFactors;
                            if (effectivePolicyFactorsEnum == PolicyFactors.isolated) {
                                adPolicyStorageService.setNextIsolated(policyFactorsKey, action.nextIsolated);
                            } else if (effectivePolicyFactorsEnum == PolicyFactors.expose) {
                                adPolicyStorageService.setExpose(policyFactorsKey, action.localExpose);
                            } else if (effectivePolicyFactorsEnum == PolicyFactors.cd) {
                                adPolicyStorageService.setCd(policyFactorsKey, action.nextBlockPointTime);
                            }
                        }
                        Log.e(TAG, String.format("获取广告平台:%s 广告类型:%s  广告位：%s ，当前逻辑结束，直接返回 ",
                                AdPlatform.eventName(currentPlatformId), AdType.getName(adType),
                                adPosition.getPositionId())
                        );
                        return adPosition;
                    } else {
                        Log.e(TAG, String.format("获取广告平台:%s 广告类型:%s 失败，尝试获取下一个广告平台广告 ",
                                AdPlatform.eventName(currentPlatformId), AdType.getName(adType))
                        );
                    }
                }
                // 遍历完所有的策略
                Log.e(TAG, "getPositionIdByPolicy: 遍历完毕策略----未能够获取到广告位 ，当前网络ok，策略配置又待复核 ");
            }
        }
        // Reached when there is no policy, no beans, or every platform was skipped or had no
        // cached position.
        return null;
    }
}

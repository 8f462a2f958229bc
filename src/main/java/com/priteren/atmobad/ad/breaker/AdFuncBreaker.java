/*
 * Decides, for each code, whether an ad may show, using a percent table fetched once from a
 * server. getInstance() lazily creates the singleton and runs init(), which sends an
 * AdBreakerRequest through AdManager's Retrofit client. On success, init() fills a new
 * AdBreakerBean and stores it. show() rolls 1 to 100 against the stored percent for that code.
 * Until the response arrives, or if it fails or is empty, no bean exists and every call returns
 * true.
 */
package com.priteren.atmobad.ad.breaker;

import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.api.AdFuncIdRequestInterface;
import com.priteren.atmobad.ad.api.request.AdBreakerRequest;
import com.priteren.atmobad.ad.api.request.AdBreakerResponse;
import com.priteren.atmobad.ad.api.vo.AdBreakerVo;
import com.priteren.atmobad.ad.hardcode.AdBreakPoint;

import java.util.List;
import java.util.Random;

import retrofit2.Retrofit;

public class AdFuncBreaker {

    public String TAG = "prisavia-ad.AdFuncBreaker";

    public static volatile AdFuncBreaker adFuncBreaker;

    public AdBreakerBean adBreakerBean;

    public final Random random = new Random();

    public static AdFuncBreaker getInstance() {
        if (adFuncBreaker == null) {
            synchronized (AdFuncBreaker.class) {
                if (adFuncBreaker == null) {
                    // init() runs once, only when the instance is first created and inside the
                    // lock, so a null Retrofit or a failed request is never retried for this
                    // instance.
                    adFuncBreaker = new AdFuncBreaker();
                    adFuncBreaker.init();
                }
            }
        }
        return adFuncBreaker;
    }

    private void init() {
        Retrofit retrofit = AdManager.getInstance().getRetrofit();
        // Without a Retrofit client no request is sent, adBreakerBean stays null, and show()
        // always returns true.
        if (retrofit == null) {
            return;
        }
        AdFuncIdRequestInterface adFuncIdRequestInterface = retrofit.create(AdFuncIdRequestInterface.class);
        adFuncIdRequestInterface.adFuncBreaker(new AdBreakerRequest()).compose(RxTransformerHelper.observableIOOnly())
                .subscribe(new BaseIoObserver<AdBreakerResponse>() {
                    @Override
                    public void onFailure(int code, String message) {
                        Log.e(TAG, "onFailure: " + message);
                    }

                    @Override
                    public void onSuccess(AdBreakerResponse adBreakerResponse) {
                        List<AdBreakerVo> configList = adBreakerResponse.getConfigList();
                        // A null or empty list leaves adBreakerBean unset, with the same
                        // always-show result as a failure.
                        if (configList == null) {
                            return;
                        }
                        if (configList.size() == 0) {
                            return;
                        }
                        AdBreakerBean adBreakerBean = new AdBreakerBean();

                        for (AdBreakerVo adBreakerVo : configList) {
                            adBreakerBean.set(adBreakerVo.getFuncId(), adBreakerVo.getPercent());
                        }
                        configList.clear();
                        // The field is set only after every entry has been copied into the new
                        // bean.
                        AdFuncBreaker.this.adBreakerBean = adBreakerBean;
                        Log.e(TAG, "onSuccess: 加载基础配置结束  >>>>>>>>");
                    }
                });

    }

    /**
     * Inclusive on both ends: nextInt(max - min + 1) yields 0 to max-min, so rnd(1, 100) gives 1
     * to 100.
     */
    private int rnd(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * 以百分比命中广告。
     */
    public boolean show(@AdBreakPoint.Code int code) {
        boolean show = true;
        if (adBreakerBean != null) {
            int percent = adBreakerBean.get(code);
            // A percent of 0, or no entry, means no limit. Otherwise the ad shows when the roll is
            // at most percent: percent 30 shows on rolls 1 to 30, about 30% of calls, and 100 or
            // more always shows.
            if (percent != 0 && rnd(1, 100) > percent) {
                show = false;
            }
        }
        return show;
    }

}

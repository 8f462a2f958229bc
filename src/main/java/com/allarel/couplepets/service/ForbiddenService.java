/*
 * Keeps a map of forbidden-area flags keyed by id, filled from the server when an instance is
 * constructed. The constructor starts an asynchronous fetch whose success callback fills the map,
 * and isForbidden reads the map. Both sides lock on the map itself, so a lookup made before the
 * reply arrives simply finds nothing.
 */
package com.allarel.couplepets.service;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.apiv2.response.ForbiddenResponse;
import com.allarel.couplepets.model.ForbiddenBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public class ForbiddenService {
    public static volatile ForbiddenService forbiddenService;

    public Retrofit retrofit;

    public final HashMap<Integer, ForbiddenBean> forbiddenBeanHashMap = new HashMap<>();

    public ForbiddenService() {
        // Each construction starts one fetch, and getInstance constructs the shared instance once.
        retrofit = RetrofitClient.getInstance().getRetrofit();
        init();
    }

    public static ForbiddenService getInstance() {
        if (forbiddenService == null) {
            synchronized (ForbiddenService.class) {
                // Double-checked locking. The volatile field makes a fully built instance visible
                // to threads that skip the lock, and this second check inside the lock stops two
                // first callers from each creating an instance and each starting a fetch.
                if (forbiddenService == null) {
                    forbiddenService = new ForbiddenService();
                }
            }
        }
        return forbiddenService;
    }

    private void init() {
        retrofit.create(ApiInterface.class).forbidden(new BaseRequest())
                .compose(RxTransformerHelper.observableIOOnly())
                .subscribe(new BaseIoObserver<ForbiddenResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(ForbiddenResponse forbiddenResponse) {
                        // All entries of one reply are added under a single lock, so a reader sees
                        // either none or all of them, and a repeated id keeps the last bean in the
                        // list. A null response, a null list or a failed request leaves the map
                        // unchanged.
                        synchronized (forbiddenBeanHashMap) {
                            if (forbiddenResponse == null) {
                                return;
                            }
                            List<ForbiddenBean> forbiddens = forbiddenResponse.getForbiddens();
                            if (forbiddens == null) {
                                return;
                            }
                            for (ForbiddenBean forbidden : forbiddens) {
                                forbiddenBeanHashMap.put(forbidden.getId(), forbidden);
                            }
                        }
                    }
                });
    }

    /**
     * @param id 禁止区域 id
     * @return true : 禁止 false ：允许
     */
    public boolean isForbidden(int id) {
        synchronized (forbiddenBeanHashMap) {
            ForbiddenBean forbiddenBean = forbiddenBeanHashMap.get(id);
            // Unknown ids, and every id before a successful load, return false, so the default is
            // to allow; only a stored bean's own flag can return true.
            boolean flg = false;
            if (forbiddenBean != null) {
                flg = forbiddenBean.isFlg();
            }
            return flg;

        }

    }

}

/*
 * Loads the index data for one resource type and hands it to the view. The request object is built
 * once in the constructor with resource and topic ids of 0 and is reused for every call. Results
 * arrive on the main thread, and the subscription is bound to the view's lifecycle through
 * autoDispose. A failed load is retried once, and a success resets that allowance.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.pager;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.AvatarWallpaperRequest;
import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.utils.LogUtils;

import retrofit2.Retrofit;

public class PagerPresenter extends BasePresenter<IModel> implements PagerBusiness.IPagerPresenter {
    public Retrofit retrofit;
    public PagerBusiness.IPagerView view;
    public static final String TAG = "PagerPresenter";
    public final AvatarWallpaperRequest avatarWallpaperRequest;
    /**
     * Set after the first failure, so a second failure in a row only logs; cleared again on
     * success.
     */
    private boolean retried;

    public PagerPresenter(int type, PagerBusiness.IPagerView view) {
        this.view = view;
        avatarWallpaperRequest = new AvatarWallpaperRequest();
        avatarWallpaperRequest.setResId(0L);
        avatarWallpaperRequest.setTopicId(0L);
        avatarWallpaperRequest.setResType(type);
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            // Fetched lazily from the shared client and then reused.
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    @Override
    public void fetchData() {
        getRetrofit().create(ApiInterface.class)
                .fetchAvatarWallpaperData(avatarWallpaperRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<AvatarWallpaperResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (!retried) {
                            retried = true;
                            // The retry resends the same request. If it fails too, retried is
                            // already true and the chain stops after logging.
                            fetchData();
                        }
                        LogUtils.e(TAG, "fetch avatar or wallpaper index data failed, type ==> " +
                                avatarWallpaperRequest.getResType() + ", code ==> " + code + ", msg ==> " + msg);
                    }

                    @Override
                    public void onSuccess(AvatarWallpaperResponse res) {
                        retried = false;
                        view.initUI(res);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view reference once the base presenter's cleanup has run.
        view = null;
    }
}

/*
 * Fetches pages of avatars or wallpapers for one topic and hands them to the list view. One
 * request object is built with the type and topic id and reused, with only its resId changing per
 * call; resId 0 marks a refresh. The call runs on an IO thread, delivers on the main thread and is
 * tied to the view's lifecycle through autoDispose. Each reply first stops the loading indicator,
 * then passes the data on or reports empty or no-more-data, while failures are only logged.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.list;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.AvatarWallpaperRequest;
import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.utils.LogUtils;

import java.util.List;

import retrofit2.Retrofit;

public class ListPresenter extends BasePresenter<IModel>
        implements ListBusiness.IListPresenter {

    public ListBusiness.IListView view;

    public Retrofit retrofit;

    public static final String TAG = "ListPresenter";

    public final AvatarWallpaperRequest avatarWallpaperRequest;

    public ListPresenter(int type, long id, ListBusiness.IListView view) {
        this.view = view;
        avatarWallpaperRequest = new AvatarWallpaperRequest();
        avatarWallpaperRequest.setResType(type);
        avatarWallpaperRequest.setTopicId(id);
    }

    /**
     * Built on first use from the shared RetrofitClient and cached afterwards.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return this.retrofit;
    }

    @Override
    public void fetchAvatarWallpaper(long resId) {
        // Captured here because the callback runs later and must know which kind of fetch it
        // answers.
        final boolean isRefresh = resId == 0L;

        // The shared request is updated in place before each call.
        avatarWallpaperRequest.setResId(resId);

        getRetrofit()
                .create(ApiInterface.class)
                .fetchAvatarWallpaperData(avatarWallpaperRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<AvatarWallpaperResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        LogUtils.e(TAG, "fetch avatar or wallpaper index data failed, " +
                                "type ==> " + avatarWallpaperRequest.getResType()
                                + ", code ==> " + code + ", msg ==> " + msg);
                    }

                    @Override
                    public void onSuccess(AvatarWallpaperResponse avatarWallpaperResponse) {
                        view.hideLoading();
                        List<AvatarWallpaperResponse.AvatarWallpaper> list = avatarWallpaperResponse.getResList();
                        // A null or empty page means the list is empty after a refresh and
                        // finished after a load-more.
                        if (list != null && list.size() > 0) {
                            view.onDataFetched(isRefresh, list);
                        } else {
                            if (isRefresh) {
                                view.showEmpty();
                            } else {
                                view.setNoMoreData();
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view after the base teardown keeps the presenter from holding on to the
        // fragment.
        view = null;
    }
}

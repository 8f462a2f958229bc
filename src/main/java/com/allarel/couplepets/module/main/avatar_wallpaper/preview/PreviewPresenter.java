/*
 * Pages through avatar or wallpaper resources and sets a chosen image as the user's avatar. One
 * request object is kept for the presenter's life: setResType and setTopicId fix its filters, and
 * each fetchAvatarWallpaper call changes only the resource id before sending. Network results come
 * back on the main thread, bound to the view's lifecycle, and isLoading marks an open page
 * request. Avatar updates and user refreshes both store the returned user in GlobalData and
 * persist it with update.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.preview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.AvatarWallpaperRequest;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.apiv2.request.UpdateUserInfoRequest;
import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.utils.LogUtils;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 头像/壁纸预览Presenter
 */
public class PreviewPresenter extends BasePresenter<IModel> implements PreviewBusiness.IPreviewPresenter {
    public static final String TAG = "PreviewPresenter";
    public PreviewBusiness.IPreviewView view;
    public Retrofit retrofit;
    public final AvatarWallpaperRequest avatarWallpaperRequest;
    public Handler mainHandler;
    /**
     * True from the start of fetchAvatarWallpaper until its success or failure callback runs.
     */
    public boolean isLoading = false;

    public PreviewPresenter(PreviewBusiness.IPreviewView view) {
        this.view = view;
        avatarWallpaperRequest = new AvatarWallpaperRequest();
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void fetchAvatarWallpaper(long resId) {
        isLoading = true;
        // Only the resource id changes per call; the resource type and topic id keep the values
        // from the setters.
        avatarWallpaperRequest.setResId(resId);
        getRetrofit().create(ApiInterface.class)
                .fetchAvatarWallpaperData(avatarWallpaperRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<AvatarWallpaperResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        isLoading = false;
                        LogUtils.e(TAG, "fetch avatar or wallpaper index data failed, type ==> " + avatarWallpaperRequest.getResType() + ", code ==> " + code + ", msg ==> " + msg);
                    }

                    @Override
                    public void onSuccess(AvatarWallpaperResponse res) {
                        isLoading = false;
                        List<AvatarWallpaperResponse.AvatarWallpaper> data = res.getResList();
                        // A null or empty list ends paging: a response with 0 items calls
                        // setNoMoreData instead of onDataFetched.
                        if (data == null || data.size() <= 0) {
                            view.setNoMoreData();
                        } else {
                            view.onDataFetched(data);
                        }

                    }
                });
    }

    @Override
    public void setResType(int resType) {
        this.avatarWallpaperRequest.setResType(resType);
        Log.d(TAG, "setResType: type ==> " + resType);
    }

    @Override
    public void setTopicId(long topicId) {
        this.avatarWallpaperRequest.setTopicId(topicId);
        Log.d(TAG, "setTopicId: topicId ==> " + topicId);
    }

    @Override
    public void updateAvatar(String url) {
        // Runs the work on the main thread through the main-looper Handler, whichever thread calls
        // this; the current user is read there.
        getMainHandler().post(() -> {
            UserBean userBean = GlobalData.getInstance().currentUser.user;

            // Copies sex, birthday and nickname from the current user, so only the avatar url
            // differs from the stored values.
            UpdateUserInfoRequest updateUserInfoRequest =
                    new UpdateUserInfoRequest(url, userBean.sex, userBean.birthday, userBean.nickName);

            getRetrofit().create(ApiInterface.class).updateUserInfo(updateUserInfoRequest)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(view))
                    .subscribe(new BaseIoObserver<UserData>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            view.hideLoading();
                            view.showMessage("设置头像失败,请检查网络设置后重试");
                            LogUtils.e(TAG, "set avatar failed, code ==> " + code + ", msg ==> " + msg);
                        }

                        @Override
                        public void onSuccess(UserData res) {
                            view.hideLoading();
                            // Clears the cache before storing the new user and asking the main
                            // screen to refresh.
                            view.clearCosCache();
                            GlobalData.getInstance().currentUser = res;
                            GlobalData.getInstance().update();
                            view.showMessage("设置成功");
                            // Uses the global context, so no view context is needed to notify
                            // MainTabActivity.
                            MainTabActivity.sendRefreshPageMsg(
                                    ContextProvider.get().getContext());
                        }
                    });
        });
    }

    @Override
    public void getUserInfo() {
        // Refreshes the stored user silently; a failure is ignored and leaves GlobalData
        // unchanged.
        getRetrofit().create(ApiInterface.class).getUserInfo(new BaseRequest())
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<UserData>() {
                    @Override
                    public void onSuccess(UserData res) {
                        GlobalData.getInstance().currentUser = res;
                        GlobalData.getInstance().update();
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public boolean isLoadingAw() {
        return isLoading;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view reference once the base presenter's cleanup has run.
        view = null;
    }
}

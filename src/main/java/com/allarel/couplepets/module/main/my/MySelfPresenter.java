/*
 * Drives the personal page by linking the view, the request model and the shared global state.
 * load and refresh pull the user's data, push it to the view and message store, and sync the IM
 * nickname and icon when logged in. requestSign and update call the API interface directly through
 * a lazily recreated Retrofit instance, and their subscriptions are tied to the view through
 * autoDispose. checkUserExist switches the whole session to another uid in order: first the IM
 * logout, then the global uid update, then a new IM login and a page refresh.
 */
package com.allarel.couplepets.module.main.my;

import android.text.TextUtils;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.NotifyHeartRequest;
import com.allarel.couplepets.apiv2.request.SignRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.CosSigData;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.model.SearchUserBean;
import com.allarel.couplepets.model.SignInBean;
import com.allarel.couplepets.model.TaskData;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.sdk.im.IMSdkManager;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.tencent.imsdk.TIMCallBack;

import retrofit2.Retrofit;

public class MySelfPresenter extends BasePresenter<MySelfModel> implements MySelfBusiness.IMySelfPresenter{
    /**
     * Cleared in onDestroy; getRetrofit fetches it again from the shared client if it is needed
     * later.
     */
    public Retrofit mRetrofit;
    public MySelfBusiness.IMySelfView iMySelfView;

    public MySelfPresenter(MySelfBusiness.IMySelfView iMySelfView) {
        super(new MySelfModel());
        this.iMySelfView = iMySelfView;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    private Retrofit getRetrofit(){
        if (mRetrofit == null){
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }

    @Override
    public void checkUserExist(long uid) {
        mModel.checkUserExist(uid, new HttpDefaultListener<SearchUserBean>() {
            @Override
            public void onStart() {
                super.onStart();
                iMySelfView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                iMySelfView.hideLoading();
                iMySelfView.showMessage(error.getError());
            }

            @Override
            public void onSuccess(SearchUserBean result) {
                super.onSuccess(result);
                iMySelfView.hideLoading();
                // The switch starts only when the search returns at least one user. An empty or
                // null list shows an error message instead.
                if(result.users != null && result.users.size() > 0){
                    // 先登出当前账号，成功后切换 uid 并重新登入
                    IMSdkManager.getInstance().logout(new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            iMySelfView.showMessage("啊哦,IM切换失败了,请重新切换账号...");
                        }

                        @Override
                        public void onSuccess() {
                            // The first result's uid replaces the current user's uid, and
                            // GlobalData.update is called right after it. This happens only after
                            // the IM logout has succeeded.
                            GlobalData.getInstance().currentUser.user.uid = result.users.get(0).uid;
                            GlobalData.getInstance().update();

                            // 清空缓存的鉴权信息
                            GlobalData.getInstance().cosSigData = null;
                            IMLogin();
                            // The success message and autoRefresh are issued straight after
                            // IMLogin is started, not from the auth callback.
                            iMySelfView.showMessage("切换成功, uid: " + uid);

                            // 自动刷新界面
                            iMySelfView.autoRefresh();
                        }

                        // Fetches auth data through GlobalData and logs into IM only when that
                        // succeeds. On failure only a message is shown, and no login is attempted.
                        private void IMLogin(){
                            // 开始登入IM
                            GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                                @Override
                                public void onFailure(HttpErrorObject error) {
                                    super.onFailure(error);
                                    iMySelfView.showMessage("登录IM鉴权失败啦,可能是网络的问题,请耐心等待20s...");
                                }

                                @Override
                                public void onSuccess(CosSigData result) {
                                    super.onSuccess(result);
                                    GlobalData.getInstance().imLogin();
                                }
                            });
                        }
                    });
                }
                else{
                    iMySelfView.showMessage("就算是官方也不能捣乱(ノ｀Д)ノ\n请输入正确的uid");
                }
            }
        });
    }

    @Override
    public void load() {
        mModel.load(new HttpDefaultListener<UserData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                iMySelfView.hideRefresh(false);
                iMySelfView.showMessage(error.getError());
            }

            @Override
            public void onSuccess(UserData result) {
                super.onSuccess(result);
                // A null result leaves the view untouched, including the refresh indicator.
                if(result != null){
                    iMySelfView.hideRefresh(true);
                    MessageRepository.getInstance().changeMySelfMessage(result.tasks);
                    iMySelfView.dataToUI(result);

                    // The IM profile is pushed only when a user is present and IM is logged in. An
                    // empty nickname falls back to a fixed default name, and the icon is passed as
                    // received.
                    if(result.user != null && IMSdkManager.getInstance().isLogin()){
                        IMSdkManager.getInstance().modifySelfProfile(
                                TextUtils.isEmpty(result.user.nickName)?"萌宠小主":result.user.nickName,
                                result.user.icon,
                                null
                        );
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the Retrofit reference before the base class tears down the model and its
        // requests.
        mRetrofit = null;
        super.onDestroy();
    }

    @Override
    public void refresh() {
        load();
    }

    @Override
    public void requestSign(boolean isManual) {
        // An analytics event is reported on every call, before the request is made and whether or
        // not it succeeds.
        EventReportManager.getInstance().reportEvent("200297");
        getRetrofit().create(ApiInterface.class)
                .getSignData(new SignRequest(false))
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(iMySelfView))
                .subscribe(new BaseIoObserver<SignInBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        iMySelfView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(SignInBean data) {
                        // The sign dialog opens only when data arrives.
                        if(data != null) {
                            iMySelfView.showSignDialog(data);
                        }
                    }
                });
    }

    @Override
    public void task(int taskId) {
        mModel.task(taskId, new HttpDefaultListener<TaskData>() {
            @Override
            public void onStart() {
                super.onStart();
                iMySelfView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                iMySelfView.hideLoading();
                iMySelfView.showMessage(error.getError());
            }

            @Override
            public void onSuccess(TaskData result) {
                super.onSuccess(result);
                iMySelfView.hideLoading();
                iMySelfView.taskSuccess(result);
            }
        });
    }

    @Override
    public void update() {
        // Unlike task and checkUserExist, this method never calls showLoading itself. Both
        // outcomes still call hideLoading.
        getRetrofit().create(ApiInterface.class)
                .notifyHeartLoad(new NotifyHeartRequest())
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(iMySelfView))
                .subscribe(new BaseIoObserver<NotifyHeartData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        iMySelfView.hideLoading();
                        iMySelfView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(NotifyHeartData data) {
                        iMySelfView.hideLoading();
                        iMySelfView.showUpdate(data);
                    }
                });
    }
}

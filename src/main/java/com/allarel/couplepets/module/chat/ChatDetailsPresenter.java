/*
 * Presenter for the chat details screen: it sends requests about one other user and passes the
 * results to the view it was built with. The methods chatPush, getFollowStatus and getPetShowInfo
 * go straight through the Retrofit instance taken in the constructor and pass through
 * observableIO2Main before subscribing. Because each of them checks that instance first, they do
 * nothing once onDestroy has cleared it. The methods follow and reportUser go through the model
 * with HttpDefaultListener callbacks instead. Errors reach the user as toasts or through
 * showMessage on the view.
 */
package com.allarel.couplepets.module.chat;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.OuidRequest;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.SearchUserBean;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.hjq.toast.ToastUtils;

import retrofit2.Retrofit;

public class ChatDetailsPresenter extends BasePresenter<ChatDetailsModel> implements ChatDetailsBusiness.IChatDetailsPresenter {

    /**
     * Receives every result; set once in the constructor and never replaced.
     */
    public ChatDetailsBusiness.IChatDetailsView mChatDetailsView;

    public ChatDetailsPresenter(ChatDetailsBusiness.IChatDetailsView chatDetailsView) {
        super(new ChatDetailsModel());
        mChatDetailsView = chatDetailsView;
        // Shared client from the RetrofitClient singleton; the three request methods that use it
        // check it for null so calls made after onDestroy are skipped.
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    public Retrofit mRetrofit;

    /**
     * Value of a user's followStatus that getFollowStatus treats as already followed; any other
     * value counts as not followed.
     */
    public static final int FOLLOW_YES = 1;


    @Override
    public void chatPush(long suid) {
        if (mRetrofit != null) {
            OuidRequest request = new OuidRequest();
            request.ouid = suid;
            // The success result is ignored; only a failure is shown, as a toast with the server
            // message.
            mRetrofit.create(ApiInterface.class).chatPush(request)
                    .compose(RxTransformerHelper.observableIO2Main()).subscribe(new BaseIoObserver<String>() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ToastUtils.show(errMsg);
                }
            });
        }
    }

    /**
     * 从服务器获取关注状态
     */
    @Override
    public void getFollowStatus(long suid) {
        if (mRetrofit != null) {
            OuidRequest request = new OuidRequest();
            request.ouid = suid;
            // Reuses the user search endpoint with the other user's id, reading the follow status
            // from the returned user.
            mRetrofit.create(ApiInterface.class).searchUser(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mChatDetailsView))
                    .subscribe(new BaseIoObserver<SearchUserBean>() {
                @Override
                public void onSuccess(SearchUserBean searchUserBean) {
                    // Only the first user in the list is used, and a null or empty list leaves the
                    // view unchanged. For example, users [{followStatus: 1}] gives
                    // showFollowStatus(true), and followStatus 0 gives false.
                    if (searchUserBean != null && searchUserBean.users != null && searchUserBean.users.size() > 0) {
                        mChatDetailsView.showFollowStatus(searchUserBean.users.get(0).followStatus == FOLLOW_YES);
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    mChatDetailsView.showMessage(errMsg);
                }
            });
        }
    }


    @Override
    public void follow(long uid, int follow) {
        // Runs through the model rather than mRetrofit, so it is not skipped after onDestroy;
        // follow is passed through unchanged.
        mModel.follow(uid, follow, new HttpDefaultListener<String>(){
            @Override
            public void onSuccess(String s) {
                // The default listener handling runs first, then the toast and the view callback.
                super.onSuccess(s);
                ToastUtils.show("关注成功");
                mChatDetailsView.followSuccess();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                ToastUtils.show(errorObject.getError());
            }
        });
    }

    @Override
    public void getPetShowInfo(long sid, long suid) {
        PetShowInfoRequest request = new PetShowInfoRequest();
        request.sid = sid;
        request.suid = suid;
        if (mRetrofit != null) {
            // doOnNext runs unpackCachedPets on each response before the compose step, so the
            // unpacking happens before the result is handed on to the view.
            mRetrofit.create(ApiInterface.class).getPetShowInfo(request)
                    .doOnNext(PetResourceCheckUtils::unpackCachedPets)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mChatDetailsView))
                    .subscribe(new BaseIoObserver<PetShowInfoData>() {
                        @Override
                        public void onSuccess(PetShowInfoData petShowInfoData) {
                            // A null body is ignored; on failure the view both shows the message
                            // and hides its loading state.
                            if (petShowInfoData != null) {
                                mChatDetailsView.previewPetShow(petShowInfoData);
                            }
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                            mChatDetailsView.showMessage(errMsg);
                            mChatDetailsView.hideLoading();
                        }
                    });
        }
    }

    @Override
    public void reportUser(int contentType, long uid) {
        // The fixed value 4 goes to the model together with the caller's content type and user id;
        // unlike follow, these callbacks do not call super.
        mModel.report(4, contentType, uid, new HttpDefaultListener<String>() {
            @Override
            public void onFailure(HttpErrorObject errorObject) {
                ToastUtils.show("网络异常,举报失败!");
            }

            @Override
            public void onSuccess(String string) {
                ToastUtils.show("举报成功!");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing mRetrofit after the base cleanup makes later chatPush, getFollowStatus and
        // getPetShowInfo calls do nothing.
        super.onDestroy();
        if (mRetrofit != null) {
            mRetrofit = null;
        }
    }
}

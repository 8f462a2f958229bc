/*
 * Fetches official messages over Retrofit and hands them to the view. requestOfficialMessage
 * builds a request from the message id, runs it on an IO thread with results on the main thread,
 * and binds the subscription to the view's lifecycle. A non-empty list goes to
 * showOfficialMessage, and a failure message is shown to the user through the view.
 */
package com.allarel.couplepets.module.official;

import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.OfficialMsgRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.model.OfficialMsgBean;

import retrofit2.Retrofit;

public class OfficialMessagePresenter extends BasePresenter<IModel> implements
        OfficialMessageBusiness.IOfficialMessagePresenter {

    public OfficialMessageBusiness.IOfficialMessageView messageView;

    public Retrofit mRetrofit;


    public OfficialMessagePresenter(OfficialMessageBusiness.IOfficialMessageView messageView) {
        this.messageView = messageView;
    }


    /**
     * Lazily caches the shared Retrofit instance; onDestroy clears it, so a later call fetches it
     * again.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null)
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        return mRetrofit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRetrofit = null;
    }

    @Override
    public void requestOfficialMessage(long messageId) {
        getRetrofit()
                .create(ApiInterface.class)
                .requestOfficialMsg(new OfficialMsgRequest(messageId))
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(messageView))
                .subscribe(new BaseIoObserver<OfficialMsgBean>(){
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        Log.e("TAG","onFailure: "+errMsg);
                        messageView.showMessage(errMsg);
                    }

                    @Override
                    public void onSuccess(OfficialMsgBean msgBean) {
                        // Null or empty results leave the list unchanged. An id of 0 marks a first
                        // page and any other id a load-more, so the view knows whether to replace
                        // or append.
                        if(msgBean!=null&&msgBean.getSysMsgs()!=null&&msgBean.getSysMsgs().size()>0){
                            messageView.showOfficialMessage(msgBean.getSysMsgs(),messageId!=0);
                        }
                    }
                });
    }
}

/*
 * Process-wide Retrofit client for the image AI endpoints, created on first getInstance through
 * the holder idiom, so the host from InitParamsData's config must be loaded before then. The fetch
 * methods return RxJava3 Observables that send the request on subscription, and BaseBaiduObserver
 * turns transport errors and error fields in the response body into one onFailure callback, while
 * other responses go to onSuccess.
 */
package com.allarel.couplepets.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisavia.library.base.netbase.InterceptorHelper;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BodySegRequest;
import com.allarel.couplepets.apiv2.request.ImgCensorRequest;
import com.allarel.couplepets.apiv2.response.BaiduApiBaseResponse;
import com.allarel.couplepets.apiv2.response.BodySegResponse;
import com.allarel.couplepets.apiv2.response.ImgCensorResponse;
import com.allarel.couplepets.global.data.InitParamsData;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.annotations.NonNull;

import java.net.ConnectException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;

import retrofit2.converter.jackson.JacksonConverterFactory;

public class BaiduApiClient {

    public Retrofit retrofit ;

    private BaiduApiClient(){
        JacksonConverterFactory converterFactory = JacksonConverterFactory.create(new ObjectMapper());
        // HTTP/1.1 only, with connection retry, the shared retry and logging interceptors, and 30
        // second read, connect and write timeouts.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .retryOnConnectionFailure(true)
                .addInterceptor(InterceptorHelper.getRetryInterceptor())
                .addInterceptor(InterceptorHelper.getLogInterceptor())
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(InitParamsData.getInstance().getSdkConfig().getBaiduAiConfig().getHost())
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * The JVM initializes this holder class only when getInstance first touches it, which makes
     * creation lazy and thread-safe without locking.
     */
    public static class InstanceHolder{
        public static final BaiduApiClient instance = new BaiduApiClient();
    }

    public static BaiduApiClient getInstance(){
        return InstanceHolder.instance;
    }

    public Observable<BodySegResponse> fetchBodySegData(String accessToken, BodySegRequest request){
        // A new service proxy is created on every call; the token and the request's params are
        // passed straight through.
        return retrofit.create(ApiInterface.class).fetchBodySegData(accessToken,request.getParams());
    }

    public Observable<ImgCensorResponse> fetchImageCensorData(String accessToken, ImgCensorRequest request){
        return retrofit.create(ApiInterface.class).fetchImgCensorData(accessToken,request.getParams());
    }

    public static abstract class BaseBaiduObserver<T extends BaiduApiBaseResponse> implements Observer<T> {
        /**
         * Shared by all observers so toasts can be posted to the main thread from whatever thread
         * delivers the error.
         */
        public static final Handler toastHandler = new Handler(Looper.getMainLooper());
        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onError(@NonNull Throwable e) {
            // A connection failure also shows a toast on the main thread before onFailure is
            // called for it.
            if(e instanceof ConnectException){
                toastHandler.post(() -> Toast.makeText(RetrofitClient.getInstance().getContext(), "网络连接不可用，请检查网络连接是否畅通",Toast.LENGTH_SHORT).show());
                onFailure(-1L, e.getLocalizedMessage());
            }else{
                // Every transport error reports -1 as its code, with the exception's localized
                // message.
                onFailure(-1L, e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(@NonNull T baiduApiBaseResponse) {
            // A null error_code counts as success even if a message is set; otherwise a nonzero
            // code or a non-empty message is a failure, e.g. code 0 with message "x" calls
            // onFailure(0, "x"), while code 0 with an empty message calls onSuccess.
            if(baiduApiBaseResponse.getError_code() != null
                    && (baiduApiBaseResponse.getError_code() != 0L
                        || !TextUtils.isEmpty(baiduApiBaseResponse.getError_msg()))){
                onFailure(baiduApiBaseResponse.getError_code(),
                        baiduApiBaseResponse.getError_msg());
            }else{
                onSuccess(baiduApiBaseResponse);
            }
        }

        @Override
        public void onComplete() {

        }

        public abstract void onSuccess(T baiduApiBaseResponse);
        public abstract void onFailure(long errorCode,String errorMessage);
    }
}

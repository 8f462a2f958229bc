/*
 * Holds one process-wide OkHttpClient and Retrofit pair. getInstance creates the holder lazily,
 * and init must then run with a Context and base URL before getRetrofit returns non-null. For
 * https URLs init sets up mutual TLS, and it adds retry and logging interceptors, 30-second
 * timeouts and a Jackson converter. getRetrofit(long) derives a copy of the client with other
 * timeouts.
 */
package com.prisavia.library.base.netbase;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitClient {
    public static final String KEYSTORE_TYPE = "BKS";
    public static final String CERTIFICATE_FORMAT = "X509";
    public static final String PROTOCOL_TYPE = "TLS";
    /**
     * One password opens both keystores and also the client private key in init.
     */
    public static final char[] KEY_STORE_TRUST_PASSWORD = "<KEYSTORE_PASSWORD>".toCharArray();
    public Context context;
    public static RetrofitClient retrofitClient;

    public OkHttpClient okHttpClient;
    public Retrofit retrofit;

    public RetrofitClient() {
        Log.i("prisavia-retrofitClient", "RetrofitClient: " + hashCode());
    }

    /**
     * The unlocked check returns quickly once the instance is set; the second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static RetrofitClient getInstance() {
        if (retrofitClient != null) {
            return retrofitClient;
        }
        synchronized (RetrofitClient.class) {
            if (retrofitClient == null) {
                retrofitClient = new RetrofitClient();
            }
        }
        return retrofitClient;
    }

    public Context getContext() {
        return context;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Calling init again replaces both clients. Any failure, such as a missing asset or a wrong
     * password, is only printed; retrofit then keeps its previous value, which is null on the
     * first call.
     */
    public void init(Context mContext, String url) {
        try {
            context = mContext;
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient().newBuilder();
            // 进行https相关配置
            if (url.startsWith("https")) {
                KeyStore trustKeyStore = KeyStore.getInstance(KEYSTORE_TYPE);
                // server.bks becomes the only trust source for this client, replacing the
                // platform's default certificate authorities.
                InputStream trustIn = mContext.getAssets().open("server.bks");
                trustKeyStore.load(trustIn, KEY_STORE_TRUST_PASSWORD);
                trustIn.close();

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(trustKeyStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // OkHttp's sslSocketFactory needs the single X509TrustManager, so any other result
                // is rejected and ends init through the catch below.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
                // client.bks supplies the key and certificate this client presents to the server.
                InputStream bksInputStream = mContext.getAssets().open("client.bks");
                keyStore.load(bksInputStream, KEY_STORE_TRUST_PASSWORD);
                bksInputStream.close();
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(CERTIFICATE_FORMAT);
                keyManagerFactory.init(keyStore, KEY_STORE_TRUST_PASSWORD);

                SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
                sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, null);
                okHttpBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
            okHttpBuilder.retryOnConnectionFailure(true)
                    .addInterceptor(InterceptorHelper.getRetryInterceptor())
                    // 使用日志拦截器
                    .addInterceptor(InterceptorHelper.getLogInterceptor())
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);

            ObjectMapper objectMapper = new ObjectMapper();
            // Response fields with no matching property are skipped instead of failing the parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JacksonConverterFactory converterFactory = JacksonConverterFactory.create(objectMapper);
            okHttpClient = okHttpBuilder.build();
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(url)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a successful init, since both fields are dereferenced. The copy shares the base
     * client's interceptors, TLS setup and connection pool; for example, outTime 60 gives
     * 60-second read, connect and write timeouts to the new Retrofit only.
     */
    public Retrofit getRetrofit(long outTime) {
         OkHttpClient client = okHttpClient
                 .newBuilder()
                 .readTimeout(outTime, TimeUnit.SECONDS)
                 .connectTimeout(outTime, TimeUnit.SECONDS)
                 .writeTimeout(outTime, TimeUnit.SECONDS)
                 .build();
         return retrofit
                 .newBuilder()
                 .client(client)
                 .build();
     }
}

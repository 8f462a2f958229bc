/*
 * Abstract request that binds a parameter of type P to an API, which turns it into a RequestURL,
 * and runs the work as an HttpCore task on an executor. excute creates the API, HTTP client and
 * executor on first use. It builds the URL up front unless asyncRequest is set, then hands itself
 * to a fresh HttpCore together with the listener and cache policy. getApi and getReuqestURL create
 * the API and URL on first use as well, so cache lookups work without excute. stop sets stopHttp
 * and forwards to the current HttpCore.
 */
package com.prisavia.library.base.network.request;

import com.prisavia.library.base.cache.HttpCacheManager;
import com.prisavia.library.base.network.API;
import com.prisavia.library.base.network.HttpCachePolicy;
import com.prisavia.library.base.network.HttpCore;
import com.prisavia.library.base.network.listener.HttpListener;
import com.prisavia.library.base.network.utils.HttpFactory;
import com.prisavia.library.base.pools.ThreadPoolFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public abstract class Request<P, T> {

    public HttpCore<P, T> mRequest = null;

    // 请求内容
    public P parameter;
    // 执行结果
    public T bean;
    public API<P, T> mApi;


    public AbstractHttpClient mHttpClient = null;

    public HttpContext mHttpContext = null;


    public RequestURL mRequestURL = null;

    public boolean asyncRequest = false;

    public boolean isbusy = false;

    public Executor executor;
    /**
     * 判断当前请求是否手动中断
     */
    public AtomicBoolean stopHttp = new AtomicBoolean(false);


    /**
     * cache策略
     */
    public HttpCachePolicy mHttpCachePolicy = HttpCachePolicy.Cache_Policy_NeverUseCache;

    /**
     * 执行方法
     */
    public void excute(HttpListener<T> listener) {
        // excute never clears isbusy itself, so a second call returns silently unless
        // setIsbusy(false) runs in between.
        if (isbusy) {
            return;
        } else {
            isbusy = true;
        }
        // Reset on every run so that a stop from an earlier run does not cancel this one.
        stopHttp.set(false);
        if (mApi == null) {
            mApi = createAPI();
        }

        // With asyncRequest true, mRequestURL keeps whatever it held before, possibly null or the
        // URL of an earlier run.
        if (!isAsyncRequest()) {
            mRequestURL = mApi.parseIn(parameter);
        }

        if (mHttpClient == null) {
            mHttpClient = createHttpClient();
        }

        // A new task is made on each call, so stop acts on the most recent one.
        mRequest = new HttpCore<P, T>(mHttpClient, mHttpContext, mHttpCachePolicy, listener);

        if (executor == null) {
            executor = ThreadPoolFactory.defaultInstance();
        }

        mRequest.executeOnExecutor(executor, this);


    }


    /**
     * 创建Api
     */
    public abstract API<P, T> createAPI();

    public AbstractHttpClient createHttpClient() {
        return HttpFactory.createHttpClient();
    }


    public API<P, T> getApi() {
        if (mApi == null) {
            mApi = createAPI();
        }
        return mApi;
    }


    public RequestURL getReuqestURL() {
        if (mRequestURL == null) {
            mRequestURL = getApi().parseIn(parameter);
        }
        return mRequestURL;
    }

    /**
     * 终止请求进程
     */
    public void stop() {
        // Before the first excute, mRequest is null and stop does nothing, not even set stopHttp.
        if (mRequest != null) {
            stopHttp.set(true);
            mRequest.stop();
        }
    }

    /**
     * Both cache methods use RequestURL.toString() as the key, which holds the method, the full
     * GET URL and any POST body; getting the URL here may call createAPI.
     */
    public boolean hasCached() {
        return HttpCacheManager.getInstance().getCache(getReuqestURL().toString()) != null;
    }

    public byte[] getCache() {
        return HttpCacheManager.getInstance().getCache(getReuqestURL().toString());
    }

    public void setRequest(HttpCore<P, T> mRequest) {
        this.mRequest = mRequest;
    }

    public void setHttpCachePolicy(HttpCachePolicy mHttpCachePolicy) {
        this.mHttpCachePolicy = mHttpCachePolicy;
    }

    public void setHttpContext(HttpContext mHttpContext) {
        this.mHttpContext = mHttpContext;
    }

    public void setIsbusy(boolean isbusy) {
        this.isbusy = isbusy;
    }

    public void setAsyncRequest(boolean asyncRequest) {
        this.asyncRequest = asyncRequest;
    }

    public boolean isAsyncRequest() {
        return asyncRequest;
    }

    public P getParameter() {
        return parameter;
    }

    public void setExecutor(Executor executor) {

        this.executor = executor;
    }
    public HttpCachePolicy getHttpCachePolicy() {
        return mHttpCachePolicy;
    }

    public boolean isStopHttp() {
        return stopHttp.get();
    }

    public void setStopHttp(boolean stopHttp) {
        this.stopHttp.set(stopHttp);
    }

    public T getBean() {
        return bean;
    }
}

/*
 * Runs one HTTP exchange on an AsyncTask worker thread and reports each stage to a listener on the
 * UI thread. doInBackground accepts either a Request or an API and turns it into a RequestURL. It
 * may answer straight from the byte cache; otherwise it builds a GET, form POST or JSON POST, runs
 * it on the shared client and context, parses the body through the API and may store the bytes in
 * the cache. Every outcome goes through publishProgress as an integer code plus a payload, and
 * onProgressUpdate dispatches those codes to listener callbacks. The fields api and requestBase
 * are set during doInBackground and are read later by sendHttpSuccess and by stop from other
 * threads.
 */
package com.prisavia.library.base.network;

import android.os.AsyncTask;
import android.util.Log;

import com.prisavia.library.base.cache.HttpCacheManager;
import com.prisavia.library.base.network.exception.Http3xxException;
import com.prisavia.library.base.network.exception.Http4xxException;
import com.prisavia.library.base.network.exception.Http5xxException;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.prisavia.library.base.network.exception.HttpException;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.listener.HttpCancelListener;
import com.prisavia.library.base.network.listener.HttpListener;
import com.prisavia.library.base.network.listener.HttpPreListener;
import com.prisavia.library.base.network.request.Request;
import com.prisavia.library.base.network.request.RequestURL;
import com.prisavia.library.base.network.utils.HttpUtil;
import com.prisavia.library.base.pools.ThreadPoolFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

/**
 * http核心异步处理器
 */
public class HttpCore<P, T> extends AsyncTask<Object, Object, Object> {

    /**
     * Progress codes, always sent as the first element of a publishProgress call. START carries
     * null, FAILURE an error JSONObject, SUCCESS the parsed T, CANCEL nothing, and PRESUCCESS the
     * raw body as a String; onProgressUpdate casts values[1] according to the code.
     */
    public static final int HTTP_START = 1;
    public static final int HTTP_FAILURE = 2;
    public static final int HTTP_SUCCESS = 3;
    public static final int HTTP_CANCEL = 4;
    public static final int HTTP_PRESUCCESS = 5;

    /**
     * mClient is supplied by the caller and may be shared. stop shuts down its connection manager,
     * which also affects any other task that uses the same client.
     */
    public AbstractHttpClient mClient;
    public HttpListener<T> mHttpAsyncListener;
    public HttpContext mContext;
    /**
     * Stays null until doInBackground builds the request after a cache miss, so a stop() call made
     * before that point does nothing.
     */
    public HttpRequestBase requestBase = null;
    /**
     * Never null after the constructor, so the switch statements in readCache and mayBeWriteCache
     * do not have to handle a null policy.
     */
    public HttpCachePolicy mCachePolicy;
    public HttpCacheManager httpCache;
    /**
     * Assigned in doInBackground from the Request or API argument; sendHttpSuccess dereferences
     * it, so it must be set before any success is sent.
     */
    public API<P, T> api = null;

    /**
     * A null cache policy falls back to NeverUseCache. With that policy readCache returns null and
     * mayBeWriteCache writes nothing, so every call goes to the network.
     */
    public HttpCore(AbstractHttpClient httpClient, HttpContext mContext, HttpCachePolicy mCachePolicy, HttpListener<T> callLister) {
        this.mClient = httpClient;
        this.mContext = mContext;
        this.mCachePolicy = mCachePolicy;
        if (this.mCachePolicy == null) {
            this.mCachePolicy = HttpCachePolicy.Cache_Policy_NeverUseCache;
        }
        // Shared cache instance. The cache key used everywhere in this class is
        // requestURL.toString().
        httpCache = HttpCacheManager.getInstance();
        this.mHttpAsyncListener = callLister;
    }

    /**
     * 生成GET请求
     */
    private HttpGet createHttpGet(RequestURL requestURL) {
        // Logs requestURL.toString(), the same string that serves as the cache key, so the log
        // shows which cache entry the request maps to.
        Log.d("prisavia", requestURL.toString());
        // The GET has no body; everything it sends comes from the encoded URL.
        return new HttpGet(requestURL.getEncode());
    }

    /**
     * 生成POST请求
     */
    private HttpPost createHttpPost(RequestURL requestURL) {
        Log.d("prisavia", requestURL.toString());
        HttpPost post = new HttpPost(requestURL.getEncode());
        // Attaches the form-style entity from postEntiry as the body.
        post.setEntity(requestURL.postEntiry());
        return post;
    }

    private HttpPost createHttpPostJson(RequestURL requestURL) {
        Log.d("prisavia", requestURL.toString());
        HttpPost post = new HttpPost(requestURL.getEncode());
        // Same as createHttpPost, except that the body comes from postJsonEntiry.
        post.setEntity(requestURL.postJsonEntiry());
        return post;
    }

    /**
     * 生成操作结果
     */
    private HttpErrorObject createResult(JSONObject json) {
        // optString and optInt fall back to "" and 0 when a key is missing. For example,
        // {"code":1001,"msg":"bad"} gives HttpErrorObject(1001, "bad"), and {} gives
        // HttpErrorObject(0, "").
        String msg = json.optString("msg");
        int code = json.optInt("code");
        return new HttpErrorObject(code, msg);
    }

    /**
     * 写入缓存 *
     */
    private void mayBeWriteCache(RequestURL requestURL, byte[] data) {
        // Every policy except NeverUseCache stores the body. doInBackground calls this only after
        // a network body has parsed without throwing, so a body that fails parsing is never
        // written.
        switch (mCachePolicy) {
            case Cache_Policy_NeverUseCache:
                break;
            default:
                if (httpCache != null) {
                    httpCache.putCache(requestURL.toString(), data);
                }
                break;
        }

    }

    /**
     * 尝试读取缓存 *
     */
    private byte[] readCache(RequestURL requestURL) {
        // Only AlwaysUseCache and UseCacheWhenExpired read the cache up front; the latter uses the
        // two-argument lookup with -1L. A non-null result makes doInBackground skip the network
        // completely. Any other policy returns null here and consults the cache, if at all, only
        // inside the failure handlers.
        switch (mCachePolicy) {
            case Cache_Policy_AlwaysUseCache:
                if (httpCache != null) {
                    return httpCache.getCache(requestURL.toString());
                }
                break;
            case Cache_Policy_UseCacheWhenExpired:
                if (httpCache != null) {
                    return httpCache.getCache(requestURL.toString(), -1L);
                }
                break;
            default:
                break;
        }
        return null;

    }

    @SuppressWarnings("unchecked")
    private void sendHttpSuccess(Request<P, T> request, byte[] data) throws HttpResultErrorException {
        // The two branches differ only in the bean passed to parseOut. Raw text goes out first, so
        // an HttpPreListener receives PRESUCCESS before SUCCESS. If parseOut throws
        // HttpResultErrorException, the raw text has already been published but SUCCESS is not,
        // and the exception reaches the caller.
        if (request != null) {
            if (mHttpAsyncListener instanceof HttpPreListener) {
                sendPreSuccess(data);
            }
            publishProgress(HTTP_SUCCESS, api.parseOut(request.getBean(), data));
        } else {
            if (mHttpAsyncListener instanceof HttpPreListener) {
                sendPreSuccess(data);
            }
            publishProgress(HTTP_SUCCESS, api.parseOut(null, data));
        }
    }

    /**
     * Any exception from decoding or publishing is printed and swallowed, so a failure here never
     * stops the parse that follows in sendHttpSuccess.
     */
    private void sendPreSuccess(byte[] data) throws HttpResultErrorException {
        String json = null;
        try {
            // Decodes the body as UTF-8 and passes the result to onPreSuccess unchanged.
            json = new String(data, "UTF-8");
            publishProgress(HTTP_PRESUCCESS, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object doInBackground(Object... params) {
        // Start time for the "prepare work" log, which measures argument handling, the cache
        // lookup and building the request.
        long run = System.currentTimeMillis();
        Request<P, T> request = null;
        RequestURL requestURL = null;
        byte[] data = null;
        // Request form: the API comes from the request. The URL is the request's own, or, for an
        // async request, the one api.parseIn builds from the request's parameter. START is
        // published before any validation.
        if (params[0] instanceof Request<?, ?>) {
            request = (Request<P, T>) params[0];
            api = request.getApi();
            requestURL = request.getReuqestURL();
            if (request.isAsyncRequest()) {
                requestURL = request.getApi().parseIn(request.getParameter());
            }
            publishProgress(HTTP_START, null);
        }
        // API form: parseIn(null) builds the URL. params[1] is cast directly, so any non-Request
        // value there fails the cast.
        if (params[0] instanceof API<?, ?>) {
            api = (API<P, T>) params[0];
            // In the API form params must hold a second element, which may be null.
            request = (Request<P, T>) params[1];
            requestURL = api.parseIn(null);
            publishProgress(HTTP_START, null);
        }

        // If params[0] is neither a Request nor an API, api stays null and only FAILURE with
        // ERROR_REQUEST_PARAM is sent, with no START before it.
        if (api == null || (request == null && requestURL == null)) {
            publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_REQUEST_PARAM));
            return null;
        }
        // A cache hit is delivered as an ordinary success, and the method returns before any
        // network object exists. A parse failure on the cached bytes reports the exception's error
        // JSON, or ERROR_UNKONW when that is null.
        byte[] cache = readCache(requestURL);
        if (cache != null) {
            try {
                sendHttpSuccess(request, cache);
            } catch (HttpResultErrorException e) {
                JSONObject error = e.getErrorJSON();
                publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
            }
            // Clears the busy flag on the cache-hit path, which returns before the shared cleanup
            // at the end of the method.
            if (request != null) {
                request.setIsbusy(false);
            }
            return null;
        }
        // The JSON flag is checked before the form-POST flag, so a URL marked as both is sent as
        // JSON.
        if (requestURL.isPostJson()) {
            requestBase = createHttpPostJson(requestURL);
        } else if (requestURL.isPost()) {
            requestBase = createHttpPost(requestURL);
        } else {
            requestBase = createHttpGet(requestURL);
        }
        try {
            // Three timers follow: preparation (run to starttime), network (starttime to endtime)
            // and parsing (endtime to after sendHttpSuccess).
            long starttime = System.currentTimeMillis();
            Log.d("prisavia", "prepare work spend time = 【" + (starttime - run) + "ms】");
            // The IOException subclasses caught below (UnknownHostException,
            // HttpHostConnectException, ConnectTimeoutException, SocketTimeoutException,
            // ClientProtocolException) must come before the IOException catch, and every specific
            // catch must come before Exception and Throwable.
            HttpResponse response = mClient.execute(requestBase, mContext);
            long endtime = System.currentTimeMillis();
            Log.d("prisavia", "net work spend time = 【" + (endtime - starttime) + "ms】");
            // data now holds the network body, and the catch blocks below can still see this
            // value.
            data = HttpUtil.entityTobyte(response);
            // A stopped request still has its body read, but it is neither parsed nor cached, and
            // no callback fires. Control falls through to the cleanup after the try. A null
            // request is always delivered.
            if (request == null || !request.isStopHttp()) {
                sendHttpSuccess(request, data);
                Log.d("prisavia", "parse work spend time = 【" + (System.currentTimeMillis() - endtime) + "ms】");
                // Writing after sendHttpSuccess means the cache only receives bytes that parsed
                // without throwing.
                mayBeWriteCache(requestURL, data);
            }
        } catch (Http3xxException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            // isAborted guards against a second abort when stop() has already aborted the request
            // from the pool thread.
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            // For 3xx, 4xx, 5xx and general HttpException, either UseCacheWhenFailed or
            // UseCacheWhenServerError reloads the cache. If the key is missing, data becomes null,
            // even if it held a network body before.
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed
                    || mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenServerError) {
                data = httpCache.getCache(requestURL.toString());
            }
            // data was filled from the response at the start of the try, before parsing. If
            // parsing threw a HttpResultErrorException and the policy skipped the cache read, data
            // still holds that network body. hasCache is then true and the same body is parsed a
            // second time.
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            // With no data to replay, a stopped request sends HTTP_CANCEL only when the listener
            // is an HttpCancelListener; other listeners get no callback at all. A request that was
            // not stopped, or a null request, gets FAILURE.
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS));
                }
            }
            // Each catch returns or rethrows by itself, so the cleanup after the try block runs
            // only on normal completion.
            return null;
        } catch (Http4xxException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed
                    || mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenServerError) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS_4XX));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS_4XX));
                }
            }
            return null;
        } catch (Http5xxException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed
                    || mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenServerError) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS_5XX));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS_5XX));
                }
            }
            return null;
        } catch (HttpException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed
                    || mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenServerError) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_RESPONSE_STATUS));
                }
            }
            return null;
        } catch (HttpResultErrorException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NOT_JSON));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NOT_JSON));
                }
            }
            return null;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK));
                }
            }
            return null;
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK));
                }
            }
            return null;
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_TIMEOUT_CONNECT));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_TIMEOUT_CONNECT));
                }
            }
            return null;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_TIMEOUT_IO));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_TIMEOUT_IO));
                }
            }
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK));
                }
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK_IO));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_NETWORK_IO));
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            // A body that made parseOut throw is not parsed again: data keeps only a cached copy.
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            } else {
                data = null;
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null) {
                    // 当APP自行终止请求的时候，回调 HttpCancelListener ,说明 已经具备处理 HttpCancelListener 的回调条件
                    if (request.isStopHttp()) {
                        if (mHttpAsyncListener instanceof HttpCancelListener) {
                            publishProgress(HTTP_CANCEL);
                        }
                    } else {
                        publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_UNKONW));
                    }
                } else {
                    publishProgress(HTTP_FAILURE, HttpError.getError(HttpError.ERROR_UNKONW));
                }
            }
            return null;
        } catch (Throwable e) {
            // errors: clean up, try the cache, report and rethrow
            if (request != null)
                request.setIsbusy(false);
            if (requestBase != null && !requestBase.isAborted())
                requestBase.abort();
            mClient.getConnectionManager().closeExpiredConnections();
            if (mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed) {
                data = httpCache.getCache(requestURL.toString());
            }
            boolean hasCache = data != null;
            if (hasCache) {
                try {
                    sendHttpSuccess(request, data);
                } catch (HttpResultErrorException h) {
                    JSONObject error = h.getErrorJSON();
                    publishProgress(HTTP_FAILURE, (error == null ? HttpError.getError(HttpError.ERROR_UNKONW) : error));
                }
            }
            if (!hasCache) {
                if (request != null && request.isStopHttp()) {
                    if (mHttpAsyncListener instanceof HttpCancelListener) {
                        publishProgress(HTTP_CANCEL);
                    }
                } else {
                    // The error passed here is HttpError.getError(0), not one of the named
                    // constants used by the other handlers.
                    publishProgress(HTTP_FAILURE, HttpError.getError(0));
                }
            }
            // Rethrows after reporting, so the error leaves doInBackground instead of the method
            // returning null.
            throw e;
        }
        // Reached after a normal success, or after a stopped request skipped delivery. It repeats
        // the cleanup that the catches do for themselves.
        if (request != null)
            request.setIsbusy(false);
        if (requestBase != null && !requestBase.isAborted())
            requestBase.abort();
        // Closes pooled connections that are past their expiry time on the shared client.
        mClient.getConnectionManager().closeExpiredConnections();
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onProgressUpdate(Object... values) {
        // values[0] is converted through its String form to an int. Codes not listed in the switch
        // are ignored.
        int chooseValue = Integer.valueOf(String.valueOf(values[0]));
        switch (chooseValue) {
            case HTTP_START:
                if (mHttpAsyncListener != null)
                    mHttpAsyncListener.onStart();
                break;
            case HTTP_FAILURE:
                // A FAILURE payload must be a JSONObject, which createResult turns into an
                // HttpErrorObject; any other type fails the cast.
                if (mHttpAsyncListener != null)
                    mHttpAsyncListener.onFailure(createResult((JSONObject) values[1]));
                break;
            case HTTP_SUCCESS:
                // Unchecked cast of the value returned by api.parseOut; if that value is not a T,
                // the error appears in the listener's code, not here.
                if (mHttpAsyncListener != null)
                    mHttpAsyncListener.onSuccess((T) values[1]);
                break;
            case HTTP_CANCEL:
                // A CANCEL is only acted on when the listener is an HttpCancelListener;
                // doInBackground applies the same check before it publishes.
                if (mHttpAsyncListener instanceof HttpCancelListener) {
                    ((HttpCancelListener) mHttpAsyncListener).onCancel();
                }
                break;
            case HTTP_PRESUCCESS:
                // The payload is the UTF-8 text published by sendPreSuccess.
                if (mHttpAsyncListener instanceof HttpPreListener) {
                    ((HttpPreListener) mHttpAsyncListener).onPreSuccess((String) values[1]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until requestBase exists and has not yet been aborted, so calling it during
     * argument handling or on a cache hit has no effect.
     */
    public void stop() {
        if (requestBase != null && !requestBase.isAborted()) {
            // The abort, shutdown and cancel run on the single pool thread, not on the caller's
            // thread. Aborting makes the blocked execute or entity read fail inside
            // doInBackground, which then goes through one of the catch handlers.
            ThreadPoolFactory.getSingleThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    requestBase.abort();
                    // Shuts down the client's whole connection manager, not just this request's
                    // connection.
                    mClient.getConnectionManager().shutdown();
                    // After cancel(true), any progress published afterwards is not delivered.
                    // Whether the listener sees a failure, a cancel or nothing depends on whether
                    // a catch handler had already published before this call.
                    cancel(true);
                }

            });

        }
    }
}

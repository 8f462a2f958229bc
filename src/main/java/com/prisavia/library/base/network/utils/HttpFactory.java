/*
 * Builds Apache HttpClient instances set to HTTP/1.1, UTF-8, equal connect and read timeouts, a
 * pooled thread-safe connection manager and a retry handler. A request interceptor asks for gzip
 * and adds caller headers, and a response interceptor unzips gzip bodies. HTTPS uses an SSL socket
 * factory built once from client and server key stores in the app's assets and then cached in a
 * static field. The shorter createHttpClient overloads fill in defaults and delegate to the
 * four-argument one.
 */
package com.prisavia.library.base.network.utils;

import com.prisavia.library.base.LibsCore;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class HttpFactory {


    /**
     * Per-route pool limit. The total across routes is capped at 20 below, so two busy hosts share
     * those 20.
     */
    public static final int maxConnections = 15;
    /**
     * Default timeout in milliseconds for the overloads that take none.
     */
    public static final int timeout = 30 * 1000;

    /**
     * Takes timeout before retryCount, the reverse of the four-argument overload, and reorders
     * them when delegating; no custom headers are added.
     */
    public final static DefaultHttpClient createHttpClient(int timeout, int retryCount, Proxy proxy) {
        return HttpFactory.createHttpClient(null, retryCount, timeout, proxy);
    }

    public final static DefaultHttpClient createHttpClient(int retryCount, Proxy proxy) {
        return HttpFactory.createHttpClient(null, retryCount, timeout, proxy);
    }

    public final static DefaultHttpClient createHttpClient(int retryCount) {
        return HttpFactory.createHttpClient(null, retryCount, timeout, null);
    }

    /**
     * Three retries, 30-second timeouts, no proxy and no custom headers.
     */
    public final static DefaultHttpClient createHttpClient() {
        return HttpFactory.createHttpClient(3);
    }

    /**
     * header may be null, leaving only the gzip Accept-Encoding header; proxy may be null for a
     * direct connection.
     */
    public static DefaultHttpClient createHttpClient(Map<String, String> header, int retryCount, int timeout, Proxy proxy) {
        final HttpParams localHttpParams = new BasicHttpParams();
        if (proxy != null) {
            localHttpParams.setParameter("http.route.default-proxy", new HttpHost(proxy.proxy, proxy.port));
        }
        localHttpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
        localHttpParams.setParameter("http.protocol.content-charset", "UTF-8");
        // Stale checking is off, so a pooled connection the server has closed is only found when a
        // request on it fails.
        localHttpParams.setParameter("http.connection.stalecheck", false);
        // The same value bounds both connecting and waiting for data, so 30 000 means 30 seconds
        // for each.
        localHttpParams.setParameter("http.connection.timeout", timeout);
        localHttpParams.setParameter("http.socket.timeout", timeout);
        localHttpParams.setParameter("http.tcp.nodelay", true);
        localHttpParams.setParameter("http.socket.buffer-size", 8 * 1024);
        localHttpParams.setParameter("http.protocol.handle-redirects", true);

        // Here timeout also bounds how long a request waits for a free pooled connection.
        ConnManagerParams.setTimeout(localHttpParams, timeout);
        ConnManagerParams.setMaxConnectionsPerRoute(localHttpParams,
                new ConnPerRouteBean(maxConnections));
        ConnManagerParams.setMaxTotalConnections(localHttpParams, 20);

        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        // Built on first use and then reused from the static cache.
        SSLSocketFactory factory = getSslSocketFactory();
        schReg.register(new Scheme("https", factory, 443));

        // Thread-safe pooling lets one client serve several threads at once, within the limits set
        // above.
        ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(
                localHttpParams, schReg);
        final DefaultHttpClient httpClient = new DefaultHttpClient(
                clientConnectionManager, localHttpParams);
        httpClient
                .setHttpRequestRetryHandler(new RequestRetryHandler(retryCount, true));
        // The interceptor keeps the header map itself rather than a snapshot, so entries changed
        // after this call affect later requests.
        httpClient.addRequestInterceptor(new RequestInterceptor(header));
        httpClient.addResponseInterceptor(new GzipHttpResponseInterceptor());
        // 不验证地址
        CookieSpecFactory easy = new CookieSpecFactory() {
            @Override
            public CookieSpec newInstance(HttpParams params) {
                return new BrowserCompatSpec() {
                    @Override
                    public void validate(Cookie cookie, CookieOrigin origin) throws MalformedCookieException {
                    }

                };
            }

        };
        httpClient.getCookieSpecs().register("easy", easy);
        httpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, "easy");
        // Installs an empty credentials provider; no credentials are registered here.
        setAuthScope(httpClient);
        return httpClient;
    }

    /**
     * SSL socket factory that creates sockets from its own TLS context, initialised from the key
     * stores given to its constructors.
     */
    public static class MySSLSocketFactory extends SSLSocketFactory {
        /**
         * SSLContext.getInstance can throw NoSuchAlgorithmException, which is why both
         * constructors declare it.
         */
        public SSLContext sslContext = SSLContext.getInstance("TLS");

        public MySSLSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(keyStore);
            // Trust the certificates of the given key store, or the system ones when it is null
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            sslContext.init(null, tmf.getTrustManagers(), null);
        }

        public MySSLSocketFactory(KeyStore keyStore, KeyStore trustKeyStore) throws NoSuchAlgorithmException, UnrecoverableKeyException,
                KeyStoreException, KeyManagementException {
            // keyStore supplies the key managers presenting a client certificate, and
            // trustKeyStore decides which server certificates are accepted; both are opened with
            // the same password constant.
            super(keyStore, KEY_STORE_PASSWORD, trustKeyStore);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustKeyStore);
            sslContext.init(keyManagerFactory.getKeyManagers(), tmf.getTrustManagers(), null);

        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            // Layers TLS over an already connected socket, then checks the certificate against
            // host with the superclass's hostname verifier, which throws on a mismatch.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

    public static final String KEY_STORE_PASSWORD = "YOUR_KEY_STORE_PASSWORD";

    /**
     * Same characters as KEY_STORE_PASSWORD, used to open the trust store.
     */
    public static final char[] KEY_STORE_TRUST_PASSWORD = KEY_STORE_PASSWORD.toCharArray();

    /**
     * Both asset stores are read with this key store type.
     */
    public static final String KEY_STORE_TYPE_BKS = "bks";

    /**
     * On the first call, loads client.bks as the key store and server.bks as the trust store, then
     * caches the result. If anything fails, the library's default SSL socket factory is cached
     * instead, so later calls never retry the load.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_BKS);
                InputStream clientIn = LibsCore.getApplication().getAssets().open("client.bks");
                try {
                    keyStore.load(clientIn, KEY_STORE_PASSWORD.toCharArray());
                } finally {
                    // Closed in finally so the asset stream is released even when load throws.
                    clientIn.close();
                }
                KeyStore trustKeyStore = KeyStore.getInstance(KEY_STORE_TYPE_BKS);
                InputStream serverIn = LibsCore.getApplication().getAssets().open("server.bks");
                try {
                    trustKeyStore.load(serverIn, KEY_STORE_TRUST_PASSWORD);
                } finally {
                    serverIn.close();
                }
                sslSocketFactory = new MySSLSocketFactory(keyStore, trustKeyStore);
            } catch (Exception e) {
                sslSocketFactory = SSLSocketFactory.getSocketFactory();
            }
        }
        return sslSocketFactory;
    }

    public static SSLSocketFactory sslSocketFactory = null;

    public static void setAuthScope(DefaultHttpClient httpClient) {
        CredentialsProvider credsProvider = new BasicCredentialsProvider();
        httpClient.setCredentialsProvider(credsProvider);
    }

    public static HttpRequestInterceptor preemptiveAuth = new HttpRequestInterceptor() {
        public void process(final HttpRequest request, final HttpContext context) {
            AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
            CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute(ClientContext.CREDS_PROVIDER);
            HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
            if (authState.getAuthScheme() == null) {
                AuthScope authScope = new AuthScope(targetHost.getHostName(), targetHost.getPort());
                // Check if the credentials have been set on the CredentialsProvider
                Credentials creds = credsProvider.getCredentials(authScope);
                if (creds != null) {
                    authState.setAuthScheme(new BasicScheme());
                    authState.setCredentials(creds);
                }
            }
            // 接收压缩
            request.setHeader("Accept-Encoding", "gzip");
        }
    };

    /**
     * Runs the gzip request interceptor first, then appends each caller header. addHeader appends
     * rather than replaces, so a name already set ends up with two values.
     */
    public final static class RequestInterceptor extends
            GzipHttpRequestInterceptor {
        public Map<String, String> header;

        public RequestInterceptor(Map<String, String> header) {
            this.header = header;
        }

        @Override
        public void process(HttpRequest request, HttpContext context)
                throws HttpException, IOException {
            super.process(request, context);
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public static class GzipHttpRequestInterceptor implements
            HttpRequestInterceptor {
        /**
         * Private, yet RequestInterceptor can still extend it because both are nested in
         * HttpFactory.
         */
        private GzipHttpRequestInterceptor() {
        }

        @Override
        public void process(HttpRequest request, HttpContext context)
                throws HttpException, IOException {
            request.setHeader("Accept-Encoding", "gzip");
        }
    }

    public final static class GzipHttpResponseInterceptor implements
            HttpResponseInterceptor {
        private GzipHttpResponseInterceptor() {
        }

        @Override
        public void process(HttpResponse response, HttpContext context)
                throws HttpException, IOException {
            HttpEntity entity = response.getEntity();
            if (entity == null) {
                return;
            }
            // Only Content-Encoding is checked. The first element named gzip, in any case, wraps
            // the entity for decompression and ends the loop; other encodings leave the body
            // untouched.
            Header ceheader = entity.getContentEncoding();
            if (ceheader != null) {
                HeaderElement[] codecs = ceheader.getElements();
                for (HeaderElement codec : codecs) {
                    if (codec.getName().equalsIgnoreCase(ENCODING_GZIP)) {
                        response.setEntity(new GzipDecompressingEntity(response
                                .getEntity()));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Gzip解压
     */
    public final static class GzipDecompressingEntity extends
            HttpEntityWrapper {

        public GzipDecompressingEntity(final HttpEntity entity) {
            super(entity);
        }

        @Override
        public InputStream getContent() throws IOException,
                IllegalStateException {
            // the wrapped entity's getContent() decides about repeatability
            InputStream wrappedin = wrappedEntity.getContent();
            // Decompresses lazily as the caller reads the stream.
            return new GZIPInputStream(wrappedin);
        }

        @Override
        public long getContentLength() {
            // length of ungzipped content is not known
            return -1;
        }

    }

    /**
     * Compared case-insensitively against Content-Encoding elements.
     */
    public static final String ENCODING_GZIP = "gzip";

    /**
     * Host name and port of an HTTP proxy; createHttpClient sets it as the default route proxy
     * when one is given.
     */
    static public class Proxy {
        public String proxy;
        public int port;
    }
}

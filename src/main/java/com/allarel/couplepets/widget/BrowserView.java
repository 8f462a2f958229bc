/*
 * A WebView from the imported SDK. Both shorter constructors chain to the three-argument one, so
 * JavaScript is enabled however the view is created, including from XML. setBrowserViewClient only
 * narrows the client type to BrowserViewClient, and onDestroy calls destroy().
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web view of BrowserActivity: H5 pages with JavaScript, page callbacks through a
 * BrowserViewClient.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void onDestroy() {
        destroy();
    }

    /**
     * Adds nothing to WebViewClient. Callers subclass it to override page callbacks.
     */
    public static class BrowserViewClient extends WebViewClient {
    }
}

/*
 * Wraps one web view to apply fixed settings, attach a client and start or repeat loads. configure
 * should run before loadUrl so that its cache and script settings apply to the first page.
 */
package com.mivetec.web;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Configures a web view, sets its client and loads pages.
 */
public final class WebViewController {
    private WebView webView;

    public WebViewController(WebView webView) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        this.webView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configure() {
        WebView view = this.webView;
        WebSettings settings = view.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "it.settings");
        // LOAD_NO_CACHE makes every load fetch from the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings = view.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "it.settings");
        // Scripts are enabled for all pages loaded in this view; the lint warning is suppressed
        // above.
        settings.setJavaScriptEnabled(true);
        // Sets what scripts see as navigator.onLine to true, whatever the device's actual
        // connectivity.
        view.setNetworkAvailable(true);
    }

    /**
     * Replaces any earlier client; passing PageNavigationClient or SignInWebViewClient turns on
     * their URL tracking.
     */
    public final void setClient(WebViewClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.webView.setWebViewClient(client);
    }

    public final void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    /**
     * Repeats the current page, which with LOAD_NO_CACHE is fetched again from the network.
     */
    public final void reload() {
        this.webView.reload();
    }
}

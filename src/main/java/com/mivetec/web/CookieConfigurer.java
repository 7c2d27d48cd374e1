/*
 * Turns on cookie acceptance for one web view, choosing the call by platform level.
 */
package com.mivetec.web;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Enables cookies for a web view.
 */
public final class CookieConfigurer {
    private WebView webView;

    public CookieConfigurer(WebView webView) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        this.webView = webView;
    }

    public final void acceptCookies() {
        // From API 21 third-party cookies are enabled per web view; older levels only offer the
        // process-wide setAcceptCookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

    }
}

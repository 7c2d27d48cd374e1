/*
 * Web view client that loads each navigated URL in the same view and checks it against the end
 * addresses of the provider's sign-in pages. On a match it records the login through PortalPrefs.
 * It then runs the show callback if the match is the first page's end address, or the hide
 * callback otherwise. Both callbacks default to no-op actions and can be replaced with the setters
 * before navigation begins.
 */
package com.mivetec.web;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivetec.model.SignInModel;
import com.mivetec.provider.PortalProvider;

import java.util.Iterator;
import java.util.List;

/**
 * Web view client that marks the user as logged in when a sign-in end page is loaded.
 */
public final class SignInWebViewClient extends WebViewClient {
    /**
     * Defaults to the shared no-op actions, so a match before the setters are called changes only
     * the stored login flag.
     */
    private Function0<Unit> showPage = ShowPageAction.instance;
    private Function0<Unit> hidePage = HidePageAction.instance;

    public final void setShowPage(Function0<Unit> showPage) {
        this.showPage = showPage;
    }

    public final void setHidePage(Function0<Unit> hidePage) {
        this.hidePage = hidePage;
    }

    private final void handleSignInUrl(Context context, String destination) {
        List pages = PortalProvider.instance.signInPages();
        Iterator iterator = pages.iterator();
        Object found;
        // Linear search: found ends as the first page whose end address equals the URL, or null
        // once the iterator runs out; an empty list gives null at once.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
        } while (!Intrinsics.areEqual(((SignInModel) found).getEndDestination(), destination));

        SignInModel model = (SignInModel) found;
        if (model != null) {
            // Login is stored only when the view supplied a context, but the callback below still
            // runs without one.
            if (context != null) {
                (new PortalPrefs(context)).markLoggedIn();
            }

            // The list is known to be non-empty here because a page matched; with the provider's
            // single page, every match is the first page, so the show callback runs.
            Function0 action = Intrinsics.areEqual(((SignInModel) CollectionsKt.first(pages)).getEndDestination(), destination) ? this.showPage : this.hidePage;

            action.invoke();
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri;
        String url = request == null ? null : (uri = request.getUrl()) == null ? null : uri.toString();
        // Loading here and returning true keeps navigation in this view; the sign-in check runs
        // after the load has been started.
        if (view != null) {
            view.loadUrl(url);
        }

        if (url != null) {
            Context context = view == null ? null : view.getContext();
            this.handleSignInUrl(context, url);
        }

        return true;
    }


    /**
     * String-based callback used on platforms before API 24; it follows the same steps as the
     * request-based overload.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            view.loadUrl(url);
        }

        if (url != null) {
            this.handleSignInUrl(view == null ? null : view.getContext(), url);
        }

        return true;
    }
}

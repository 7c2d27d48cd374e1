/*
 * Web view client that loads every navigated URL in the same view. When that URL equals a portal's
 * main link, it stores a registered flag for that portal through PortalPrefs. When a page
 * finishes, it runs the hide callback if NetworkUtils reports no network and the show callback
 * otherwise. The two shouldOverrideUrlLoading overloads do the same work for the request-based and
 * string-based platform callbacks.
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

import com.mivetec.model.WebPortalModel;
import com.mivetec.provider.PortalProvider;
import com.mivetec.ui.main.MenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Web view client that marks a portal as registered when its main link is loaded
 * and shows or hides the page when loading finishes.
 */
public final class PageNavigationClient extends WebViewClient {
    /**
     * Callbacks are supplied by the creator and never replaced; a null one would throw when the
     * page finishes.
     */
    private Function0<Unit> showPage;
    private Function0<Unit> hidePage;

    public PageNavigationClient(Function0<Unit> showPage, Function0<Unit> hidePage) {
        this.showPage = showPage;
        this.hidePage = hidePage;
    }

    /**
     * Collects the provider's models, drops nulls and takes the first whose main link equals the
     * URL exactly. A URL differing only by a trailing slash or query does not match. The key is
     * arg_is_register plus the id, e.g. id 2 gives arg_is_register2, and isRegistered needs that
     * same string.
     */
    private final void recordRegistration(Context context, String destination) {
        List portals = PortalProvider.instance.portals();
        // collectionSizeOrDefault presizes the list to the source size, falling back to 10 when
        // the source is not a Collection.
        Collection models = new ArrayList(CollectionsKt.collectionSizeOrDefault(portals, 10));
        Iterator portal = portals.iterator();

        while (portal.hasNext()) {
            MenuItem item = (MenuItem) portal.next();
            Object model = item.getModel();
            models.add(model);
        }

        Iterator candidates = CollectionsKt.filterNotNull(models).iterator();
        WebPortalModel portalModel = null;
        while (candidates.hasNext()) {
            WebPortalModel candidate = (WebPortalModel) candidates.next();
            if (Intrinsics.areEqual(candidate.getMainLink(), destination)) {
                portalModel = candidate;
                break;
            }
        }

        // Nothing is stored when no portal matched or the view gave no context, since PortalPrefs
        // requires a non-null context.
        if (portalModel != null && context != null) {
            PortalPrefs prefs = new PortalPrefs(context);
            StringBuilder key = new StringBuilder();
            key.append("arg_is_register");
            key.append(portalModel.getPortalId());
            prefs.setRegistered(key.toString(), true);
        }
    }

    /**
     * Runs the superclass first and the callbacks afterwards; with no view or no context the
     * network check is skipped and the page is shown.
     */
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Function0<Unit> action;
        if (view != null) {
            Context context = view.getContext();
            if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                action = this.hidePage;
                action.invoke();
                return;

            }
        }

        action = this.showPage;
        action.invoke();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri;
        // A null request or a null URI both yield a null URL, which skips the registration check
        // below.
        String url = request == null ? null : (uri = request.getUrl()) == null ? null : uri.toString();
        if (view != null) {
            // Loading the URL here and returning true keeps navigation inside this view instead of
            // leaving it to the platform.
            view.loadUrl(url);
        }

        if (url != null) {
            Context context = view == null ? null : view.getContext();
            this.recordRegistration(context, url);
        }

        return true;
    }

    /**
     * String-based callback used on platforms before API 24; the steps match the request-based
     * overload.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            view.loadUrl(url);
        }

        if (url != null) {
            this.recordRegistration(view == null ? null : view.getContext(), url);
        }

        return true;
    }
}

/*
 * Shows one web portal in a WebView and reports connectivity through the connectionState layout.
 * newInstance stores the portal model in the arguments, and onCreate reads it back. onViewCreated
 * checks the connection, sets up cookies and the WebView, and hands the navigation client two
 * callbacks that show or hide the connection layout. It then loads either the portal's login link
 * or its register URL, depending on a saved flag. The refresh button reloads the page and checks
 * again, and handleBack walks the WebView history before closing the activity.
 */
package com.mivetec.ui.main;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.mivetec.R;
import com.mivetec.model.WebPortalModel;
import com.mivetec.web.CookieConfigurer;
import com.mivetec.web.PageNavigationClient;
import com.mivetec.web.PortalPrefs;
import com.mivetec.web.WebViewController;
import com.mivetec.ui.base.BaseFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class ContentFragment extends BaseFragment implements BackHandler {
    /**
     * Static entry points used by the function references below; each forwards to the private
     * helper of the given fragment.
     */
    public static final void hideConnectionDisabled(ContentFragment fragment) {
        fragment.setConnectionLayoutHidden();
    }

    public static final void showConnectionDisabled(ContentFragment fragment) {
        fragment.setConnectionLayoutVisible();
    }

    /**
     * Does nothing when there is no root or no connectionState layout.
     */
    private final void setConnectionLayoutVisible() {
        View root = this.getView();
        if (root != null) {
            LinearLayout layout;
            if ((layout = (LinearLayout) root.findViewById(R.id.connectionState)) != null) {
                layout.setVisibility(View.VISIBLE);
                return;
            }
        }

    }

    /**
     * Does nothing when there is no root or no layout. View.GONE means the layout also takes no
     * space.
     */
    private final void setConnectionLayoutHidden() {
        View root = this.getView();
        if (root != null) {
            LinearLayout layout;
            if ((layout = (LinearLayout) root.findViewById(R.id.connectionState)) != null) {
                layout.setVisibility(View.GONE);
                return;
            }
        }

    }

    /**
     * Empty, so a successful connection check leaves the connectionState layout as it is; only a
     * failed check changes it here.
     */
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        this.setConnectionLayoutVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs before the WebView is set up, so a missing connection shows the connectionState
        // layout before any page is requested.
        this.checkConnection();
        WebView cookieWebView = (WebView) view.findViewById(R.id.mainWebView);
        Intrinsics.checkExpressionValueIsNotNull(cookieWebView, "view.mainWebView");
        // Cookie setup comes before the controller configures the WebView and before any URL is
        // loaded.
        new CookieConfigurer(cookieWebView).acceptCookies();
        WebView webView = (WebView) view.findViewById(R.id.mainWebView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "view.mainWebView");
        WebViewController controller = new WebViewController(webView);
        controller.configure();

        // Function reference to hideConnectionDisabled
        final class HideConnectionReference extends FunctionReference implements kotlin.jvm.functions.Function0 {
            /**
             * FunctionReference keeps the receiver, which is cast back to ContentFragment when the
             * reference is invoked.
             */
            HideConnectionReference(ContentFragment receiver) {
                super(0, receiver);
            }

            /**
             * getName, getOwner and getSignature give the Kotlin reflection data for the
             * referenced function; invoke runs it and returns Unit, since the function has no
             * result.
             */
            @Override
            public final String getName() {
                return "hideConnectionDisabled";
            }

            @Override
            public final kotlin.reflect.KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ContentFragment.class);
            }

            @Override
            public final String getSignature() {
                return "hideConnectionDisabled()V";
            }

            public final void hide() {
                ContentFragment.hideConnectionDisabled((ContentFragment) this.receiver);
            }

            @Override
            public Object invoke() {
                this.hide();
                return kotlin.Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function0 hideConnection = new HideConnectionReference(this);

        // Function reference to showConnectionDisabled
        final class ShowConnectionReference extends FunctionReference implements kotlin.jvm.functions.Function0 {
            ShowConnectionReference(ContentFragment receiver) {
                super(0, receiver);
            }

            @Override
            public final String getName() {
                return "showConnectionDisabled";
            }

            @Override
            public final kotlin.reflect.KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ContentFragment.class);
            }

            @Override
            public final String getSignature() {
                return "showConnectionDisabled()V";
            }

            public final void show() {
                ContentFragment.showConnectionDisabled((ContentFragment) this.receiver);
            }

            @Override
            public Object invoke() {
                this.show();
                return kotlin.Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function0 showConnection = new ShowConnectionReference(this);
        // The client receives the hide callback first and the show callback second; invoking
        // either one runs the matching static helper on this fragment.
        controller.setClient(new PageNavigationClient(hideConnection, showConnection));
        Context context;
        // Nothing is loaded when the fragment has no context.
        if ((context = this.getContext()) != null) {
            PortalPrefs prefs = new PortalPrefs(context);
            // The pref key is the prefix followed by the portal id, so id 3 gives
            // "arg_is_register3"; with no portal, StringBuilder appends the text null instead.
            StringBuilder key = (new StringBuilder()).append("arg_is_register");
            WebPortalModel portal = this.webPortal;
            String url;
            // A saved registered flag selects the login link, otherwise the register URL; with no
            // portal, url stays null and is passed to loadUrl as is.
            if (prefs.isRegistered(key.append(portal != null ? Integer.valueOf(portal.getPortalId()) : null).toString())) {
                portal = this.webPortal;
                if (portal != null) {
                    url = portal.getLoginLink();
                } else {
                    url = null;
                }
            } else {
                portal = this.webPortal;
                if (portal != null) {
                    url = portal.getRegisterUrl();
                } else {
                    url = null;
                }
            }

            controller.loadUrl(url);
        }

        view.findViewById(R.id.refreshButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ((WebView) ContentFragment.this.findCachedView(R.id.mainWebView)).reload();
                // The web view is looked up through the per-fragment cache; the check afterwards
                // can show the connectionState layout again, but because onConnected is empty it
                // never hides it.
                ContentFragment.this.checkConnection();
            }
        });
    }

    /**
     * The base class keeps its map private, so this class holds its own viewCache and both
     * overrides work on that map only. The inherited onDestroyView reaches this method too, so the
     * map is cleared once the view goes away.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Same rule as the base lookup: a null result is stored but counts as a miss, and nothing is
     * stored when there is no root view.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, webPortal stays null, which later yields a null URL and a pref key
        // ending in null.
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.webPortal = arguments.getParcelable("arg_web_portal");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Back first steps through the WebView history; once it cannot go back, or no web view is
     * found, the activity is finished.
     */
    @Override
    public void handleBack() {
        kotlin.Unit result = null;
        View root;
        if ((root = this.getView()) != null) {
            WebView webView;
            if ((webView = (WebView) root.findViewById(R.id.mainWebView)) != null) {
                // canGoBack is checked so that goBack is only called when there is history to
                // return to.
                if (webView.canGoBack()) {
                    webView.goBack();
                    result = kotlin.Unit.INSTANCE;
                } else {
                    FragmentActivity activity;
                    if ((activity = this.getActivity()) != null) {
                        activity.finish();
                        result = kotlin.Unit.INSTANCE;
                    }
                }
            }
        }

        // Without a web view to handle it, back closes the activity
        if (result == null) {
            FragmentActivity activity;
            if ((activity = this.getActivity()) != null) {
                activity.finish();
            }
        }

    }

    public static final ContentFragment.Companion Companion = new ContentFragment.Companion(null);
    /**
     * webPortal is set only in onCreate; viewCache starts null and is created on the first lookup.
     */
    private WebPortalModel webPortal;
    private HashMap viewCache;

    public static final class Companion {
        /**
         * The model travels as a Parcelable in the arguments and onCreate() reads it back under the same
         * key.
         */
        public final ContentFragment newInstance(WebPortalModel webPortalModel) {
            Intrinsics.checkParameterIsNotNull(webPortalModel, "webPortalModel");
            ContentFragment fragment = new ContentFragment();
            Bundle arguments;
            (arguments = new Bundle()).putParcelable("arg_web_portal", webPortalModel);
            fragment.setArguments(arguments);
            return fragment;
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

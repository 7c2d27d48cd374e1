/*
 * Gives the tests their shared hooks into the Robolectric host. Tests drive a screen through
 * these: online sets what NetworkUtils.isConnected will read, idle runs the screen's delayed
 * posts, navigate asks the installed client as a page link would, and loaded reads back what the
 * view was last told to load.
 */
package com.mivetec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivetec.web.PortalPrefs;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The host's part for the tests: the clock, the network and the web engine's calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String SIGN_IN_START = "http://signup.portal.example/";
    static final String SIGN_IN_END = "https://www.surveyjunkie.com/profile";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static PortalPrefs prefs() {
        // Each call builds a new reader over the same app context, so a value written through one
        // is seen by the next, as RulesTest checks.
        return new PortalPrefs(app());
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every post that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network makes isConnected return false, and the connected Wi-Fi info makes it
        // return true.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** What the web view does when a page navigates to url: it asks the client the app installed. */
    static void navigate(WebView webView, String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The request looks like a main-frame GET from a tap with no redirect. The client's return
        // value is dropped, so tests judge the result through loaded and the stored prefs.
        client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}

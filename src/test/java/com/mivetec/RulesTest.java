/*
 * Checks the rules the jobs rest on. PortalPrefs starts signed out with no stored sign-in pages
 * and keeps each write for a new reader. A sign-in navigation ends sign-in only on the end page. A
 * portal navigation sets only the flag of the portal whose main link it is.
 */
package com.mivetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.mivetec.ui.login.LoginActivity;
import com.mivetec.ui.main.MainActivity;
import com.mivetec.web.PortalPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules that the jobs rest on: the stored config and what a navigation matches. */
public class RulesTest extends AppTestBase {

    @Test
    public void storedConfigStartsSignedOutAndKeepsEachChangeAcrossLoads() {
        assertFalse(prefs().isLoggedIn());
        assertTrue(prefs().getSignInPages().isEmpty());
        // Writes go through one reader and checks go through a new one. This shows the values are
        // stored and not just held in the object. A flag never set reads false.
        prefs().setRegistered("arg_is_register2", true);
        prefs().markLoggedIn();
        PortalPrefs reloaded = new PortalPrefs(app());
        assertTrue(reloaded.isLoggedIn());
        assertTrue(reloaded.isRegistered("arg_is_register2"));
        assertFalse(reloaded.isRegistered("arg_is_register0"));
    }

    @Test
    public void signInNavigationThatIsNoEndPageOnlyLoads() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = login.findViewById(R.id.loginWebView);
        // This page lies under the sign-in start but is not the end page. It is loaded, and after
        // 3000 ms, past the 2 s sign-in delay, the user is still signed out and no screen has
        // started.
        navigate(webView, "http://signup.portal.example/survjun/");
        assertEquals("http://signup.portal.example/survjun/", loaded(webView));
        idle(3_000);
        assertFalse(prefs().isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void portalNavigationRegistersOnlyThePortalWhoseMainLinkItIs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.mainWebView);
        // A link that only begins portal 2's main link sets nothing. The whole main link sets
        // portal 2's flag and leaves the others false.
        navigate(webView, "http://guide.portal.example/help/");
        assertFalse(prefs().isRegistered("arg_is_register2"));
        navigate(webView, "http://guide.portal.example/help/ty");
        assertTrue(prefs().isRegistered("arg_is_register2"));
        assertFalse(prefs().isRegistered("arg_is_register0"));
        assertFalse(prefs().isRegistered("arg_is_register1"));
    }
}

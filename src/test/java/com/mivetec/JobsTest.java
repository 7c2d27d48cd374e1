/*
 * Runs each job of the app end to end on Robolectric. A test builds a screen, drives it through
 * the base's network, clock and navigation hooks, then checks the views, the stored prefs and the
 * next activity the screen started. Portal expectations come from PortalProvider.instance, so they
 * follow the provider's list and not fixed values. Robolectric gives each test a fresh app, so a
 * sign-in stored by one test never reaches the next.
 */
package com.mivetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.reflect.JvmClassMappingKtKt;
import com.mivetec.model.AppConfig;
import com.mivetec.model.WebPortalModel;
import com.mivetec.provider.PortalProvider;
import com.mivetec.ui.login.LoginActivity;
import com.mivetec.ui.main.ContentFragment;
import com.mivetec.ui.main.MainActivity;
import com.mivetec.ui.splash.SplashActivity;
import com.mivetec.web.SignInWebViewClient;
import java.util.HashMap;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** One test a job of the app, through its own screens as Android starts them. */
public class JobsTest extends AppTestBase {

    static String nextScreen(Activity activity) {
        // Fails with a NullPointerException when nothing was started, so tests that expect no
        // start call getNextStartedActivity directly and assert null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static WebPortalModel portal(int index) {
        // The index follows the provider's list, which also orders the drawer rows: j6 taps row 1
        // and expects portal(1).
        return PortalProvider.instance.portals().get(index).getModel();
    }

    static WebPortalModel shownPortal(MainActivity main) {
        // Reads the portal that the fragment now in contentFrame was created with. The cast fails
        // if another kind of fragment fills the frame.
        ContentFragment shown = (ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        return shown.getArguments().getParcelable("arg_web_portal");
    }

    @Test
    public void j1_splashOpensLoginThreeSecondsLaterOnAFreshInstall() {
        // The clock is read before setup, so idling start + 2990 - now lands at 2990 ms after
        // start however far setup moved the clock.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        idle(start + 2_990 - SystemClock.uptimeMillis());
        // At 2990 ms the 3 s delay has not run; the next 20 ms, reaching 3010, pass it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(20);
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j1_splashOpensMainWhenSignedIn() {
        // The flag is set before the splash is built, so its delayed choice sees a signed-in user.
        prefs().markLoggedIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3_000);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void j1_splashLeftBeforeTheDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is finished and taken through pause, stop and destroy before its 3 s delay
        // ends. Idling past the delay then shows that the delayed start is dropped.
        splash.get().finish();
        splash.pause().stop().destroy();
        idle(3_000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void j2_loginScreenHoldsOneFragmentThatLoadsTheFirstSignInPage() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        WebView webView = login.get().findViewById(R.id.loginWebView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof SignInWebViewClient);
        assertEquals(SIGN_IN_START, loaded(webView));
        // Recreating the activity rebuilds it from saved state. A count of one shows the login
        // fragment is not added a second time.
        login.recreate();
        assertEquals(1, login.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void j2_everySignInPageStoredLoadsNoneAndOpensMain() {
        // Stores a config that lists every sign-in page, in the JSON form AppConfig writes. commit
        // writes at once, so the activity built next reads it. With all pages known, login loads
        // nothing and goes to main after 2 s.
        String config = new AppConfig(PortalProvider.instance.signInPages(), new HashMap<>(), false).toJson();
        app().getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("app_config", config).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(loaded(login.findViewById(R.id.loginWebView)));
        idle(2_000);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void j3_reachingTheEndPageSignsInAndOpensMainTwoSecondsLater() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = login.findViewById(R.id.loginWebView);
        // Reaching the end page makes the client load it itself, mark the user signed in and post
        // the main screen 2 s later. At 1990 ms nothing has started; 20 ms more, reaching 2010,
        // passes the delay.
        navigate(webView, SIGN_IN_END);
        assertEquals(SIGN_IN_END, loaded(webView));
        assertTrue(prefs().isLoggedIn());
        idle(1_990);
        assertNull(shadowOf(login).getNextStartedActivity());
        idle(20);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void j4_loginBannerShowsOfflineAndRefreshReloadsAndChecksAgain() {
        // The network is off before setup, so the banner's first check sees no network.
        online(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View banner = login.findViewById(R.id.fragmentLoginConnectionState);
        assertEquals(View.VISIBLE, banner.getVisibility());
        online(true);
        // Refresh reloads the page once and checks the network again, which is now on, so the
        // banner hides.
        login.findViewById(R.id.fragmentLoginRefreshButton).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, shadowOf((WebView) login.findViewById(R.id.loginWebView)).getReloadInvocations());
    }

    @Test
    public void j5_mainScreenHasToolbarDrawerToggleAndOpensTheFirstPortal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Portal", toolbar.getTitle().toString());
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        RecyclerView list = main.findViewById(R.id.leftDrawer);
        // Three drawer rows: the one at position 2 must show Help Center and carry an icon.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Help Center", ((TextView) row.findViewById(R.id.itemTitle)).getText().toString());
        assertTrue(((ImageView) row.findViewById(R.id.imageIcon)).getDrawable() != null);
        // The first portal is shown at start with no tap.
        assertEquals(portal(0), shownPortal(main));
    }

    @Test
    public void j6_tappingAPortalClosesTheDrawerAndShowsItsRegisterPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // Opening without animation leaves the drawer fully open before the tap.
        drawer.openDrawer(Gravity.START, false);
        RecyclerView list = main.findViewById(R.id.leftDrawer);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The close animates. Each 16 ms frame moves the clock and computeScroll steps the drawer.
        // The cap of 100 frames, 1.6 s, lets a drawer that never closes fail the assert below
        // instead of looping for ever.
        for (int frame = 0; frame < 100 && drawer.isDrawerVisible(Gravity.START); frame++) {
            idle(16);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerVisible(Gravity.START));
        assertEquals(portal(1), shownPortal(main));
        // Portal 1's register flag is false, so showing it loads its register page. The flag keys
        // are arg_is_register followed by the portal index.
        assertFalse(prefs().isRegistered("arg_is_register1"));
        assertEquals(portal(1).getRegisterUrl(), loaded(main.findViewById(R.id.mainWebView)));
    }

    @Test
    public void j7_reachingAPortalMainLinkRegistersTheFirstPortalWithIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.mainWebView);
        // Going to portal 0's main link loads that link and sets portal 0's flag alone.
        navigate(webView, portal(0).getMainLink());
        assertEquals(portal(0).getMainLink(), loaded(webView));
        assertTrue(prefs().isRegistered("arg_is_register0"));
        assertFalse(prefs().isRegistered("arg_is_register1"));
    }

    @Test
    public void j8_portalBannerFollowsTheNetworkWhenPagesFinish() {
        online(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.connectionState);
        WebView webView = main.findViewById(R.id.mainWebView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        online(true);
        // onPageFinished is called directly, as the web view would call it after a load; this is
        // where the banner checks the network again.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, portal(0).getRegisterUrl());
        assertEquals(View.GONE, banner.getVisibility());
        online(false);
        // Refresh while offline still reloads once, and its check shows the banner again.
        main.findViewById(R.id.refreshButton).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void j9_backGoesBackInWebHistoryThenFinishesMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.mainWebView);
        // With two entries the view can go back, so the first back press goes back a page and
        // leaves main open. The second press finds nothing to go back to and finishes main.
        shadowOf(webView).pushEntryToHistory(portal(0).getRegisterUrl());
        shadowOf(webView).pushEntryToHistory(portal(0).getMainLink());
        main.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void j10_getJavaClassGivesTheWrapperOfAPrimitiveAndAnyOtherClassItself() {
        // Each primitive pairs with its wrapper and void with Void. String stands for any other
        // class, which maps to itself.
        Class<?>[][] pairs = {{boolean.class, Boolean.class}, {char.class, Character.class}, {byte.class, Byte.class},
                {short.class, Short.class}, {int.class, Integer.class}, {float.class, Float.class}, {long.class, Long.class},
                {double.class, Double.class}, {void.class, Void.class}, {String.class, String.class}};
        for (Class<?>[] pair : pairs) {
            assertEquals(pair[1], JvmClassMappingKtKt.getJavaClass(JvmClassMappingKt.getKotlinClass(pair[0])));
        }
    }
}

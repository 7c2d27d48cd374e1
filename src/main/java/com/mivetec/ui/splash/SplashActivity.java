package com.mivetec.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.mivetec.R;
import com.mivetec.web.PortalPrefs;
import com.mivetec.ui.login.LoginActivity;
import com.mivetec.ui.main.MainActivity;

/**
 * Lightweight splash screen shown on cold start.
 *
 * ▶ Checks for a stored session after [SPLASH_DURATION_MS] and routes the
 *   user directly to [MainActivity] or [LoginActivity].
 */
public final class SplashActivity
       extends AppCompatActivity
{
    public static final Companion Companion = new Companion();

    private static final long SPLASH_DURATION_MS = 3_000L;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(
            Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_splash );

        // The no-argument Handler uses the calling thread's looper; the activity is created on the
        // main thread, so routing and finish() run there.
        handler.postDelayed(
                () ->
                {
                    if( isUserLoggedIn() )
                    {
                        navigateToMain();
                    }
                    else
                    {
                        navigateToLogin();
                    }
                    // Finishing after starting the next screen removes the splash from the back
                    // stack, so Back never returns here.
                    finish();
                },
                SPLASH_DURATION_MS );
    }

    @Override
    protected void onDestroy()
    {
        // Leaving the splash before the delay cancels the routing.
        handler.removeCallbacksAndMessages( null );
        super.onDestroy();
    }

    /** Returns whether the stored preferences report a logged-in user. */
    private boolean isUserLoggedIn() {
        // Read when the callback fires, so the check sees the session state after the 3,000 ms
        // delay.
        PortalPrefs prefs = new PortalPrefs( this );
        return prefs.isLoggedIn();
    }

    private void navigateToMain()
    {
        MainActivity.Companion.start( this );
    }

    private void navigateToLogin()
    {
        LoginActivity.Companion.start( this );
    }

    public static final class Companion
    {
        private Companion() {}
    }
}

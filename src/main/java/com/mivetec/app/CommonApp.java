/*
 * Application subclass that only runs the default platform startup in onCreate.
 */
package com.mivetec.app;

import android.app.Application;

public final class CommonApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

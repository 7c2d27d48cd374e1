/*
 * Reads and writes the whole AppConfig as one JSON string under the key app_config, in a private
 * shared preferences file of the same name. Every public method loads a fresh copy, and the
 * writers change that copy and save it back. No state is kept besides the context, so each update
 * is a read-modify-write of the full object.
 */
package com.mivetec.web;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.mivetec.model.AppConfig;
import com.mivetec.model.SignInModel;

import java.util.List;

/**
 * Stores the app configuration in shared preferences.
 */
public final class PortalPrefs {

    public static final Factory factory = new Factory(null);
    private Context context;

    public PortalPrefs(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following load in the same process sees the new value.
     */
    private void save(AppConfig config) {
        this.context.getSharedPreferences("app_config",
                Context.MODE_PRIVATE).edit().putString("app_config", config.toJson()).apply();
    }

    private AppConfig load() {
        String json = this.context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("app_config", "");
        // An absent or empty stored string gives a default config with no pages, no flags and
        // login false; anything else is decoded by Gson.
        AppConfig config = json.length() == 0 ? AppConfig.factory.createDefault() : AppConfig.factory.fromJson(json);
        return config;
    }

    /**
     * The key is used exactly as given; PageNavigationClient passes arg_is_register followed by
     * the portal id.
     */
    public final void setRegistered(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        AppConfig config = load();
        config.setRegistered(key, value);
        save(config);
    }

    public final boolean isLoggedIn() {
        AppConfig config = load();
        return config.isLogin();
    }

    public final boolean isRegistered(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return load().isRegistered(key);
    }

    /**
     * Login is only ever set to true here; no method in this class clears it.
     */
    public final void markLoggedIn() {
        AppConfig config = load();
        config.markLoggedIn();
        save(config);
    }

    /**
     * Reads pages from the stored config, not from PortalProvider; the default config holds none,
     * so a fresh install gets an empty list.
     */
    public final List<SignInModel> getSignInPages() {
        return load().getLoginPages();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}

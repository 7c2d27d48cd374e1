/*
 * Holds the persisted app state: a list of sign-in pages, a map of registration flags keyed by
 * string, and a login flag. Gson converts it to and from JSON. The nested factory builds either an
 * empty default or a decoded instance. Callers change that instance through setRegistered or
 * markLoggedIn and then serialise it again. JSON keys come from the SerializedName values, so
 * renaming a Java field keeps stored data readable, but changing an annotation value does not.
 */
package com.mivetec.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored app configuration: sign-in pages, registered portals and login state.
 */
public final class AppConfig {
    /**
     * Shared factory instance; the constructor taking DefaultConstructorMarker only forwards to
     * the private one.
     */
    public static final Factory factory = new Factory(null);
    @SerializedName("loginPages")
    private List<SignInModel> loginPages;
    @SerializedName("registeredPages")
    private Map<String, Boolean> registeredPages;
    @SerializedName("isLogin")
    private boolean login;

    /**
     * Stores the given list and map by reference, so later changes by the caller are visible here
     * and the reverse.
     */
    public AppConfig(List<SignInModel> loginPages, Map<String, Boolean> registeredPages, boolean login) {
        this.loginPages = loginPages;
        this.registeredPages = registeredPages;
        this.login = login;
    }

    /**
     * Serialises every annotated field, including the nested SignInModel entries, into one JSON
     * string; PortalPrefs stores this string whole.
     */
    public final String toJson() {
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }

    /**
     * Overwrites any earlier value for the same key; the map must be mutable, which the default
     * config guarantees.
     */
    public final void setRegistered(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.registeredPages.put(key, value);
    }

    /**
     * A key never set reads as false, e.g. with {"a":true}, isRegistered("b") gets null from the
     * map and returns false.
     */
    public final boolean isRegistered(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Boolean registered = this.registeredPages.get(key);
        return registered != null ? registered : false;
    }

    /**
     * An empty stored list is swapped for the Kotlin empty list; a non-empty list is returned as
     * the same reference, so a caller's changes reach this config.
     */
    public final List<SignInModel> getLoginPages() {
        return this.loginPages.isEmpty() ? CollectionsKt.emptyList() : loginPages;
    }

    public final boolean isLogin() {
        return login;
    }

    public final void markLoggedIn() {
        login = true;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppConfig) {
                AppConfig other = (AppConfig) obj;
                // Equality compares both collections by content and the flag by value, so a
                // decoded copy equals the config that produced it.
                if (Intrinsics.areEqual(this.loginPages, other.loginPages) && Intrinsics.areEqual(this.registeredPages, other.registeredPages) && (login == other.login)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines fields with multiplier 31, the flag adding 1 or 0; for the default config an empty
     * ArrayList hashes to 1 and an empty map to 0, giving (1*31+0)*31+0 = 961.
     */
    public int hashCode() {
        List<SignInModel> pages = loginPages;
        int result = (pages != null ? pages.hashCode() : 0) * 31;
        Map<String, Boolean> registered = this.registeredPages;
        result = (result + (registered != null ? registered.hashCode() : 0)) * 31;
        boolean loginFlag = login;
        int loginHash = loginFlag ? 1 : 0;

        return result + loginHash;
    }

    public String toString() {
        return "AppConfig(loginPages=" + loginPages + ", registeredPages=" + registeredPages + ", isLogin=" + login + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses a mutable ArrayList and LinkedHashMap so setRegistered can insert; LinkedHashMap
         * also keeps keys in insertion order when serialised.
         */
        public final AppConfig createDefault() {
            return new AppConfig(new ArrayList<>(), new LinkedHashMap<>(), false);
        }

        /**
         * Gson builds the object without running the constructor, so keys missing from the JSON
         * leave their fields at null or false.
         */
        public final AppConfig fromJson(String json) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            AppConfig config = new Gson().fromJson(json, AppConfig.class);
            Intrinsics.checkExpressionValueIsNotNull(config, "Gson().fromJson(json, AppConfig::class.java)");
            return config;
        }
    }
}

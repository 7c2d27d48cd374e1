/*
 * Singleton that supplies the fixed portal menu and the sign-in page list that the web clients
 * search when a URL loads. Each call builds new objects, so no caller can change what another
 * caller receives. The ids 0 to 2 are the numbers that end up in registration keys.
 */
package com.mivetec.provider;

import kotlin.collections.CollectionsKt;

import com.mivetec.R;
import com.mivetec.model.SignInModel;
import com.mivetec.model.WebPortalModel;
import com.mivetec.ui.main.MenuItem;

import java.util.List;

/**
 * Provides the portal menu entries and the sign-in pages.
 */
public final class PortalProvider {
    /**
     * Eager singleton; the private constructor blocks other instances.
     */
    public static final PortalProvider instance = new PortalProvider();

    private PortalProvider() {
    }

    /**
     * Each menu item pairs a portal with a mipmap icon resource and a display title; the Kotlin
     * list returned is fixed-size.
     */
    public final List<MenuItem<WebPortalModel>> portals() {
        return CollectionsKt.listOf(
                new MenuItem(new WebPortalModel(0, "http://guide.portal.example/ty", "http://guide.portal.example/login/", "http://guide.portal.example/login/"), R.mipmap.ic_launcher, "Survey Junkie"),
                new MenuItem(new WebPortalModel(1, "http://guide.portal.example/ty", "http://guide.portal.example/", "http://guide.portal.example/"), R.mipmap.ic_hte, "How to Earn"),
                new MenuItem(new WebPortalModel(2, "http://guide.portal.example/help/ty", "http://guide.portal.example/help/", "http://guide.portal.example/help/"), R.mipmap.ic_help, "Help Center")
        );
    }

    /**
     * The single entry's end address is the URL SignInWebViewClient watches for; because it is
     * also the first entry, a match on it selects the show callback.
     */
    public final List<SignInModel> signInPages() {
        return CollectionsKt.listOf(
                new SignInModel("http://signup.portal.example/", "http://signup.portal.example/survjun/", "https://www.surveyjunkie.com/profile", false));
    }
}

package com.mivetec.ui.main;

import a.b.b.g;
import a.b.b.h;
import a.b.b.j;
import com.mivetec.Identifiers.Ids;
import com.mivetec.R;
import com.mivetec.provider.PortalProvider;
import com.mivetec.model.WebPortalModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.app.r;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.HashMap;

public final class MainActivity extends e {
    /**
     * Both views come from findCachedView, so this must run after setContentView.
     */
    private final android.support.v7.app.b createDrawerToggle() {
        Activity activity = (Activity) this;
        DrawerLayout drawerLayout = (DrawerLayout) this.findCachedView(Ids.drawerLayout);
        Toolbar toolbar = (Toolbar) this.findCachedView(Ids.toolbar);
        return new android.support.v7.app.b(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Each pick builds a new ContentFragment for the item in contentFrame instead of reusing the
     * one shown.
     */
    public final void openFragment(WebPortalModel item) {
        h.b(item, "item");
        ((DrawerLayout) this.findCachedView(Ids.drawerLayout)).b();
        r transaction = this.f().a();
        transaction.b(R.id.contentFrame, (android.support.v4.app.h) ContentFragment.Companion.newInstance(item));
        transaction.b();
    }

    /**
     * The layout must be set before the first findCachedView. The toggle must exist before it is
     * registered on the drawer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.a((Toolbar) this.findCachedView(Ids.toolbar));
        android.support.v7.app.a_2 actionBar = this.g();
        if (actionBar != null) {
            actionBar.a(true);
        }

        this.drawerToggle = this.createDrawerToggle();
        DrawerLayout drawerLayout = (DrawerLayout) this.findCachedView(Ids.drawerLayout);
        android.support.v7.app.b toggle = this.drawerToggle;
        if (toggle == null) {
            h.b("drawerToggle");
        }

        drawerLayout.a((DrawerLayout.c) toggle);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(Ids.leftDrawer);
        h.a(recyclerView, "leftDrawer");
        RecyclerView drawerList = recyclerView;
        // Clicks in the drawer list are routed to openFragment with the tapped item's model.
        a.b.a.b onItemClick = (a.b.a.b) (new MainActivity.OpenFragmentReference((MainActivity) this));
        MenuAdapter adapter;
        (adapter = new MenuAdapter(onItemClick)).setItems(PortalProvider.instance.portals());
        drawerList.setAdapter((RecyclerView.a_2) adapter);
        recyclerView = (RecyclerView) this.findCachedView(Ids.leftDrawer);
        h.a(recyclerView, "leftDrawer");
        recyclerView.setLayoutManager((RecyclerView.i) (new LinearLayoutManager((Context) this)));
        // Open the first menu entry once the drawer list has been laid out
        ((RecyclerView) this.findCachedView(Ids.leftDrawer)).post((Runnable) (new Runnable() {
            public final void run() {
                ((RecyclerView) MainActivity.this.findCachedView(Ids.leftDrawer)).b(0).a_5.performClick();
            }
        }));
    }

    /**
     * drawerToggle is assigned in onCreate, which runs before this and before
     * onConfigurationChanged.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        android.support.v7.app.b toggle = this.drawerToggle;
        if (toggle == null) {
            h.b("drawerToggle");
        }

        toggle.a();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        h.b(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        android.support.v7.app.b toggle = this.drawerToggle;
        if (toggle == null) {
            h.b("drawerToggle");
        }

        toggle.a(newConfig);
    }

    /**
     * Only the first fragment implementing BackHandler is asked. When one exists, the default back
     * behaviour is skipped entirely.
     */
    @Override
    public void onBackPressed() {
        m fragmentManager = this.f();
        BackHandler handler = null;
        h.a(fragmentManager, "fm");
        for (android.support.v4.app.h fragment : fragmentManager.c()) {
            if (fragment instanceof BackHandler) {
                handler = (BackHandler) fragment;
                break;
            }
        }

        if (handler != null) {
            handler.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unlike the fragment version, there is no root check; lookups use the activity's
     * findViewById. Null results are retried rather than served from the cache.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final MainActivity.Companion Companion = new MainActivity.Companion((a.b.b.e) null);
    private android.support.v7.app.b drawerToggle;
    private HashMap viewCache;

    public static final class Companion {
        public final void start(Context context) {
            h.b(context, "context");
            context.startActivity(new Intent(context, MainActivity.class));
        }

        private Companion() {
        }

        public Companion(a.b.b.e marker) {
            this();
        }
    }

    // Function reference to openFragment, passed to the menu adapter as click callback
    final class OpenFragmentReference extends g implements a.b.a.b {
        OpenFragmentReference(MainActivity receiver) {
            super(1, receiver);
        }

        /**
         * The name and signature strings describe openFragment and must stay in step with it if it
         * is renamed.
         */
        @Override
        public final String d() {
            return "openFragment";
        }

        @Override
        public final a.c.c c() {
            return j.a(MainActivity.class);
        }

        @Override
        public final String e() {
            return "openFragment(Lcom/mivetec/models/WebPortalModel;)V";
        }

        public final void a(WebPortalModel portal) {
            h.b(portal, "p1");
            ((MainActivity) this.a_5).openFragment(portal);
        }

        /**
         * The argument must be a WebPortalModel, otherwise the cast throws ClassCastException.
         */
        @Override
        public Object a(Object value) {
            this.a(((WebPortalModel) value));
            return a.d.a;
        }
    }
}

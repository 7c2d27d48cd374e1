/*
 * Hosts a navigation drawer whose RecyclerView lists the portals from PortalProvider, and a
 * content frame that shows one ContentFragment at a time. onCreate sets the toolbar, builds the
 * drawer toggle and wires the menu adapter to openFragment through a function reference. It then
 * clicks the first row, so a portal opens on start. The drawer toggle is shared state that
 * onPostCreate and onConfigurationChanged also use. Back presses go to the first fragment that
 * implements BackHandler, and otherwise to the default behaviour.
 */
package com.mivetec.ui.main;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.mivetec.R;
import com.mivetec.provider.PortalProvider;
import com.mivetec.model.WebPortalModel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {
    /**
     * The toolbar passed in gets the drawer indicator, and the two strings are the accessibility
     * descriptions for opening and closing the drawer.
     */
    private final android.support.v7.app.ActionBarDrawerToggle createDrawerToggle() {
        DrawerLayout drawerLayout = (DrawerLayout) this.findCachedView(R.id.drawerLayout);
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
        return new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Drawers are closed first. replace then swaps out whatever fragment the content frame holds,
     * and since no back stack entry is added, back does not return to the previous portal.
     */
    public final void openFragment(WebPortalModel item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((DrawerLayout) this.findCachedView(R.id.drawerLayout)).closeDrawers();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentFrame, ContentFragment.Companion.newInstance(item));
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any cached lookup, as findViewById finds nothing before
        // it.
        this.setContentView(R.layout.activity_main);
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        android.support.v7.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The toggle is stored before use because onPostCreate and onConfigurationChanged read the
        // same field and throw if it was never set.
        this.drawerToggle = this.createDrawerToggle();
        DrawerLayout drawerLayout = (DrawerLayout) this.findCachedView(R.id.drawerLayout);
        android.support.v7.app.ActionBarDrawerToggle toggle = this.drawerToggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerToggle");
        }

        // Registering the toggle as a drawer listener keeps its indicator in step as the drawer
        // slides.
        drawerLayout.addDrawerListener(toggle);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.leftDrawer);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "leftDrawer");
        kotlin.jvm.functions.Function1 onItemClick = new MainActivity.OpenFragmentReference(this);
        // Each row click invokes this reference with the row's model, which calls openFragment on
        // this activity.
        MenuAdapter adapter;
        (adapter = new MenuAdapter(onItemClick)).setItems(PortalProvider.instance.portals());
        recyclerView.setAdapter(adapter);
        recyclerView = (RecyclerView) this.findCachedView(R.id.leftDrawer);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "leftDrawer");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Open the first menu entry once the drawer list has been laid out
        ((RecyclerView) this.findCachedView(R.id.leftDrawer)).post(new Runnable() {
            // Clicking the first row's view follows the same path as a user tap:
            // ItemClickListener, then the function reference, then openFragment with the first
            // portal.
            public final void run() {
                ((RecyclerView) MainActivity.this.findCachedView(R.id.leftDrawer)).findViewHolderForAdapterPosition(0).itemView.performClick();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        android.support.v7.app.ActionBarDrawerToggle toggle = this.drawerToggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerToggle");
        }

        // syncState runs after the activity state is restored and sets the indicator to match
        // whether the drawer is open.
        toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        android.support.v7.app.ActionBarDrawerToggle toggle = this.drawerToggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerToggle");
        }

        // Passing the new configuration lets the toggle update its indicator to match.
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        BackHandler handler = null;
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "fm");
        // Fragments are checked in the manager's order and the first BackHandler wins, so at most
        // one handler sees the press.
        for (android.support.v4.app.Fragment fragment : fragmentManager.getFragments()) {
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
     * Activity-level cache keyed by view id; a null from findViewById is stored but read as a
     * miss, so it is looked up again on the next call.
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

    /**
     * Lets Kotlin callers write MainActivity.start(context).
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    public static final MainActivity.Companion Companion = new MainActivity.Companion(null);
    /**
     * Set once in onCreate by createDrawerToggle.
     */
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private HashMap viewCache;

    public static final class Companion {
        /**
         * The Intent names this activity explicitly and carries no extras.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, MainActivity.class));
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    // Function reference to openFragment, passed to the menu adapter as click callback
    final class OpenFragmentReference extends FunctionReference implements kotlin.jvm.functions.Function1 {
        OpenFragmentReference(MainActivity receiver) {
            super(1, receiver);
        }

        @Override
        public final String getName() {
            return "openFragment";
        }

        @Override
        public final kotlin.reflect.KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(MainActivity.class);
        }

        @Override
        public final String getSignature() {
            return "openFragment(Lcom/mivetec/models/WebPortalModel;)V";
        }

        public final void open(WebPortalModel portal) {
            Intrinsics.checkParameterIsNotNull(portal, "p1");
            ((MainActivity) this.receiver).openFragment(portal);
        }

        /**
         * The untyped argument is cast to WebPortalModel, so any other type fails here with a
         * ClassCastException before openFragment runs.
         */
        @Override
        public Object invoke(Object value) {
            this.open(((WebPortalModel) value));
            return kotlin.Unit.INSTANCE;
        }
    }
}

package com.mivetec.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivetec.web.NetworkUtils;

import java.util.HashMap;

/**
 * Subclasses get a view cache keyed by resource id, and a connection check that calls exactly one
 * of their two callbacks.
 */
public abstract class BaseFragment extends Fragment {
    public final void checkConnection() {
        Boolean connected = null;
        Context context = this.getContext();
        if (context != null) {
            connected = NetworkUtils.isConnected(context);
        }

        if (connected == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }

        if (!connected) {
            this.onDisconnected();
        } else {
            this.onConnected();
        }

    }

    public abstract void onConnected();

    public abstract void onDisconnected();

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * A null lookup result is stored but still read as a miss, so it is retried on the next call.
     * When getView() yields null, nothing is stored.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Cached views are dropped after super.onDestroyView(), so later lookups go through getView() again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    private HashMap viewCache;
}

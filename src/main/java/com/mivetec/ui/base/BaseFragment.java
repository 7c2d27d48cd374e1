package com.mivetec.ui.base;

import android.content.Context;
import android.support.v4.app.h;
import android.view.View;

import com.mivetec.web.NetworkUtils;

import java.util.HashMap;

/**
 * Subclasses get a view cache keyed by resource id, and a connection check that calls exactly one
 * of their two callbacks.
 */
public abstract class BaseFragment extends h {
    public final void checkConnection() {
        Boolean connected = null;
        Context context = this.e();
        if (context != null) {
            connected = NetworkUtils.isConnected(context);
        }

        if (connected == null) {
            a.b.b.h.a();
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
     * When l() yields null, nothing is stored.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            View root = this.l();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Cached views are dropped after super.q(), so later lookups go through l() again.
     */
    @Override
    public void q() {
        super.q();
        this.clearViewCache();
    }

    private HashMap viewCache;
}

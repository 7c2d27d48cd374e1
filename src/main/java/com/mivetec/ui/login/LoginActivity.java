package com.mivetec.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v7.app.e;

import com.mivetec.R;

public final class LoginActivity extends e {
    public static final LoginActivity.Companion Companion = new LoginActivity.Companion((a.b.b.e) null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        // This runs only without saved state, so the login fragment goes into the container once
        // rather than on every recreation.
        if (savedInstanceState == null) {
            this.f().a().a(R.id.activityLoginContainer, (h) LoginFragment.Companion.newInstance()).b();
        }

    }

    public static final class Companion {
        public final void start(Context context) {
            a.b.b.h.b(context, "context");
            context.startActivity(new Intent(context, LoginActivity.class));
        }

        private Companion() {
        }

        /**
         * The argument is ignored; it only selects this public constructor.
         */
        public Companion(a.b.b.e marker) {
            this();
        }
    }
}

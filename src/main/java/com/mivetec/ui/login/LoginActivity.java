/*
 * Shows the login screen: onCreate inflates activity_login and, on a fresh start only, places a
 * new LoginFragment in the activityLoginContainer view, while the static Companion.start launches
 * this activity from any Context.
 */
package com.mivetec.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivetec.R;

public final class LoginActivity extends AppCompatActivity {
    public static final LoginActivity.Companion Companion = new LoginActivity.Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        // After recreation the fragment manager restores the existing LoginFragment, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.activityLoginContainer, LoginFragment.Companion.newInstance()).commit();
        }

    }

    public static final class Companion {
        public final void start(Context context) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, LoginActivity.class));
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

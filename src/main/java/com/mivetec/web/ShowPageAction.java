/*
 * A Kotlin function object with no arguments whose invoke does nothing and returns Unit. Its
 * shared instance is SignInWebViewClient's default show callback, so calling it before setShowPage
 * has no effect.
 */
package com.mivetec.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowPageAction extends Lambda implements Function0 {
    public static final ShowPageAction instance = new ShowPageAction();

    ShowPageAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}

/*
 * Holds one menu row: the model handed to the click callback, the drawable resource id for its
 * icon, and its title text. Only the name is checked for null; the model may be null.
 */
package com.mivetec.ui.main;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem<T> {
    public final T getModel() {
        return this.model;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public MenuItem(T model, int iconRes, String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.model = model;
        this.iconRes = iconRes;
        this.title = name;
    }

    private T model;
    private int iconRes;
    private String title;
}

/*
 * Forwards a click on a menu row to the given function, passing the row item's model as its only
 * argument.
 */
package com.mivetec.ui.main;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.onClickListener.invoke(this.item.getModel());
    }

    ItemClickListener(kotlin.jvm.functions.Function1 onClickListener, MenuItem item) {
        this.onClickListener = onClickListener;
        this.item = item;
    }

    private final kotlin.jvm.functions.Function1 onClickListener;
    private final MenuItem item;
}

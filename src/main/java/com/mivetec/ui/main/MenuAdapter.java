/*
 * Fills the drawer list with menu rows, each showing a portal's icon and title. setItems stores
 * the list and notifies the RecyclerView. onCreateViewHolder inflates a row into a MenuViewHolder,
 * and onBindViewHolder has that holder bind the item at its position together with the click
 * function given to the constructor.
 */
package com.mivetec.ui.main;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.mivetec.model.WebPortalModel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetec.R;

import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemCount() {
        // Zero until setItems is called, as the constructor starts with an empty list.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        this.bindViewHolder((MenuAdapter.MenuViewHolder) holder, position);
    }

    public void bindViewHolder(MenuAdapter.MenuViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(this.onClickListener, this.items.get(position));
    }

    public final void setItems(List<MenuItem<WebPortalModel>> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items = items;
        // notifyDataSetChanged makes the list rebind every row, since no finer change information
        // is kept.
        this.notifyDataSetChanged();
    }

    public MenuAdapter.MenuViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_recycler_item, parent, false);
        return new MenuAdapter.MenuViewHolder(view);
    }

    public MenuAdapter(kotlin.jvm.functions.Function1<? super WebPortalModel, kotlin.Unit> onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
        this.items = CollectionsKt.emptyList();
    }

    private kotlin.jvm.functions.Function1<? super WebPortalModel, kotlin.Unit> onClickListener;
    private List<MenuItem<WebPortalModel>> items;

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final void bind(kotlin.jvm.functions.Function1<? super WebPortalModel, kotlin.Unit> onClickListener, MenuItem<WebPortalModel> item) {
            Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
            Intrinsics.checkParameterIsNotNull(item, "item");
            // A new listener is set on every bind, so a recycled row always reports the item it
            // currently shows.
            this.itemView.setOnClickListener(new ItemClickListener(onClickListener, item));
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            ImageView icon = (ImageView) itemView.findViewById(R.id.imageIcon);
            View view = this.itemView;
            Context context;
            Resources resources;
            Drawable drawable;
            // The drawable is loaded from the item's icon resource id; if no view, context or
            // resources is available, the icon is cleared with null.
            if (view != null && (context = view.getContext()) != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(item.getIconRes());
            } else {
                drawable = null;
            }
            icon.setImageDrawable(drawable);
            itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // The title comes from MenuItem, whose constructor rejects a null name.
            TextView title = (TextView) itemView.findViewById(R.id.itemTitle);
            Intrinsics.checkExpressionValueIsNotNull(title, "itemView.itemTitle");
            title.setText(item.getTitle());
        }

        public MenuViewHolder(View view) {
            super(view);
        }
    }
}

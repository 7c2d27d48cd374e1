package com.mivetec.ui.main;

import a.a.g;
import a.b.b.h;
import com.mivetec.Identifiers.Ids;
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

/**
 * Drawer list adapter. Each row shows a MenuItem's icon and title and reports its model to the
 * click callback.
 */
public final class MenuAdapter extends RecyclerView.a_2 {
    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        return (RecyclerView.x) this.createItemViewHolder(parent, viewType);
    }

    /**
     * The cast holds because createItemViewHolder is the only place holders are made.
     */
    @Override
    public void a(RecyclerView.x holder, int position) {
        this.bindViewHolder((MenuAdapter.MenuViewHolder) holder, position);
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside items.
     */
    public void bindViewHolder(MenuAdapter.MenuViewHolder holder, int position) {
        h.b(holder, "holder");
        holder.bind(this.onClickListener, this.items.get(position));
    }

    /**
     * The given list is kept by reference, not copied.
     */
    public final void setItems(List<MenuItem<WebPortalModel>> items) {
        h.b(items, "items");
        this.items = items;
        this.c();
    }

    public MenuAdapter.MenuViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        h.b(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_recycler_item, parent, false);
        return new MenuAdapter.MenuViewHolder(view);
    }

    public MenuAdapter(a.b.a.b<? super WebPortalModel, a.d> onClickListener) {
        h.b(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
        this.items = g.a();
    }

    private a.b.a.b<? super WebPortalModel, a.d> onClickListener;
    private List<MenuItem<WebPortalModel>> items;

    public static final class MenuViewHolder extends RecyclerView.x {
        /**
         * A new listener is set on every bind, so a recycled row never reports the item it showed
         * before.
         */
        public final void bind(a.b.a.b<? super WebPortalModel, a.d> onClickListener, MenuItem<WebPortalModel> item) {
            h.b(onClickListener, "onClickListener");
            h.b(item, "item");
            this.a_5.setOnClickListener((View.OnClickListener) (new ItemClickListener(onClickListener, item)));
            View itemView = this.a_5;
            h.a(itemView, "itemView");
            ImageView icon = (ImageView) itemView.findViewById(Ids.imageIcon);
            View view = this.a_5;
            Context context;
            Resources resources;
            Drawable drawable;
            // With no view, context or resources, the row gets no icon.
            if (view != null && (context = view.getContext()) != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(item.getIconRes());
            } else {
                drawable = null;
            }
            icon.setImageDrawable(drawable);
            itemView = this.a_5;
            h.a(itemView, "itemView");
            TextView title = (TextView) itemView.findViewById(Ids.itemTitle);
            h.a(title, "itemView.itemTitle");
            title.setText((CharSequence) item.getTitle());
        }

        public MenuViewHolder(View view) {
            super(view);
        }
    }
}

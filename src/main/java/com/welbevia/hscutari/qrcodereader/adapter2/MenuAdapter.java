/*
 * Shows menu entries from the adapter's displayed list as rows with a title, a description and an
 * icon. Each row's child views are looked up once, when its holder is created from the item
 * layout. Binding by position then copies the entry's name, description and image resource into
 * those views.
 */
package com.welbevia.hscutari.qrcodereader.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.model.MenuModel;

public final class MenuAdapter extends FilterableAdapter<MenuModel, MenuAdapter.MenuViewHolder> {

    public MenuAdapter(Context context) {
        super(context);
        NoOpMenuClickListener noOpListener = NoOpMenuClickListener.INSTANCE;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int position) {
        super.onBindViewHolder(menuViewHolder, position);
        MenuModel menuModel = getDisplayedItems().get(position);
        menuViewHolder.getTitleView().setText(menuModel.getName());
        menuViewHolder.getDescriptionView().setText(menuModel.getDescription());
        // The model's image value is applied as a drawable resource id, not as a URL or bitmap.
        menuViewHolder.getIconView().setImageResource(menuModel.getImage());
    }

    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu, viewGroup, false);
        return new MenuViewHolder(itemView);
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches the three child views found by id, so rebinding never searches the row layout
         * again.
         */
        public MenuViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.txtTitle);
            this.descriptionView = view.findViewById(R.id.txtDescription);
            this.iconView = view.findViewById(R.id.imgIcon);
        }

        private TextView titleView;
        private TextView descriptionView;
        private ImageView iconView;

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final TextView getDescriptionView() {
            return descriptionView;
        }
    }
}

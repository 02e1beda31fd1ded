/*
 * Lists string type names from the FilterableAdapter base and styles each row as selected or
 * unselected. A row counts as selected when its string is in the held items list. updateItems
 * swaps that list and redraws every row, so the highlight follows the new selection. Row count and
 * text come from the base's displayed items.
 */
package com.welbevia.hscutari.qrcodereader.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;

import kotlin.Unit;

import java.util.ArrayList;

public final class TypeFilterAdapter extends FilterableAdapter<String, TypeFilterAdapter.TypeViewHolder> {
    /**
     * The selection is held by reference: the caller's list is stored, not copied. Changes the
     * caller makes to it show at the next bind.
     */
    private ArrayList<String> items;

    public TypeFilterAdapter(final Context context, ArrayList<String> subItems) {
        super(context);
        items = subItems;
    }

    public void updateItems(ArrayList<String> newItems) {
        // notifyDataSetChanged rebinds every row, so each one re-checks membership in the new
        // list.
        items = newItems;
        notifyDataSetChanged();
    }

    // Items that are drawn as selected.
    public final ArrayList<String> getSelectedItems() {
        // Returns the live list itself, so callers that edit it change the selection without a
        // redraw.
        return items;
    }

    public final class TypeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ConstraintLayout itemLayout;
        private ImageView icon;

        public TypeViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.txtSuggestionName);
            itemLayout = view.findViewById(R.id.constraintItem);
            icon = view.findViewById(R.id.imgFilterIcon);
        }

        public TextView getNameView() {
            return nameView;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }

        public ImageView getIcon() {
            return icon;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a pooled holder is only reused for its own
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and shift when filtering reorders rows.
        return position;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.line_pokemon_type, viewGroup, false);
        return new TypeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull final TypeViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);

        String item = getDisplayedItems().get(i);

        // The lambda returns Unit.INSTANCE because runSafely takes a Kotlin function returning
        // Unit. The text set below is outside this block.
        AppUtils.runSafely(() -> {
            // contains compares by equals. For selected ["Fire"], the "Fire" row gets the red
            // border with white text and icon, and every other row gets the transparent border
            // with grey. Each branch sets all three properties so a rebind undoes the previous
            // style.
            if (getSelectedItems().contains(item)) {
                viewHolder.getItemLayout().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_border_red));
                viewHolder.getNameView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                viewHolder.getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            } else {
                viewHolder.getItemLayout().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_border_white_transparent));
                viewHolder.getNameView().setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
                viewHolder.getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.light_grey), PorterDuff.Mode.SRC_IN);
            }
            return Unit.INSTANCE;
        });

        viewHolder.getNameView().setText(item);
    }
}

/*
 * Shows the displayed strings as chips in the line_rarity_type layout and highlights those found
 * in a separate selected list. The displayed items come from FilterableAdapter. selectedItems is
 * the list the caller passes in, and setItems swaps it and rebinds every row. The shown code only
 * reads the selection and has no click handling, so the selection is changed through the list
 * itself or through setItems.
 */
package com.welbevia.hscutari.qrcodereader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import kotlin.Unit;

import java.util.ArrayList;

public final class RarityTypeAdapter extends FilterableAdapter<String, RarityTypeAdapter.SuggestionViewHolder> {

    /**
     * Shared by reference with the caller: adding to the passed list outside the adapter changes
     * the highlighting at the next bind, without calling setItems.
     */
    private ArrayList<String> selectedItems;

    public RarityTypeAdapter(Context context, ArrayList<String> subItems) {
        super(context);
        selectedItems = subItems;
    }

    /**
     * Replaces the selection list and rebinds every row so the highlights match. The displayed
     * items stay the same.
     */
    public final void setItems(ArrayList<String> newItems) {
        selectedItems = newItems;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String name = getDisplayedItems().get(position);

        // highlight the item when it is selected
        AppUtils.runSafely(() -> {
            // Membership uses String equality, so a chip is highlighted only if the selected list
            // holds an equal string. Both branches set the background and the text color, so a
            // recycled row never keeps an old highlight.
            if (getSelectedItems().contains(name)) {
                holder.getItemLayout().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_border_red));
                holder.getSuggestionText().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                holder.getItemLayout().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_border_white_transparent));
                holder.getSuggestionText().setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
            }
            // Returns Unit.INSTANCE, as the Kotlin block passed to AppUtils.runSafely requires.
            return Unit.INSTANCE;
        });

        // Set outside the runSafely block, after the styling, so the text is applied separately
        // from the highlight.
        holder.getSuggestionText().setText(name);
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_rarity_type, parent, false);
        return new SuggestionViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }

    public final ArrayList<String> getSelectedItems() {
        // Returns the live list itself, so a caller that changes it changes what the next bind
        // highlights.
        return selectedItems;
    }

    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        private TextView suggestionText;
        private ConstraintLayout itemLayout;

        public SuggestionViewHolder(View view) {
            super(view);
            suggestionText = view.findViewById(R.id.txtSuggestionName);
            itemLayout = view.findViewById(R.id.constraintItem);
        }

        public final ConstraintLayout getItemLayout() {
            return itemLayout;
        }

        public final TextView getSuggestionText() {
            return suggestionText;
        }
    }
}

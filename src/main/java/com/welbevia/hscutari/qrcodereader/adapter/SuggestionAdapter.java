/*
 * Shows a filterable list of strings as one text row per entry. Row count and bound text both read
 * the FilterableAdapter base's displayed items, so binding index i always stays within
 * getItemCount.
 */
package com.welbevia.hscutari.qrcodereader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;

public final class SuggestionAdapter extends FilterableAdapter<String, SuggestionAdapter.SuggestionViewHolder> {

    public SuggestionAdapter(final Context context) {
        super(context);
    }

    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public SuggestionViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.txtSuggestionName);
        }

        public TextView getNameView() {
            return nameView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a pooled holder is only reused for the same
        // position. The view type passed to onCreateViewHolder as i is ignored because every row
        // uses one layout.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a string's id changes when filtering moves it to another row.
        return position;
    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.line_suggestion_name, viewGroup, false);
        return new SuggestionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder viewHolder, int i) {
        // The base bind runs first, and the row's text is set after it returns.
        super.onBindViewHolder(viewHolder, i);

        // i indexes the displayed, filtered list, which is the same list getItemCount measures.
        String item = getDisplayedItems().get(i);

        viewHolder.getNameView().setText(item);
    }
}

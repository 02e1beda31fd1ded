/*
 * Lists the displayed strings as rows of the line_card_name layout, each with an apply icon.
 * Tapping that icon passes the row's string to onNameClick, which does nothing until
 * setOnNameClick replaces it. Only the icon gets a click listener here, not the whole row.
 */
package com.welbevia.hscutari.qrcodereader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardNameAdapter extends FilterableAdapter<String, CardNameAdapter.CardNameViewHolder> {

    // no-op by default
    private Function1<? super String, Unit> onNameClick = value -> Unit.INSTANCE;

    public CardNameAdapter(Context context) {
        super(context);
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
    public void onBindViewHolder(CardNameViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the displayed list, the same list getItemCount measures.
        String name = getDisplayedItems().get(position);
        holder.getNameText().setText(name);
        // The name is captured at bind time and the handler is looked up at click time, so a
        // handler set after binding still receives the name shown in that row.
        holder.getApplyIcon().setOnClickListener(view -> getOnNameClick().invoke(name));
    }

    @Override
    public CardNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_card_name, parent, false);
        return new CardNameViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }

    public final void setOnNameClick(Function1<? super String, Unit> onNameClick) {
        this.onNameClick = onNameClick;
    }

    @SuppressWarnings("unchecked")
    public final Function1<String, Unit> getOnNameClick() {
        return (Function1<String, Unit>) onNameClick;
    }

    public final class CardNameViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView applyIcon;

        public CardNameViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txtCardName);
            applyIcon = view.findViewById(R.id.imgApplyName);
        }

        public final ImageView getApplyIcon() {
            return applyIcon;
        }

        public final TextView getNameText() {
            return nameText;
        }
    }

}

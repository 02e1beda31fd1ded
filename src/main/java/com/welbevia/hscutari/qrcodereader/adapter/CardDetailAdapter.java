/*
 * Shows each displayed Card as a background image in the item_card_detail layout, loaded through
 * Glide from the card's URL. There is no text and no click handling: binding only starts an image
 * load, and recycling cancels it.
 */
package com.welbevia.hscutari.qrcodereader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideApp;

public final class CardDetailAdapter extends FilterableAdapter<Card, CardDetailAdapter.CardDetailViewHolder> {

    public CardDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the position they
        // were created for.
        return position;
    }

    @Override
    public void onViewRecycled(CardDetailViewHolder holder) {
        // Cancels the load tied to this view before reuse, so an image for an earlier card cannot
        // appear in it.
        GlideApp.with(holder.getBackgroundImage().getContext()).clear(holder.getBackgroundImage());
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(CardDetailViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Card item = getDisplayedItems().get(position);
        // While loading the card_background placeholder shows, but the card back appears on error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.card_background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // skipMemoryCache(true) keeps these images out of Glide's memory cache, so each bind reads
        // the disk cache or the network. centerCrop fills the view and trims whichever side
        // overflows.
        Glide.with(holder.getBackgroundImage().getContext()).load(item.getImageUrl())
                .skipMemoryCache(true)
                .error(R.drawable.pokemon_card_back)
                .apply(options).centerCrop()
                .into(holder.getBackgroundImage());
    }

    @Override
    public CardDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_detail, parent, false);
        return new CardDetailViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }

    public final class CardDetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;

        public CardDetailViewHolder(View view) {
            super(view);
            backgroundImage = view.findViewById(R.id.imgBGCard);
        }

        public final ImageView getBackgroundImage() {
            return backgroundImage;
        }
    }
}

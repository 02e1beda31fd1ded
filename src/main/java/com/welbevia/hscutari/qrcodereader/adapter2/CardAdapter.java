/*
 * Binds cards from the adapter's displayed list to rows that show only the card image, which Glide
 * loads from the card's URL. RecyclerView creates holders by inflating the row layout and binds
 * each by position. When a holder is recycled, its pending image request is cleared before reuse.
 */
package com.welbevia.hscutari.qrcodereader.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideApp;

public final class CardAdapter extends FilterableAdapter<Card, CardAdapter.CardViewHolder> {

  public CardAdapter(Context context) {
    super(context);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onViewRecycled(CardViewHolder cardViewHolder) {
    GlideApp.with(cardViewHolder.getImageView().getContext()).clear(cardViewHolder.getImageView());
    super.onViewRecycled(cardViewHolder);
  }

  @Override
  public void onBindViewHolder(CardViewHolder cardViewHolder, int position) {
    super.onBindViewHolder(cardViewHolder, position);
    Card card = getDisplayedItems().get(position);

    // Images are cached on disk in both source and transformed form and fetched at high priority;
    // the placeholder shows while loading and the error drawable replaces it if the load fails.
    RequestOptions requestOptions = new RequestOptions().placeholder(
        R.drawable.card_background).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
    GlideApp.with(cardViewHolder.getImageView().getContext())
        .load(card.getImageUrl())
        .apply(requestOptions)
        .error(R.drawable.pokemon_card_back)
        .into(cardViewHolder.getImageView());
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
  public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.line_main_card, viewGroup, false);
    return new CardViewHolder(itemView);
  }

  public final class CardViewHolder extends RecyclerView.ViewHolder {

    public CardViewHolder(View view) {
      super(view);
      this.imageView = view.findViewById(R.id.imgCard);
    }

    private ImageView imageView;

    public final ImageView getImageView() {
      return imageView;
    }
  }
}

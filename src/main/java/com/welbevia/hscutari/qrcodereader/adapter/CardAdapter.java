/*
 * Binds each displayed Card to a row of the line_new_card layout, showing its image, favorite
 * heart, selection badge and price range. Images load through Glide from the card's URL, or, when
 * useLocalImages is set, come as a bitmap that CardImageKt builds from the card's download name.
 * Taps on row icons go to two replaceable callbacks, onFavoriteClick and onDetailsClick, which do
 * nothing until set. In onBindViewHolder, which views are visible depends on the card's price and
 * selected flag, on showPriceLayout (fixed at construction) and on selectionMode, which
 * toggleSelectionMode flips before rebinding every row.
 */
package com.welbevia.hscutari.qrcodereader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welbevia.hscutari.qrcodereader.CardStore;
import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideApp;
import com.welbevia.hscutari.qrcodereader.model2.CardImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardAdapter extends FilterableAdapter<Card, CardAdapter.CardViewHolder> {

    /**
     * Fixed at construction, and it only matters while selectionMode is on: it decides whether the
     * price block shows.
     */
    private final boolean showPriceLayout;
    private final boolean useLocalImages;
    /**
     * The only mutable mode flag. When it is false, onBindViewHolder hides the price block and the
     * favorite, add-deck and bookmark icons whatever the card's own state.
     */
    private boolean selectionMode;

    // no-op by default
    private Function1<? super Card, Unit> onFavoriteClick = card -> Unit.INSTANCE;
    /**
     * Held with a wildcard so a handler for any supertype of Card can be set; the getter narrows
     * it back to Card.
     */
    private Function1<? super Card, Unit> onDetailsClick = card -> Unit.INSTANCE;

    public CardAdapter(Context context, boolean showPriceLayout, boolean useLocalImages, boolean selectionMode) {
        super(context);
        this.showPriceLayout = showPriceLayout;
        this.useLocalImages = useLocalImages;
        this.selectionMode = selectionMode;
    }

    /**
     * Picks the filled or empty heart. It is called at bind time and again in the click handler,
     * so the icon matches the newly flipped flag without a rebind.
     */
    private void setFavoriteIcon(ImageView view, boolean isFavorite) {
        int drawableId = isFavorite ? R.drawable.ic_favorite : R.drawable.ic_no_favorite;
        view.setImageResource(drawableId);
    }

    /**
     * The id is the adapter position itself, so it names a slot in the displayed list rather than
     * a particular card.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so RecyclerView only hands a recycled holder back for
     * the same position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(CardViewHolder holder) {
        // Clears any pending or finished Glide request on the image before the holder is reused,
        // so a slow load started for an earlier card cannot land in this view later.
        GlideApp.with(holder.getCardImage().getContext()).clear(holder.getCardImage());
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the displayed list, the same list getItemCount measures, so the position is in
        // range for it.
        Card item = getDisplayedItems().get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pokemon_card_back)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        if (!useLocalImages) {
            // In remote mode the card back shows while loading and again if the URL fails, and
            // both original and transformed data go to the disk cache.
            GlideApp.with(holder.getCardImage().getContext()).load(item.getImageUrl())
                    .error(R.drawable.pokemon_card_back)
                    .apply(options)
                    .into(holder.getCardImage());
        } else {
            // In local mode Glide is bypassed: the bitmap is returned by a direct call and set at
            // once, with no placeholder or error drawable.
            Bitmap fileImage = CardImageKt.getCardImage(item.getDownloadName(), getContext());
            holder.getCardImage().setImageBitmap(fileImage);
        }
        // Flips the card's favorite flag in place, updates the heart at once, then hands the
        // changed card to the callback. The getter is read at click time, so a callback set after
        // binding is still used.
        holder.getFavoriteIcon().setOnClickListener(view -> {
            item.setFavorite(!item.getFavorite());
            setFavoriteIcon(holder.getFavoriteIcon(), item.getFavorite());

            getOnFavoriteClick().invoke(item);
        });
        // Both the add-deck and bookmark icons lead to onDetailsClick, and bindSelectionState
        // shows only one of them at a time.
        holder.getAddDeckIcon().setOnClickListener(view -> getOnDetailsClick().invoke(item));
        holder.getBookmarkIcon().setOnClickListener(view -> getOnDetailsClick().invoke(item));

        setFavoriteIcon(holder.getFavoriteIcon(), item.getFavorite());

        bindSelectionState(item, holder);

        String higherPrice = item.getHigherPrice();
        // A null or empty higher price counts as no price: with higherPrice "" both price lines
        // and arrows are hidden and the not-found text and face-down icon show. With "12", the max
        // line reads the CardStore.TextHolder text followed by "12", and the min line gets the
        // same prefix before the lower price.
        if (higherPrice != null && higherPrice.length() != 0) {
            holder.getMaxPriceText().setText(CardStore.TextHolder.INSTANCE.getText() + item.getHigherPrice());
            holder.getMinPriceText().setText(CardStore.TextHolder.INSTANCE.getText() + item.getLowerPrice());
            holder.getMinPriceText().setVisibility(View.VISIBLE);
            holder.getMaxPriceText().setVisibility(View.VISIBLE);
            holder.getUpIcon().setVisibility(View.VISIBLE);
            holder.getDownIcon().setVisibility(View.VISIBLE);
            holder.getPriceNotFoundText().setVisibility(View.GONE);
            holder.getFaceDownIcon().setVisibility(View.GONE);
        } else {
            holder.getUpIcon().setVisibility(View.GONE);
            holder.getDownIcon().setVisibility(View.GONE);
            holder.getMinPriceText().setVisibility(View.GONE);
            holder.getMaxPriceText().setVisibility(View.GONE);
            holder.getPriceNotFoundText().setVisibility(View.VISIBLE);
            holder.getFaceDownIcon().setVisibility(View.VISIBLE);
        }
        // Together with the block below, this leaves the price layout visible only when
        // selectionMode is on and showPriceLayout is true. The later block overrides this one when
        // selectionMode is off.
        if (showPriceLayout) {
            holder.getPriceLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getPriceLayout().setVisibility(View.GONE);
        }
        if (!selectionMode) {
            holder.getPriceLayout().setVisibility(View.GONE);
            holder.getAddDeckIcon().setVisibility(View.GONE);
            holder.getFavoriteIcon().setVisibility(View.GONE);
            holder.getBookmarkIcon().setVisibility(View.GONE);
        } else {
            // In selection mode the heart shows again, while add-deck and bookmark keep the
            // visibility bindSelectionState gave them.
            holder.getFavoriteIcon().setVisibility(View.VISIBLE);
            if (showPriceLayout) holder.getPriceLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_new_card, parent, false);
        return new CardViewHolder(itemView);
    }

    /**
     * A selected card shows the bookmark and its quantity, and an unselected one shows the
     * add-deck icon instead. Each branch sets every view it touches, so a recycled row never keeps
     * the previous card's state.
     */
    private void bindSelectionState(Card card, CardViewHolder holder) {
        if (card.getSelected()) {
            holder.getBookmarkIcon().setVisibility(View.VISIBLE);
            holder.getAddDeckIcon().setVisibility(View.GONE);
            holder.getQuantityText().setVisibility(View.VISIBLE);
            holder.getQuantityText().setText(String.valueOf(card.getQuantity()));
        } else {
            holder.getBookmarkIcon().setVisibility(View.GONE);
            holder.getAddDeckIcon().setVisibility(View.VISIBLE);
            holder.getQuantityText().setVisibility(View.GONE);
        }
    }

    public final void setOnFavoriteClick(Function1<? super Card, Unit> onFavoriteClick) {
        this.onFavoriteClick = onFavoriteClick;
    }

    public final void setOnDetailsClick(Function1<? super Card, Unit> onDetailsClick) {
        this.onDetailsClick = onDetailsClick;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Card, Unit> getOnFavoriteClick() {
        return (Function1<Card, Unit>) onFavoriteClick;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Card, Unit> getOnDetailsClick() {
        return (Function1<Card, Unit>) onDetailsClick;
    }

    public final boolean getSelectionMode() {
        return selectionMode;
    }

    public final void toggleSelectionMode() {
        selectionMode = !selectionMode;
        // Rebinds every row so the new mode's visibility rules reach all visible items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }

    /**
     * Looks up all row views once when the holder is created, so binding only calls the getters.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView cardImage;
        private ImageView favoriteIcon;
        private ImageView upIcon;
        private ImageView faceDownIcon;
        private ImageView downIcon;
        private TextView maxPriceText;
        private TextView minPriceText;
        private TextView priceNotFoundText;
        private TextView quantityText;
        private ImageView addDeckIcon;
        private ImageView bookmarkIcon;
        private ConstraintLayout priceLayout;

        public CardViewHolder(View view) {
            super(view);
            cardImage = view.findViewById(R.id.imgCard);
            favoriteIcon = view.findViewById(R.id.imgFavorite);
            upIcon = view.findViewById(R.id.imgUP);
            faceDownIcon = view.findViewById(R.id.imgFaceDown);
            downIcon = view.findViewById(R.id.imgDown);
            maxPriceText = view.findViewById(R.id.maxValue);
            minPriceText = view.findViewById(R.id.minValue);
            priceNotFoundText = view.findViewById(R.id.txtPriceNotFound);
            quantityText = view.findViewById(R.id.txtQuantityCard);
            addDeckIcon = view.findViewById(R.id.imgAddDeck);
            bookmarkIcon = view.findViewById(R.id.cardBookmark);
            priceLayout = view.findViewById(R.id.constraintPrice);
        }

        public final ImageView getBookmarkIcon() {
            return bookmarkIcon;
        }

        public final ConstraintLayout getPriceLayout() {
            return priceLayout;
        }

        public final ImageView getFaceDownIcon() {
            return faceDownIcon;
        }

        public final ImageView getAddDeckIcon() {
            return addDeckIcon;
        }

        public final ImageView getCardImage() {
            return cardImage;
        }

        public final ImageView getDownIcon() {
            return downIcon;
        }

        public final ImageView getFavoriteIcon() {
            return favoriteIcon;
        }

        public final ImageView getUpIcon() {
            return upIcon;
        }

        public final TextView getMaxPriceText() {
            return maxPriceText;
        }

        public final TextView getMinPriceText() {
            return minPriceText;
        }

        public final TextView getPriceNotFoundText() {
            return priceNotFoundText;
        }

        public final TextView getQuantityText() {
            return quantityText;
        }
    }
}

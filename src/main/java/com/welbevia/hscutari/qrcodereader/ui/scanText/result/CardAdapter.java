/*
 * Binds a filtered list of Card objects into RecyclerView rows and passes row taps to a callback
 * that can be replaced. onCreateViewHolder inflates the product_item layout into a CardViewHolder.
 * onBindViewHolder then gives that holder the card at its position from getDisplayedItems, the
 * same list getItemCount measures, so the two stay in step. Each bind clears the row, cancels the
 * row's earlier image download and starts a new one, while the click listener looks up the
 * callback only when tapped.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardAdapter extends FilterableAdapter<Card, CardAdapter.CardViewHolder> {
    /**
     * Starts as the shared no-op listener, so a tap before setOnItemClick is called still has
     * something to invoke.
     */
    private Function1<? super Card, Unit> onItemClick;

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ConstraintLayout itemLayout;
        /**
         * Pixel size from the product_item_image_size dimension, passed to ImageLoadTask as the
         * width that larger downloaded images are scaled down to.
         */
        private final int imageSize;
        private final TextView setCodeView;
        private final TextView subtitleView;
        private final TextView titleView;
        /**
         * Download that bind last started for this row, kept so the next bind can cancel it.
         */
        private ImageLoadTask imageTask;

        public CardViewHolder(View view) {
            super(view);
            View productImage = view.findViewById(R.id.product_image);
            this.imageView = (ImageView) productImage;
            View productTitle = view.findViewById(R.id.product_title);
            this.titleView = (TextView) productTitle;
            View productSubtitle = view.findViewById(R.id.product_subtitle);
            this.subtitleView = (TextView) productSubtitle;
            View setCode = view.findViewById(R.id.txtSetCode);
            this.setCodeView = (TextView) setCode;
            View bottomLayout = view.findViewById(R.id.contraintItemBottomScanCard);
            this.itemLayout = (ConstraintLayout) bottomLayout;
            this.imageSize = view.getResources().getDimensionPixelOffset(R.dimen.product_item_image_size);
        }

        public final void bind(final Card card) {
            // Clears the bitmap left from the card this recycled row showed before, so it is not
            // seen while the new one downloads.
            this.imageView.setImageDrawable(null);
            // A download still running for the card this row showed before must not set its image here.
            if (this.imageTask != null) this.imageTask.cancel(false);
            if (!TextUtils.isEmpty(card.getImageUrl())) {
                ImageLoadTask imageLoadTask = new ImageLoadTask(this.imageView, this.imageSize);
                imageLoadTask.execute(card.getImageUrl());
                this.imageTask = imageLoadTask;
            } else {
                this.imageView.setImageResource(R.drawable.card_background);
            }
            this.titleView.setText(card.getName());
            this.subtitleView.setText(card.getNumber());
            // Joins set name and set code with a dash, so set "Alpha" with code "AL" reads "Alpha
            // - AL".
            this.setCodeView.setText(card.getSet() + " - " + card.getSetCode());
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Reads the callback at tap time, so a listener set after binding still
                    // receives the card.
                    CardAdapter.this.getOnItemClick().invoke(card);
                }
            });
        }
    }

    public CardAdapter(Context context) {
        super(context);
        this.onItemClick = NoOpCardListener.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Card, Unit> getOnItemClick() {
        // The cast holds because a function that takes any supertype of Card can also take a Card.
        return (Function1<Card, Unit>) this.onItemClick;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.bind(getDisplayedItems().get(position));
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        return new CardViewHolder(itemView);
    }

    public final void setOnItemClick(Function1<? super Card, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return getDisplayedItems().size();
    }
}

/*
 * Fills a RecyclerView with one row per SetModel. Each row shows the set's name, card count and
 * release date, its download progress or offline state, and two images loaded through Glide. Rows
 * are read from the FilterableAdapter base via getDisplayedItems, which both getItemCount and
 * onBindViewHolder use, so every position refers to the displayed list. Tapping the download icon
 * or the logo passes the row's set to the onDownloadClick or onSetClick callback. Both callbacks
 * start as handlers that do nothing and can be replaced by callers. The logo's Glide request is
 * cleared when a row is recycled.
 */
package com.welbevia.hscutari.qrcodereader.setlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus;
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SetAdapter extends FilterableAdapter<SetModel, SetAdapter.SetViewHolder> {

    /**
     * Receives the row's SetModel when its download icon is tapped. It is never null, because the
     * constructor sets a default and the setter rejects null.
     */
    private Function1<? super SetModel, Unit> onDownloadClick;
    private Function1<? super SetModel, Unit> onSetClick;


    public SetAdapter(Context context) {
        super(context);
        // These defaults let click listeners invoke a handler even before a caller assigns one.
        this.onDownloadClick = DefaultDownloadHandler.INSTANCE;
        this.onSetClick = DefaultSetHandler.INSTANCE;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot in the displayed list rather than a particular
        // set.
        return position;
    }

    @Override
    public void onViewRecycled(SetViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Cancels the logo's pending Glide load and frees its image before the holder is reused
        // for another set.
        GlideApp.with(holder.getLogoImage().getContext()).clear(holder.getLogoImage());
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(SetViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onBindViewHolder(holder, position);
        // position indexes the displayed list, the same list that getItemCount counts.
        SetModel data = getDisplayedItems().get(position);
        // Shared by both image loads: the card background shows while loading, source and result
        // are cached on disk, and the load runs at high priority.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.card_background).diskCacheStrategy(DiskCacheStrategy.ALL).priority(com.bumptech.glide.Priority.HIGH);
        Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions()\n       \u2026 .priority(Priority.HIGH)");

        holder.getNameText().setText(data.getName());
        // The label is joined straight to the number, so any separating space must be in the
        // string resource itself.
        holder.getTotalCardsText().setText(getContext().getString(R.string.cards_detail) + data.getTotalCards());
        holder.getReleaseDateText().setText(getContext().getString(R.string.released_date) + data.getReleaseDate());

        // The progress text is set only when the count is above zero. Otherwise the row's text is
        // left empty, not as an earlier binding left it.
        holder.getItemDownloadText().setText("");
        // A null count is treated like zero. For example, 12 of 150 shows "12/150", while null or
        // 0 leaves the text blank.
        Number itemDownload = data.getItemDownload();
        if (itemDownload != null) {
            int progress = itemDownload.intValue();
            if (progress > 0)
                holder.getItemDownloadText().setText(progress + "/" + data.getTotalCards());
        }

        // The listener captures this binding's data, and every bind sets a fresh one. The handler
        // itself is read at click time, so one assigned after binding still applies.
        holder.getDownloadIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SetAdapter.this.getOnDownloadClick().invoke(data);
            }
        });

        // When the state is null no branch runs, so the progress bar, the icon and their
        // visibilities stay as this holder's earlier binding left them.
        Number state = data.getDownloadState();
        if (state != null) {
            state.intValue();
            Integer stateAux = data.getDownloadState();
            int doneValue = SyncStatus.DONE.getValue();
            // DONE replaces any progress text with the offline label, hides the bar and shows the
            // offline icon.
            if (stateAux != null && stateAux == doneValue) {
                holder.getItemDownloadText().setText(getContext().getString(R.string.available_offline));
                holder.getItemDownloadText().setVisibility(View.VISIBLE);
                holder.getProgressBar().setVisibility(View.INVISIBLE);
                holder.getDownloadIcon().setVisibility(View.VISIBLE);
                holder.getDownloadIcon().setImageResource(R.drawable.ic_offline);

            } else {
                int pendingValue = SyncStatus.PENDING.getValue();
                // PENDING shows the bar and progress text and hides the icon; an invisible view
                // receives no taps.
                if (stateAux != null && stateAux == pendingValue) {
                    holder.getProgressBar().setVisibility(View.VISIBLE);
                    holder.getItemDownloadText().setVisibility(View.VISIBLE);
                    holder.getDownloadIcon().setVisibility(View.INVISIBLE);
                } else {
                    // Any other state shows the download icon again and leaves the progress text's
                    // visibility unchanged.
                    holder.getProgressBar().setVisibility(View.INVISIBLE);
                    holder.getDownloadIcon().setVisibility(View.VISIBLE);
                    holder.getDownloadIcon().setImageResource(R.drawable.ic_download);
                }
            }
        }


        holder.getLogoImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Like the download icon, this reads the current set-click handler at the moment
                // of the tap.
                SetAdapter.this.getOnSetClick().invoke(data);
            }
        });
        // Calling into on a view that already has a request replaces that earlier load, so a
        // rebound row shows only its current set's images.
        Glide.with(holder.getLogoImage().getContext()).load(data.getLogoUrl()).fitCenter()
            .apply(options)
            .into(holder.getLogoImage());
        Glide.with(holder.getSetIcon().getContext()).load(data.getSymbolUrl()).fitCenter()
            .apply(options)
            .into(holder.getSetIcon());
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
    public SetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View itemView = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.line_set, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return new SetViewHolder(itemView);
    }

    /**
     * The download-click handler that the download icon invokes.
     */
    public final Function1<SetModel, Unit> getOnDownloadClick() {
        return (Function1<SetModel, Unit>) this.onDownloadClick;
    }

    public final void setOnDownloadClick(Function1<? super SetModel, Unit> onDownloadClick) {
        // Rejecting null keeps the field usable by the click listeners without further checks.
        Intrinsics.checkParameterIsNotNull(onDownloadClick, "<set-?>");
        this.onDownloadClick = onDownloadClick;
    }

    /**
     * The set-click handler that the logo invokes.
     */
    public final Function1<SetModel, Unit> getOnSetClick() {
        return (Function1<SetModel, Unit>) this.onSetClick;
    }

    public final void setOnSetClick(Function1<? super SetModel, Unit> onSetClick) {
        Intrinsics.checkParameterIsNotNull(onSetClick, "<set-?>");
        this.onSetClick = onSetClick;
    }

    /**
     * Holds the row's eight child views, found once per inflated row so that binding does not
     * search the view tree. If the layout lacks any of these ids, the constructor throws on the
     * null check.
     */
    public final class SetViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoImage;
        private ImageView downloadIcon;
        private ImageView setIcon;
        private TextView nameText;
        private TextView totalCardsText;
        private TextView releaseDateText;
        private TextView itemDownloadText;
        private ProgressBar progressBar;

        public SetViewHolder(View view) {
            super(view);
            View logoImageView = view.findViewById(R.id.imgSetLogo);
            Intrinsics.checkExpressionValueIsNotNull(logoImageView, "view.findViewById(R.id.imgSetLogo)");
            this.logoImage = (ImageView) logoImageView;
            View downloadIconView = view.findViewById(R.id.imgDownload);
            Intrinsics.checkExpressionValueIsNotNull(downloadIconView, "view.findViewById(R.id.imgDownload)");
            this.downloadIcon = (ImageView) downloadIconView;
            View setIconView = view.findViewById(R.id.imgSetIcon);
            Intrinsics.checkExpressionValueIsNotNull(setIconView, "view.findViewById(R.id.imgSetIcon)");
            this.setIcon = (ImageView) setIconView;
            View nameTextView = view.findViewById(R.id.txtSetName);
            Intrinsics.checkExpressionValueIsNotNull(nameTextView, "view.findViewById(R.id.txtSetName)");
            this.nameText = (TextView) nameTextView;
            View totalCardsTextView = view.findViewById(R.id.txtTotalCards);
            Intrinsics.checkExpressionValueIsNotNull(totalCardsTextView, "view.findViewById(R.id.txtTotalCards)");
            this.totalCardsText = (TextView) totalCardsTextView;
            View releaseDateTextView = view.findViewById(R.id.txtReleaseDate);
            Intrinsics.checkExpressionValueIsNotNull(releaseDateTextView, "view.findViewById(R.id.txtReleaseDate)");
            this.releaseDateText = (TextView) releaseDateTextView;
            View itemDownloadTextView = view.findViewById(R.id.txtItemDownload);
            Intrinsics.checkExpressionValueIsNotNull(itemDownloadTextView, "view.findViewById(R.id.txtItemDownload)");
            this.itemDownloadText = (TextView) itemDownloadTextView;
            View progressBarView = view.findViewById(R.id.progressDownloadSet);
            Intrinsics.checkExpressionValueIsNotNull(progressBarView, "view.findViewById(R.id.progressDownloadSet)");
            this.progressBar = (ProgressBar) progressBarView;
        }

        public final ImageView getDownloadIcon() {
            return this.downloadIcon;
        }

        public final ImageView getSetIcon() {
            return this.setIcon;
        }

        public final ImageView getLogoImage() {
            return this.logoImage;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final TextView getItemDownloadText() {
            return this.itemDownloadText;
        }

        public final TextView getReleaseDateText() {
            return this.releaseDateText;
        }

        public final TextView getNameText() {
            return this.nameText;
        }

        public final TextView getTotalCardsText() {
            return this.totalCardsText;
        }
    }
}

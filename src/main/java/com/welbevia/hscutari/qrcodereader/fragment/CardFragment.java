/*
 * Shows every card from CardStore's filter state in a grid and opens a card's detail when a row is
 * tapped. onViewCreated sets the title, picks the column count, and then calls setupAdapter.
 * setupAdapter builds the adapter, gives it the empty and progress views, attaches it to the grid,
 * sets the click listener, and loads the cards last. Views are found through findCachedView, which
 * needs the fragment's view and so works only after onCreateView. The cache is emptied in
 * onDestroyView.
 */
package com.welbevia.hscutari.qrcodereader.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.CardStore;
import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.ViewIds;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter;
import com.welbevia.hscutari.qrcodereader.adapters.FilterableAdapter;
import com.welbevia.hscutari.qrcodereader.adapters.ScreenSizeChecker;
import com.welbevia.hscutari.qrcodereader.base.CardListFragment;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class CardFragment extends CardListFragment {

    /**
     * Built through the marker constructor, which just delegates to the private one.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Set by setupAdapter. adapterOf throws if it is read before then.
     */
    private CardAdapter adapter;
    /**
     * Created lazily on the first lookup.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Raised to 4 in onViewCreated on screens that fit a seven-inch tablet. This happens before
     * setupAdapter reads it for the grid.
     */
    private int columnCount = 3;

    private void setupAdapter() {
        // A null context throws at once, so this must run while the fragment is attached.
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

        // The shared set model may be absent; the offline flag then stays false.
        SetModel model = CardStore.SetHolder.INSTANCE.getModel();

        boolean isOffline = false;
        if (model != null) {
            isOffline = model.isOffline();
        }

        CardAdapter adapterInstance = new CardAdapter(context, false, isOffline, false);
        this.adapter = adapterInstance;
        if (adapterInstance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // findCachedView returns null without a fragment view, and the not-null check then throws.
        // That is why this runs from onViewCreated.
        TextView noItemView = (TextView) this.findCachedView(ViewIds.txtNoItem);
        Intrinsics.checkExpressionValueIsNotNull(noItemView, "txtNoItem");
        adapterInstance.setEmptyView(noItemView);
        FilterableAdapter baseAdapter = this.adapter;
        if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        ProgressBar progressBar = (ProgressBar) this.findCachedView(ViewIds.progressCard);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressCard");
        baseAdapter.setProgressView(progressBar);
        Context layoutContext = getContext();
        if (layoutContext == null) {
            Intrinsics.throwNpe();
        }

        // The span count is read once here, so later changes to columnCount do not reach this
        // grid.
        RecyclerView.LayoutManager manager = new GridLayoutManager(layoutContext, columnCount);
        RecyclerView rv = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(rv, "recyclerView");
        rv.setLayoutManager(manager);
        RecyclerView adapterTarget = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(adapterTarget, "recyclerView");
        CardAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        adapterTarget.setAdapter(currentAdapter);
        baseAdapter = this.adapter;
        if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        baseAdapter.setOnItemClickListener(card -> {

            // Copies the currently displayed, filtered cards into the shared filter state before
            // opening detail. The detail screen then gets a snapshot of the list as the user sees
            // it.
            CardStore.CardFilterState.INSTANCE.setFilteredCards(new ArrayList<>(adapterOf(CardFragment.this).getDisplayedItems()));
            openCardDetail((Card) card, false);
            return Unit.INSTANCE;
        });
        baseAdapter = this.adapter;
        if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Cards are loaded last, after the empty view, progress view, layout and listener are all
        // attached.
        baseAdapter.setItems(CardStore.CardFilterState.INSTANCE.getAllCards());
    }

    /**
     * Static accessor used by the click lambda. It throws the uninitialized-property exception if
     * setupAdapter has not run.
     */
    public static final CardAdapter adapterOf(CardFragment fragment) {
        CardAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflated = inflater.inflate(R.layout.fragment_card, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "inflater.inflate(R.layou…t_card, container, false)");
        return inflated;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setTitle(this.getString(R.string.card_selector));
        }

        ScreenSizeChecker sizeChecker = ScreenSizeChecker.INSTANCE;
        Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "this.resources");
        // The column check must come before setupAdapter, which builds the grid from columnCount.
        if (sizeChecker.fits(resources, ScreenSizeChecker.ScreenSize.TABLET_7IN) && this.columnCount != 4) {
            this.columnCount = 4;
        }

        this.setupAdapter();
        ImageView deckBottomImage = (ImageView) this.findCachedView(ViewIds.imgDeckBottom);
        Intrinsics.checkExpressionValueIsNotNull(deckBottomImage, "imgDeckBottom");
        this.setHighlightedImage(deckBottomImage);
        ImageButton chartButton = (ImageButton) this.findCachedView(ViewIds.btnChartDeckCards);
        Intrinsics.checkExpressionValueIsNotNull(chartButton, "btnChartDeckCards");
        // The chart button and the included detail layout are hidden on this screen.
        chartButton.setVisibility(View.GONE);
        View detailView = this.findCachedView(ViewIds.includeDetail);
        Intrinsics.checkExpressionValueIsNotNull(detailView, "includeDetail");
        detailView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, lookups after the view is recreated would return views from the
        // destroyed hierarchy.
        this.clearViewCache();
    }

    // Looks views up by id once and keeps them until the cache is cleared.
    @Nullable
    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View result = this.viewCache.get(key);
        // A stored null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        if (result == null) {
            View fragmentView = this.getView();
            // Without a fragment view, nothing is cached and null is returned.
            if (fragmentView == null) {
                return null;
            }

            result = fragmentView.findViewById(key);
            this.viewCache.put(key, result);
        }

        return result;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final CardFragment create() {
            return new CardFragment();
        }

        /**
         * Takes the Kotlin default-argument marker and ignores it.
         */
        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

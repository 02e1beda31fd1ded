/*
 * Holds app-wide screen state in static fields: the card list, the selected card, highlights and
 * an update flag at the top level, plus nested holders for filter state, scanned code names, the
 * current selection, filter options with their choices, a card list, a set model and a text value.
 * Every holder keeps its data in static fields, so each value is shared by all callers for the
 * life of the process. Getters are instance methods reached through each class's INSTANCE, while
 * several setters are static, so CardStore.INSTANCE.getX() and CardStore.setX() read and write the
 * same field.
 */
package com.welbevia.hscutari.qrcodereader;

import android.annotation.SuppressLint;

import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.CardHighlights;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType;
import com.welbevia.hscutari.qrcodereader.model2.EnergyType;
import com.welbevia.hscutari.qrcodereader.model2.PromoType;
import com.welbevia.hscutari.qrcodereader.model2.TimePeriod;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences Android lint's static-field-leak check for this class.
 */
@SuppressLint("StaticFieldLeak")
public final class CardStore {
    /**
     * Null until setHighlights runs, so readers must handle null.
     */
    public static CardHighlights highlights;
    public static final CardStore INSTANCE = new CardStore();
    /**
     * Null until setSelectedCard runs; passing null clears it again.
     */
    public static Card selectedCard;
    public static boolean updated;
    public static ArrayList<Card> cards = new ArrayList<>();

    static {
        // Default view mode and period; the values are not kept
        PromoType viewMode = PromoType.HIGHLIGHT;
        TimePeriod period = TimePeriod.DAY;
    }

    /**
     * Returns the shared list itself rather than a copy, so an item added or removed by one caller
     * is seen by all.
     */
    public final ArrayList<Card> getCards() {
        return cards;
    }

    // Only checks the argument, the value is not stored
    public static void setViewMode(PromoType promoType) {
        Intrinsics.checkParameterIsNotNull(promoType, "<set-?>");
    }

    // Only checks the argument, the value is not stored
    public static void setPeriod(TimePeriod timePeriod) {
        Intrinsics.checkParameterIsNotNull(timePeriod, "<set-?>");
    }

    public static void setSelectedCard(Card card) {
        selectedCard = card;
    }

    public final Card getSelectedCard() {
        return selectedCard;
    }

    public static void setHighlights(CardHighlights cardHighlights) {
        highlights = cardHighlights;
    }

    public final CardHighlights getHighlights() {
        return highlights;
    }

    public static void setUpdated(boolean value) {
        updated = value;
    }

    public static boolean isUpdated() {
        return updated;
    }

    private CardStore() {
    }

    /**
     * Keeps the unfiltered cards, the filtered result and a names list as separate static lists;
     * filteredCards is refilled in place, while names is swapped by reference.
     */
    public static final class CardFilterState {
        public static ArrayList<String> names = new ArrayList<>();
        public static ArrayList<Card> allCards = new ArrayList<>();
        public static final CardFilterState INSTANCE = new CardFilterState();

        public static ArrayList<Card> filteredCards = new ArrayList<>();

        public final ArrayList<Card> getFilteredCards() {
            return filteredCards;
        }

        /**
         * Clears and refills the existing list instead of assigning a new one, so a list obtained
         * earlier from getFilteredCards stays current; a null argument is rejected before the list
         * is touched.
         */
        public static void setFilteredCards(ArrayList<Card> items) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            filteredCards.clear();
            filteredCards.addAll(items);
        }

        public final ArrayList<Card> getAllCards() {
            return allCards;
        }

        /**
         * Replaces the reference, so a list fetched earlier with getNames keeps the old contents
         * and no longer reflects this holder.
         */
        public final void setNames(ArrayList<String> arrayList) {
            Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
            names = arrayList;
        }

        public final ArrayList<String> getNames() {
            return names;
        }

        private CardFilterState() {
        }
    }

    public static final class ScannedCodes {
        public static ArrayList<String> names = new ArrayList<>();
        public static final ScannedCodes INSTANCE = new ScannedCodes();

        public final ArrayList<String> getNames() {
            return names;
        }

        /**
         * As in CardFilterState, this swaps the reference rather than copying, and null is
         * rejected.
         */
        public final void setNames(ArrayList<String> arrayList) {
            Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
            names = arrayList;
        }

        private ScannedCodes() {
        }
    }

    /**
     * text starts as an empty string, card as null and flag as false.
     */
    public static final class SelectionState {
        public static String text = "";
        public static Card card;
        public static boolean flag;
        public static final SelectionState INSTANCE = new SelectionState();

        private SelectionState() {
        }

        public final void setText(String str) {
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            text = str;
        }

        public static void setFlag(boolean value) {
            flag = value;
        }

        public final boolean isFlag() {
            return flag;
        }

        public final Card getCard() {
            return card;
        }

        public final String getText() {
            return text;
        }
    }

    /**
     * Tracks the filter screen: applied and pending string selections, an index and a total, an
     * action for clearing, and the nested FilterChoices values that clearAll and reset wipe.
     */
    public static final class FilterOptions {
        public static ArrayList<String> applied = new ArrayList<>();
        public static ArrayList<String> pending = new ArrayList<>();
        /**
         * Defaults to NoOpAction, so invoking onClear before setOnClear does nothing and returns
         * Unit.
         */
        public static Function0<Unit> onClear = NoOpAction.INSTANCE;
        public static int index;
        public static final FilterOptions INSTANCE = new FilterOptions();
        public static int total;

        private FilterOptions() {
        }

        public final int getIndex() {
            return index;
        }

        public static void setTotal(int value) {
            total = value;
        }

        public final ArrayList<String> getApplied() {
            return applied;
        }

        /**
         * Empties FilterChoices alone: offset and limit go to 0 and its four lists are cleared,
         * while index, total, applied and pending keep their values.
         */
        public final void clearAll() {
            FilterChoices.INSTANCE.setOffset(0);
            FilterChoices.INSTANCE.setLimit(0);
            FilterChoices.INSTANCE.getItems().clear();
            FilterChoices.INSTANCE.getIds().clear();
            FilterChoices.INSTANCE.getEntries().clear();
            FilterChoices.INSTANCE.getLabels().clear();
        }

        public static void setIndex(int value) {
            index = value;
        }

        public final int getTotal() {
            return total;
        }

        public final void setOnClear(Function0<Unit> action) {
            Intrinsics.checkParameterIsNotNull(action, "<set-?>");
            onClear = action;
        }

        /**
         * Wider than clearAll: it also zeroes index and total and clears pending and applied, but
         * it leaves FilterChoices.labels as it is, which clearAll empties.
         */
        public static void reset() {
            index = 0;
            total = 0;
            FilterChoices.INSTANCE.setOffset(0);
            FilterChoices.INSTANCE.setLimit(0);
            FilterChoices.INSTANCE.getItems().clear();
            pending.clear();
            FilterChoices.INSTANCE.getIds().clear();
            FilterChoices.INSTANCE.getEntries().clear();
            applied.clear();
        }

        public final ArrayList<String> getPending() {
            return pending;
        }

        /**
         * Minimum HP (offset) and attack damage (limit), plus the lists clearAll and reset empty.
         */
        public static final class FilterChoices {
            /**
             * Both ints start at 0, the value clearAll and reset restore.
             */
            public static int limit;
            public static int offset;
            public static ArrayList<CardSuperType> items = new ArrayList<>();

            public static ArrayList<String> ids = new ArrayList<>();
            public static final FilterChoices INSTANCE = new FilterChoices();
            public static ArrayList<EnergyType> entries = new ArrayList<>();
            public static ArrayList<String> labels = new ArrayList<>();

            public final ArrayList<CardSuperType> getItems() {
                return items;
            }

            public final void setLimit(int value) {
                limit = value;
            }

            public final int getLimit() {
                return limit;
            }

            public final void setOffset(int value) {
                offset = value;
            }

            public final int getOffset() {
                return offset;
            }

            public final ArrayList<EnergyType> getEntries() {
                return entries;
            }

            public final ArrayList<String> getLabels() {
                return labels;
            }

            public final ArrayList<String> getIds() {
                return ids;
            }

            private FilterChoices() {
            }
        }

        public final Function0<Unit> getOnClear() {
            return onClear;
        }
    }

    public static final class CardListHolder {
        /**
         * Starts as Kotlin's read-only empty list; setCardList replaces the reference and rejects
         * a null list.
         */
        public static List<com.welbevia.hscutari.qrcodereader.model.Card> cardList = CollectionsKt.emptyList();
        public static final CardListHolder INSTANCE = new CardListHolder();

        public final List<com.welbevia.hscutari.qrcodereader.model.Card> getCardList() {
            return cardList;
        }

        public static void setCardList(List<com.welbevia.hscutari.qrcodereader.model.Card> list) {
            Intrinsics.checkParameterIsNotNull(list, "<set-?>");
            cardList = list;
        }

        private CardListHolder() {
        }
    }

    /**
     * model stays null until setModel runs, and setModel accepts null, unlike the string and list
     * setters of the other holders.
     */
    public static final class SetHolder {
        public static SetModel model;
        public static final SetHolder INSTANCE = new SetHolder();

        public final SetModel getModel() {
            return model;
        }

        public final void setModel(SetModel setModel) {
            model = setModel;
        }

        private SetHolder() {
        }
    }

    /**
     * setText rejects null, so text stays non-null whenever it is changed through the setter.
     */
    public static final class TextHolder {
        public static String text = "";
        public static final TextHolder INSTANCE = new TextHolder();

        public final String getText() {
            return text;
        }

        public final void setText(String str) {
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            text = str;
        }

        private TextHolder() {
        }
    }
}

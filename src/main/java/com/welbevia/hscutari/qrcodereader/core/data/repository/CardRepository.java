/*
 * Thin layer over the Card DAO fetched once in the constructor: each method that takes an argument
 * checks it is not null, then makes exactly one DAO call and returns what that call gives. Methods
 * ending in Live return LiveData from observe queries, the rest plain lists, a card or an int. Two
 * searches wrap the name in %, and some write methods share or swap DAO calls, so a repository
 * method's name does not always match the DAO method it reaches.
 */
package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardDao;
import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class CardRepository {
    private CardDao cardDao;

    public CardRepository(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.cardDao = QrDatabase.Companion.getDatabase(context).getCardDao();
    }

    /**
     * Same DAO call as insertCards below; the two methods behave alike.
     */
    public final void saveCards(@NotNull List<Card> card) {
        Intrinsics.checkParameterIsNotNull(card, "card");
        this.cardDao.insertCards(card);
    }

    public final int updateCard(@NotNull Card card) {
        Intrinsics.checkParameterIsNotNull(card, "card");
        return this.cardDao.updateCard(card);
    }

    @NotNull
    public final LiveData<List<Card>> getDeckCardsLive() {
        // The deck: backed by observeSelected with the flag fixed to true.
        return this.cardDao.observeSelected(true);
    }

    @NotNull
    public final LiveData<List<Card>> searchCardsLive(@NotNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // E.g. name "char" is sent as "%char%"; an empty name becomes "%%".
        return this.cardDao.observeByName("%" + name + "%");
    }

    public final void insertCards(@NotNull List<Card> card) {
        Intrinsics.checkParameterIsNotNull(card, "card");
        this.cardDao.insertCards(card);
    }

    @NotNull
    public final LiveData<List<Card>> getFavoriteCardsLive() {
        // Same pattern as the deck: observeFavorites with its flag fixed to true.
        return this.cardDao.observeFavorites(true);
    }

    @Nullable
    public final Card getCardById(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // The id is passed to findById. Returns null when no card matches.
        return this.cardDao.findById(id);
    }

    /**
     * Goes to insertCardsReplace, not to the DAO's updateCards; saveCardStates is the method that
     * reaches updateCards.
     */
    public final void updateCards(@NotNull List<Card> card) {
        Intrinsics.checkParameterIsNotNull(card, "card");
        this.cardDao.insertCardsReplace(card);
    }

    @NotNull
    public final List<Card> pickRandomCards() {
        // Which cards and how many are decided by getRandomCards; no argument is passed.
        return cardDao.getRandomCards();
    }

    @NotNull
    public final List<Card> getCardsByName(@NotNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // The name must match exactly.
        return this.cardDao.findByExactName(name);
    }

    @NotNull
    public final List<Card> getCardsBySet(@NotNull String set) {
        Intrinsics.checkParameterIsNotNull(set, "set");
        // Passed as is to findBySetCode, the same lookup that getCardsBySetLive observes.
        return this.cardDao.findBySetCode(set);
    }

    @NotNull
    public final LiveData<List<Card>> getCardsBySetLive(@NotNull String set) {
        Intrinsics.checkParameterIsNotNull(set, "set");
        return this.cardDao.observeBySetCode(set);
    }

    public final void saveCardStates(@NotNull List<Card> card) {
        Intrinsics.checkParameterIsNotNull(card, "card");
        // Updates each stored row in place.
        this.cardDao.updateCards(card);
    }

    @NotNull
    public final List<Card> searchCards(@NotNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Same % wrapping as searchCardsLive, but returns a one-off list rather than LiveData.
        return this.cardDao.findByName("%" + name + "%");
    }

    @NotNull
    public final LiveData<List<Card>> getEvolutionsLive(@NotNull String evolvesToName) {
        Intrinsics.checkParameterIsNotNull(evolvesToName, "evolvesToName");
        // The cards that evolve from that name.
        return this.cardDao.observeByEvolvesFrom(evolvesToName);
    }
}

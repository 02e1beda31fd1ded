/*
 * Declares card queries: batch inserts returning row ids in a plain and a replacing variant, an
 * update returning an int, lookups by name, id and set code, and LiveData variants that deliver
 * the matching cards to observers.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.model.Card;

import java.util.List;

public interface CardDao {
    List<Long> insertCards(List<Card> list);

    List<Long> insertCardsReplace(List<Card> list);

    int updateCard(Card card);

    List<Card> getRandomCards();

    void updateCards(List<Card> list);

    List<Card> findByName(String name);

    Card findById(String id);

    List<Card> findBySetCode(String setCode);

    List<Card> findByExactName(String name);

    LiveData<List<Card>> observeSelected(boolean selected);

    LiveData<List<Card>> observeByName(String name);

    LiveData<List<Card>> observeByEvolvesFrom(String evolvesFrom);

    LiveData<List<Card>> observeBySetCode(String setCode);

    LiveData<List<Card>> observeFavorites(boolean isFavorite);
}

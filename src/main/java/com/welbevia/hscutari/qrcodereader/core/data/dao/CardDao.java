package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.model.Card;

import java.util.List;

/**
 * Card table access; the LiveData methods deliver their lists asynchronously, the others return
 * results directly.
 */
public interface CardDao {
    List<Long> insertCards(List<Card> list);

    List<Long> insertCardsReplace(List<Card> list);

    int updateCard(Card card);

    List<Card> getAll();

    void replaceCards(List<Card> list);

    List<Card> findByName(String name);

    Card findByCode(String code);

    List<Card> findByNumber(String number);

    List<Card> findByRarity(String rarity);

    LiveData<List<Card>> observeArchived(boolean archived);

    LiveData<List<Card>> observeByName(String name);

    LiveData<List<Card>> observeByCode(String code);

    LiveData<List<Card>> observeByTranslatedName(String translatedName);

    LiveData<List<Card>> observeFavorites(boolean isFavorite);
}

/*
 * Declares one batch insert of card names that returns a row id for each name.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import com.welbevia.hscutari.qrcodereader.model.CardName;

import java.util.List;

public interface CardNameDao {
    List<Long> insertNames(List<CardName> list);
}

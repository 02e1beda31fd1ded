/*
 * Declares a batch insert of translations and a lookup that matches the ptName column.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import com.welbevia.hscutari.qrcodereader.model.CardTranslation;

import java.util.List;

public interface CardTranslationDao {
    List<Long> insertTranslations(List<CardTranslation> list);

    List<CardTranslation> findByPtName(String ptName);
}

/*
 * Declares no methods and serves only as the type its implementation fills.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

public interface CardHighlightsDao {
}

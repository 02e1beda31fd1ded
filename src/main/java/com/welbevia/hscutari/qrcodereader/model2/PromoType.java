/*
 * Three promotion kinds, declared with the numbers 0 to 2.
 */
package com.welbevia.hscutari.qrcodereader.model2;

public enum PromoType {
    HIGHLIGHT(0),
    SALE(1),
    SEARCH(2);

    PromoType(int value) {
    }
}

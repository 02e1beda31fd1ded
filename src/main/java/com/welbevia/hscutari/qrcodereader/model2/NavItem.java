/*
 * Navigation destinations, each with a fixed index from 0 to 6 that matches its declaration order.
 */
package com.welbevia.hscutari.qrcodereader.model2;

public enum NavItem {
    ACCOUNT(0),
    FAVORITES(1),
    DECK(2),
    SCAN(3),
    SET(4),
    SEARCH_NAME(5),
    DETECT_CARD(6);

    private final int index;
    NavItem(int index) {
        this.index = index;
    }
    public final int getIndex(){
        return this.index;
    }
}

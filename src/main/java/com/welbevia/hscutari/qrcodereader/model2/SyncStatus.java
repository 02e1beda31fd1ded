/*
 * Sync states with the numeric codes 0, 1 and 2, exposed through getValue.
 */
package com.welbevia.hscutari.qrcodereader.model2;

public enum SyncStatus {

    NONE(0),
    PENDING(1),
    DONE(2);

    private final int value;

    SyncStatus(int statusValue) {
        this.value = statusValue;
    }

    public final int getValue() {
        return this.value;
    }

}

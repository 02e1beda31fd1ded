/*
 * Three time spans, DAY, WEEK and MONTH, each declared with a flag from 0 to 2.
 */
package com.welbevia.hscutari.qrcodereader.model2;

public enum TimePeriod {
    DAY(0),
    WEEK(1),
    MONTH(2);
    TimePeriod(int timeFlag){

    }
}

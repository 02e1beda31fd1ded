/*
 * Three card super types, each carrying the display label that SuperTypeKt.parseSuperType matches
 * against.
 */
package com.welbevia.hscutari.qrcodereader.model2;

public enum CardSuperType {
    POKEMON("Pok\u00e9mon"),
    TRAINNER("Trainer"),
    ENERGY("Energy");


    private final String label;
    CardSuperType(String label){
        this.label = label;
    }

    public final String getLabel(){
        return this.label;
    }
}

/*
 * Turns a super type label back into its CardSuperType constant.
 */
package com.welbevia.hscutari.qrcodereader.model2;

public final class SuperTypeKt {
    public static final CardSuperType parseSuperType(String superTypeLabel){
         CardSuperType cardSuperType = CardSuperType.POKEMON;
         // The cases match the CardSuperType labels exactly. Any other text, such as "Item", falls
         // back to POKEMON, and a null label throws NullPointerException from the string switch.
         switch(superTypeLabel){
             case "Pok\u00e9mon":
             cardSuperType = CardSuperType.POKEMON;
             break;

             case "Trainer":
             cardSuperType = CardSuperType.TRAINNER;
             break;

              case "Energy":
             cardSuperType = CardSuperType.ENERGY;
             break;
         }

        return cardSuperType;
    }

}

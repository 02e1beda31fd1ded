/*
 * Lists energy types, single and paired, each with a display label and a color resource. Paired
 * constants such as GrassMetal use a space-separated label like "Grass Metal". getColorRes gives
 * separate colors only to the single types, and every other constant shares the Colorless color.
 */
package com.welbevia.hscutari.qrcodereader.model2;

import com.welbevia.hscutari.qrcodereader.R;

public enum EnergyType {
    Grass("Grass"),
    GrassMetal("Grass Metal"),
    GrassDarkness("Grass Darkness"),
    Lightning("Lightning"),
    LightningDarkness("Lightning Darkness"),
    LightningGrass("Lightning Grass"),
    LightningMetal("Lightning Metal"),
    LightningWater("Lightning Water"),
    Darkness("Darkness"),
    DarknessDarkness("Darkness Darkness"),
    DarknessMetal("Darkness Metal"),
    DarknessPsychic("Darkness Psychic"),
    Dark("Dark"),
    Fairy("Fairy"),
    FairyPsychic("Fairy Psychic"),
    Fire("Fire"),
    FireDarkness("Fire Darkness"),
    FireLightning("Fire Lightning"),
    FireMetal("Fire Metal"),
    FireWater("Fire Water"),
    Psychic("Psychic"),
    PsychicMetal("Psychic Metal"),
    PsychicDarkness("Psychic Darkness"),
    Metal("Metal"),
    MetalDarkness("Metal Darkness"),
    Dragon("Dragon"),
    Water("Water"),
    WaterDarkness("Water Darkness"),
    WaterFighting("Water Fighting"),
    WaterFire("Water Fire"),
    WaterMetal("Water Metal"),
    Fighting("Fighting"),
    FightingMetal("Fighting Metal"),
    FightingDarkness("Fighting Darkness"),
    Colorless("Colorless"),
    ColorlessPsychic("Colorless Psychic");

    private final String label;

    EnergyType(String displayLabel){
        this.label = displayLabel;
    }

    /**
     * Starts from the Colorless color and replaces it only for the eleven listed cases, so every
     * paired type falls through. For example, FireWater has no case and returns
     * R.color.Colorless_Colorless_color, the same as Colorless.
     */
    public final int getColorRes(){
         int colorRes = R.color.Colorless_Colorless_color;
         switch (this){
             case Grass: colorRes = R.color.Grass_Grass_color;
             break;
             case Lightning: colorRes = R.color.Lightning_Lightning_color;
             break;
             case Darkness: colorRes = R.color.Darkness_Darkness_color;
             break;
             // Dark uses Darkness_color_dark rather than the Darkness_Darkness_color that Darkness
             // gets.
             case Dark: colorRes = R.color.Darkness_color_dark;
             break;
             case Fairy: colorRes = R.color.Fairy_Fairy_color;
             break;
             case Fire: colorRes = R.color.Fire_Fire_color;
             break;
             case Psychic: colorRes = R.color.Psychic_Psychic_color;
             break;
             case Metal: colorRes = R.color.Metal_Metal_color;
             break;
             case Dragon: colorRes = R.color.Dragon_Dragon_color;
             break;
             case Water: colorRes = R.color.Water_Water_color;
             break;
             case Fighting: colorRes = R.color.Fighting_Fighting_color;
             break;
         }

         return colorRes;
        }

    public final String getLabel(){return this.label;}
}

package com.welbevia.hscutari.qrcodereader.model2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in the calling Activity's private preferences, so a key written from one
 * Activity is not seen by another.
 */
public final class PreferencesKt {

    public static final void setStringPreference(Activity $receiver, String preference, String value){
         SharedPreferences preferences = $receiver.getPreferences(Context.MODE_PRIVATE);
           if(preferences != null){
               SharedPreferences.Editor preferenceEditor = preferences.edit();
               preferenceEditor.putString(preference, value);
               // commit writes synchronously on the calling thread before returning.
               preferenceEditor.commit();
           }
        }

    public static final void setBooleanPreference(Activity $receiver, String preference, boolean value){
        SharedPreferences preferences = $receiver.getPreferences(Context.MODE_PRIVATE);
        if(preferences!= null){
            SharedPreferences.Editor preferenceEditor = preferences.edit();
            preferenceEditor.putBoolean(preference, value);
            preferenceEditor.commit();
        }
    }

    /**
     * A missing key reads as false.
     */
    public static final boolean getBooleanPreference(Activity $receiver, String preference){
        return $receiver.getPreferences(Context.MODE_PRIVATE).getBoolean(preference,false);
   }
    /**
     * Callers never receive null. A missing key, or a null value, comes back as an empty string.
     */
    public static final String getStringPreference(Activity $receiver, String preference){
        String preferenceValue = $receiver.getPreferences(Context.MODE_PRIVATE).getString(preference,"");
        if(preferenceValue == null){
            preferenceValue = "";
        }
        return preferenceValue;
    }

}

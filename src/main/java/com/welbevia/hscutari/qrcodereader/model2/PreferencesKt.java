/*
 * Reads and writes string and boolean values in the private preferences of the given Activity.
 * Activity.getPreferences is scoped to that activity, so a value saved from one activity can be
 * read back only through the same activity. Writes use commit, which finishes before the method
 * returns.
 */
package com.welbevia.hscutari.qrcodereader.model2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesKt {

    public static final void setStringPreference(Activity activity, String preference, String value){
         SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
           if(preferences != null){
               SharedPreferences.Editor preferenceEditor = preferences.edit();
               preferenceEditor.putString(preference, value);
               preferenceEditor.commit();
           }
        }

    public static final void setBooleanPreference(Activity activity, String preference, boolean value){
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        if(preferences!= null){
            SharedPreferences.Editor preferenceEditor = preferences.edit();
            preferenceEditor.putBoolean(preference, value);
            preferenceEditor.commit();
        }
    }

    public static final boolean getBooleanPreference(Activity activity, String preference){
        // A key that was never stored reads as false.
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(preference,false);
   }
    public static final String getStringPreference(Activity activity, String preference){
        // A key that was never stored reads as an empty string, and the null check below keeps the
        // result from being null.
        String preferenceValue = activity.getPreferences(Context.MODE_PRIVATE).getString(preference,"");
        if(preferenceValue == null){
            preferenceValue = "";
        }
        return preferenceValue;
    }

}

package com.welbevia.hscutari.qrcodereader.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * ObjectListTypeToken
 *
 * Gson type token for ArrayList<Object>
 */
public final class ObjectListTypeToken extends TypeToken<ArrayList<Object>> {

   /**
    * This subclass carries the generic list type so Gson can read it at runtime.
    */
   ObjectListTypeToken() {
   }
}

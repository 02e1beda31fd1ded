package com.welbevia.hscutari.qrcodereader.api;

import com.google.gson.reflect.TypeToken;
import com.welbevia.hscutari.qrcodereader.model.Attack;

import java.util.List;

/**
 * AttackListTypeToken
 *
 * Gson type token for a list of attacks, used when serializing
 */
public final class AttackListTypeToken extends TypeToken<List<? extends Attack>> {

   /**
    * This subclass carries the wildcard list type so Gson can read it at runtime.
    */
   AttackListTypeToken() {
   }
}

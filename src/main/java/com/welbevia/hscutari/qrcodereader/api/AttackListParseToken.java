package com.welbevia.hscutari.qrcodereader.api;

import com.google.gson.reflect.TypeToken;
import com.welbevia.hscutari.qrcodereader.model.Attack;

import java.util.List;

/**
 * AttackListParseToken
 *
 * Gson type token for a list of attacks, used when parsing
 */
public final class AttackListParseToken extends TypeToken<List<? extends Attack>> {

   /**
    * Same type as AttackListTypeToken, but this one is used when parsing.
    */
   AttackListParseToken() {
   }
}

/*
 * Converts between JSON text and lists of Attack or plain objects, using a new Gson on each call.
 * Type tokens supply the list element types that erasure would otherwise lose.
 */
package com.welbevia.hscutari.qrcodereader.api;

import com.google.gson.Gson;
import com.welbevia.hscutari.qrcodereader.model.Attack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * AttackJsonConverter
 *
 * Converts attack and object lists to and from JSON with Gson
 */
public final class AttackJsonConverter {

   public final String toJsonObjects(ArrayList<Object> attack) {
      Gson gson = new Gson();
      String json = gson.toJson(attack);
      String result;
      if (json == null) {
         result = "";
      } else {
         result = json;
      }

      return result;
   }

   public final String toJsonAttacks(List<Attack> attack) {
      String json;
      // A null list yields null rather than the JSON text null, and fromJsonAttacks maps null back
      // to null.
      if (attack == null) {
         json = null;
      } else {
         Gson gson = new Gson();
         Type type = (new AttackListTypeToken()).getType();
         json = gson.toJson(attack, type);
      }

      return json;
   }

   public final ArrayList<Object> fromJsonObjects(String attack) {
      Gson gson = new Gson();
      Type type = (new ObjectListTypeToken()).getType();
      ArrayList<Object> parsed = gson.fromJson(attack, type);
      ArrayList<Object> results;
      // Gson returns null for null or empty input, and the empty list keeps callers from receiving
      // null.
      if (parsed != null) {
         results = parsed;
      } else {
         results = new ArrayList<Object>();
      }

      return results;
   }

   public final List<Attack> fromJsonAttacks(String attack) {
      List<Attack> attacks;
      // Unlike fromJsonObjects, null input gives null here rather than an empty list.
      if (attack == null) {
         attacks = null;
      } else {
         Gson gson = new Gson();
         Type type = (new AttackListParseToken()).getType();
         attacks = gson.fromJson(attack, type);
      }

      return attacks;
   }

}

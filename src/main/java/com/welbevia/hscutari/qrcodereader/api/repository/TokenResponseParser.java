/*
 * Reads a token-authorized response into clazz for ApiRepository.fetchWithToken, which applies it
 * with map. It parses the success body and the error body alike.
 */
package com.welbevia.hscutari.qrcodereader.api.repository;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

final class TokenResponseParser implements Function<Response<ResponseBody>, Object> {

   final Class clazz;

   @Override
   public final Object apply(Response<ResponseBody> it) throws IOException {
      // A failed request carries its answer (the API's errors) in the error body.
      ResponseBody body = it.isSuccessful() ? it.body() : it.errorBody();
      // string() reads the whole body into memory and closes it.
      String json = body != null ? body.string() : null;
      Gson gson = new Gson();
      // A missing or empty body parses to null, which RxJava2's map turns into an error.
      Object parsed = gson.fromJson(json, this.clazz);
      return parsed;
   }

   TokenResponseParser(String path, HashMap params, Class clazz) {
      this.clazz = clazz;
   }
}

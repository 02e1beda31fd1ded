/*
 * Parses a set-code lookup response into clazz for ApiRepository.fetchBySetCode, applied with
 * flatMap. The work is deferred until the inner Observable is subscribed.
 */
package com.welbevia.hscutari.qrcodereader.api.repository;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.util.concurrent.Callable;

import retrofit2.Response;

final class ResponseBodyParserBySetCode implements Function<Response<ResponseBody>, Observable<Object>> {

   final Class clazz;

   @Override
   public final Observable<Object> apply(final Response<ResponseBody> response) {
      return Observable.fromCallable(new Callable<Object>() {
         @Override
         public final Object call() {
            Gson gson = new Gson();
            // Closed once read, which hands its connection back to the pool.
            try (ResponseBody body = response.body()) {
               // An empty body makes Gson return null, which RxJava2's fromCallable rejects as an
               // error, and a null body fails earlier on the null reader.
               return gson.fromJson(body != null ? body.charStream() : null, ResponseBodyParserBySetCode.this.clazz);
            }
         }
      });
   }

   ResponseBodyParserBySetCode(Class clazz) {
      this.clazz = clazz;
   }
}

/*
 * Builds Retrofit services for GenericApi whose calls return RxJava2 Observables and parse JSON
 * with Gson. getApi and getApiForUrl choose a base URL, and createRetrofit pairs it with a new
 * OkHttp client from createHttpClient. Retrofit then generates the GenericApi implementation. No
 * state is kept between calls.
 */
package com.welbevia.hscutari.qrcodereader.api;

import android.os.Build;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.welbevia.hscutari.qrcodereader.api.service.GenericApi;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiClient
 *
 * Creates Retrofit services backed by a configured OkHttp client
 */
public final class ApiClient {

   private final OkHttpClient createHttpClient() {
      OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
      // Only API 19 exactly gets the custom spec; every other level keeps OkHttp's default
      // connection specs.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
         // On API 19 the connection spec is limited to these TLS versions and cipher suites
         ConnectionSpec.Builder spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
         spec.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);

         spec.cipherSuites(CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA);
         // The list holds only this one spec, so on API 19 the client will not open plain-text
         // http connections.
         okClientBuilder.connectionSpecs(Collections.singletonList(spec.build()));
      }
      okClientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
      okClientBuilder.readTimeout(30L, TimeUnit.SECONDS);
      okClientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
      // Each call builds a new client, so services from separate calls share no connection pool.
      OkHttpClient okHttpClient = okClientBuilder.build();
      return okHttpClient;
   }

   private final Retrofit createRetrofit(final String baseUrl) {
      // Retrofit requires baseUrl to end in a slash, and the RxJava2 adapter is what lets
      // GenericApi methods return Observable.
      Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(createHttpClient())
              .addConverterFactory(GsonConverterFactory.create())
              .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
      return retrofit;
   }

   public final GenericApi getApi() {
      // The system property api.cards.url, when set, overrides the built-in default base URL.
      GenericApi service = this.createRetrofit(System.getProperty("api.cards.url", "https://api.pokemontcg.io/v1/")).create(GenericApi.class);
      return service;
   }

   public final GenericApi getApiForUrl(final String baseUrl) {
      // A null baseUrl falls back to the same property-or-default URL that getApi uses.
      GenericApi service = this.createRetrofit(baseUrl == null ? System.getProperty("api.cards.url", "https://api.pokemontcg.io/v1/") : baseUrl)
              .create(GenericApi.class);

      return service;
   }

}

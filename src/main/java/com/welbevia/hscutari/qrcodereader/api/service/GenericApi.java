/*
 * Declares the Retrofit endpoints that ApiClient turns into services. Each returns the raw
 * Response, so callers parse the body themselves.
 */
package com.welbevia.hscutari.qrcodereader.api.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * GenericApi Interface
 *
 * Retrofit endpoints created by ApiClient
 */
public interface GenericApi {

   @GET
   Observable<Response<ResponseBody>> getByUrl(@Url String url);

   /**
    * Each map entry becomes a query parameter, and the caller supplies the full Authorization
    * value, scheme included.
    */
   @GET
   Observable<Response<ResponseBody>> getWithAuth(@Url String url,
                                                  @Header("Authorization") String token,
                                                  @QueryMap HashMap<String, String> options);

   /**
    * type fills the relative path under the base URL, and page and pageSize are sent as strings.
    */
   @GET("{type}")
   Observable<Response<ResponseBody>> getByType(@Path("type") String type,
           @Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize);

   @GET("{type}")
   Observable<Response<ResponseBody>> getBySetCode(@Path("type") String type,
           @Query("setCode") String setCode, @Query("page") String page, @Query("pageSize") String pageSize);

   /**
    * Map entries are sent as an application/x-www-form-urlencoded body.
    */
   @FormUrlEncoded
   @POST
   Observable<Response<ResponseBody>> postForm(@Url String url, @FieldMap Map<String, String> formBody);

}

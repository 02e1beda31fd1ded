/*
 * Wraps each API call in an Observable that falls back to a freshly constructed instance of the
 * requested class. Each method first checks connectivity. Online, it builds a GenericApi call
 * through ApiClient, adds error logging and parses the raw response into the class. Offline, it
 * defers to a Callable that only instantiates the class. An exception thrown while the chain is
 * being assembled is logged and replaced by the same kind of fallback.
 */
package com.welbevia.hscutari.qrcodereader.api.repository;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.repository.TcgTokenRepository;
import com.welbevia.hscutari.qrcodereader.model.TCGToken;
import com.welbevia.hscutari.qrcodereader.api.ApiClient;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * ApiRepository
 *
 * Does all requests to the api using ApiClient
 * When offline or on error it emits a new instance of the requested class
 */
public final class ApiRepository {
   /**
    * Used for the connectivity check and to open the token store, and held for the repository's
    * lifetime.
    */
   private final Context context;

   private final boolean hasConnection() {
      boolean connected;
      // Reports no connection, with a log line, so the caller picks its offline fallback.
      if (!AppUtils.isNetworkConnected(this.context)) {
         AppUtils.logMessage("usuario sem conexao");
         connected = false;
      } else {
         connected = true;
      }

      return connected;
   }

   public final <T> Observable<T> fetch(String path, Class<T> clazz) {
      Observable result;
      try {
         if (this.hasConnection()) {
            // Retrofit's Observable is cold, so the request is only sent when someone subscribes.
            Observable request = AppUtils.applyErrorLogging(new ApiClient().getApi().getByUrl(path));
            Function parser = new ResponseBodyParser(clazz);
            // Uses flatMap because the parser returns an Observable of the parsed body, not the
            // body itself.
            result = request.flatMap(parser);
         } else {
            // Emits a new instance of clazz at subscription; clazz needs an accessible no-argument
            // constructor, or the Observable errors.
            result = Observable.fromCallable(new OfflineInstance(clazz));
         }
      } catch (Exception e) {
         AppUtils.logMessage(e.getMessage());
         result = Observable.fromCallable(new ErrorInstance(clazz));
      }

      return result;
   }

   public final <T> Observable<T> fetchPaged(String path, String page, String value, Class<T> clazz) {
      Observable result;
      try {
         if (this.hasConnection()) {
            // path becomes the URL segment and value the name query, with the page size fixed at
            // 100 per request.
            Observable request = AppUtils.applyErrorLogging(new ApiClient().getApi().getByType(path, value, page, "100"));
            Function parser = new ResponseBodyParserPaged(clazz);
            result = request.flatMap(parser);
         } else {
            result = Observable.fromCallable(new OfflineInstancePaged(clazz));
         }
      } catch (Exception e) {
         AppUtils.logMessage(e.getMessage());
         result = Observable.fromCallable(new ErrorInstancePaged(clazz));
      }

      return result;
   }

   public final <T> Observable<T> fetchWithToken(String path, HashMap<String, String> params, Class<T> clazz) {
      Observable result;
      try {
         if (this.hasConnection()) {
            TcgTokenRepository db = new TcgTokenRepository(context);
            // The bearer token comes from local storage, and without one no request is made.
            TCGToken token = db.getToken();
            if (token != null) {
               // Prices use a separate base URL, which the api.prices.url system property can
               // override, and the token goes in the Authorization header.
               Observable request = AppUtils.applyErrorLogging(new ApiClient().getApiForUrl(System.getProperty("api.prices.url", "https://api.tcgplayer.com/v1.37.0/"))
                       .getWithAuth(path, "bearer " + token.getAccess_token(), params));

               Function parser = new TokenResponseParser(path, params, clazz);
               // Uses map rather than flatMap, since TokenResponseParser returns the parsed object
               // directly.
               result = request.map(parser);

            } else {
               result = Observable.fromCallable(new NoTokenInstance(clazz));
            }

         } else {
            result = Observable.fromCallable(new OfflineInstanceWithToken(clazz));
         }

      } catch (Exception e) {
         AppUtils.logMessage(e.getMessage());
         result = Observable.fromCallable(new ErrorInstanceWithToken(clazz));
      }

      return result;
   }

   public final <T> Observable<T> postRequest(String path, HashMap<String, String> body, Class<T> clazz, String baseUrl) {
      Observable result;
      try {
         if (this.hasConnection()) {
            // A null baseUrl makes ApiClient use the default cards URL.
            Observable request = AppUtils.applyErrorLogging(new ApiClient()
                    .getApiForUrl(baseUrl).postForm(path, body));
            Function parser = new ResponseBodyParserBody(clazz);
            result = request.flatMap(parser);
         } else {
            result = Observable.fromCallable(new OfflineInstanceForBody(clazz));
         }
      } catch (Exception e) {
         AppUtils.logMessage(e.getMessage());
         Observable fallback = Observable.fromCallable(new ErrorInstanceForBody(clazz));
         // Returns at once; the effect is the same as assigning result, as the other methods do.
         return fallback;
      }

      return result;
   }

   public final <T> Observable<T> fetchBySetCode(String path, String page, String value, Class<T> clazz) {
      Observable result;
      try {
         if (this.hasConnection()) {
            // Same as fetchPaged, except that value is sent as the setCode query instead of name.
            Observable request = AppUtils.applyErrorLogging(new ApiClient().getApi().getBySetCode(path, value, page, "100"));
            Function parser = new ResponseBodyParserBySetCode(clazz);
            result = request.flatMap(parser);
         } else {
            result = Observable.fromCallable(new OfflineInstanceBySetCode(clazz));
         }
      } catch (Exception e) {
         AppUtils.logMessage(e.getMessage());
         result = Observable.fromCallable(new ErrorInstanceBySetCode(clazz));
      }

      return result;
   }

   public ApiRepository(Context context) {
      super();
      this.context = context;
   }
}

/*
 * Fallback for ApiRepository.fetchWithToken when building the request throws; it returns a new
 * clazz instance made through its no-argument constructor.
 */
package com.welbevia.hscutari.qrcodereader.api.repository;

import java.util.concurrent.Callable;

final class ErrorInstanceWithToken implements Callable {

   final Class clazz;

   @Override
   public final Object call() throws IllegalAccessException, InstantiationException {
      return this.clazz.newInstance();
   }

   ErrorInstanceWithToken(Class clazz) {
      this.clazz = clazz;
   }
}

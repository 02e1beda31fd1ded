/*
 * Offline fallback for ApiRepository.fetch; call builds a new clazz instance reflectively and
 * throws if no accessible no-argument constructor exists.
 */
package com.welbevia.hscutari.qrcodereader.api.repository;

import java.util.concurrent.Callable;

final class OfflineInstance implements Callable {

   final Class clazz;

   @Override
   public final Object call() throws IllegalAccessException, InstantiationException {
      return this.clazz.newInstance();
   }

   OfflineInstance(Class clazz) {
      this.clazz = clazz;
   }
}

/*
 * Kotlin one-argument callback that ignores its Unit argument and returns Unit; saveCardNames
 * passes this shared instance to AppUtils as its middle callback.
 */
package com.welbevia.hscutari.qrcodereader.cardlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpUnitHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
   public static final NoOpUnitHandler INSTANCE = new NoOpUnitHandler();

   NoOpUnitHandler() {
      super(1);
   }

   @Override
   public Unit invoke(Unit unit) {
      this.consume(unit);
      return Unit.INSTANCE;
   }

   public final void consume(Unit it) {
   }
}

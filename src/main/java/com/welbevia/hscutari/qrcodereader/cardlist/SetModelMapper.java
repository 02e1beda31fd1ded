/*
 * Identity function for Transformations.map in CardViewModel: each observed set passes through
 * unchanged into selectedSet.
 */
package com.welbevia.hscutari.qrcodereader.cardlist;

import androidx.arch.core.util.Function;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

final class SetModelMapper implements Function<SetModel, SetModel> {
   public static final SetModelMapper INSTANCE = new SetModelMapper();

   @Override
   public SetModel apply(SetModel update) {
      return update;
   }
}

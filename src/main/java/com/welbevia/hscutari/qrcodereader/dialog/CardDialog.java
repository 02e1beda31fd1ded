/*
 * Dialog for setting how many copies of one card to keep, from 0 to 60, reporting the edit through
 * a callback. After onCreate sets the layout, the picker starts at the card's quantity. Confirming
 * writes the picked value back into the same Card object, and removing sets it to zero; both then
 * invoke the callback and close. The close icon only dismisses, leaving the card unchanged.
 */
package com.welbevia.hscutari.qrcodereader.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.ViewIds;
import com.welbevia.hscutari.qrcodereader.base.ScreenFractionDialog;
import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.Unit;

public final class CardDialog extends ScreenFractionDialog {
  private final Card card;
  /**
   * Receives the edited card after confirm or remove; it is invoked without a null check, so it
   * must stay non-null.
   */
  private kotlin.jvm.functions.Function1<? super Card, Unit> callback;

  private final void setupButtons() {
    NumberPicker quantityPicker = (NumberPicker) findViewById(ViewIds.numberPicker1);
    if (quantityPicker != null) {
      quantityPicker.setMaxValue(60);
      quantityPicker.setMinValue(0);
      quantityPicker.setValue(this.card.getQuantity());
    }
    Button button = (Button) findViewById(ViewIds.button4);
    if (button != null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          NumberPicker quantityPicker = (NumberPicker) CardDialog.this.findViewById(ViewIds.numberPicker1);
          CardDialog.this.getCard().setQuantity(quantityPicker.getValue());
          // A card is selected exactly when its quantity is nonzero, so picking 3 selects it and
          // picking 0 deselects it.
          CardDialog.this.getCard().setSelected(quantityPicker.getValue() != 0);
          CardDialog.this.getCallback().invoke(CardDialog.this.getCard());
          CardDialog.this.dismiss();
        }
      });
    }
    ImageView imageView = (ImageView) findViewById(ViewIds.btnClose);
    if (imageView != null) {
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CardDialog.this.dismiss();
        }
      });
    }
    Button removeButton = (Button) findViewById(ViewIds.txtRemoveFromDeck);
    if (removeButton != null) {
      removeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CardDialog.this.getCard().setQuantity(0);
          CardDialog.this.getCard().setSelected(false);
          CardDialog.this.getCallback().invoke(CardDialog.this.getCard());
          CardDialog.this.dismiss();
        }
      });
    }
  }

  public final Card getCard() {
    return this.card;
  }

  public final void setCallback(kotlin.jvm.functions.Function1<? super Card, Unit> callback) {
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  public final kotlin.jvm.functions.Function1<Card, Unit> getCallback() {
    // The cast holds because a function that accepts any supertype of Card also accepts a Card.
    return (kotlin.jvm.functions.Function1<Card, Unit>) this.callback;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // The layout must be set before setupButtons runs, since the views it looks up exist only
    // after inflation.
    setContentView(R.layout.dialog_card_deck);
    super.onCreate(bundle);
    setupButtons();
  }

  public CardDialog(Activity activity, Card card) {
    super(activity, null, null, 6, null);
    this.card = card;
    // Starts with a listener that does nothing, so the buttons work even if setCallback is never
    // called.
    this.callback = NoOpCardListener.INSTANCE;
  }
}

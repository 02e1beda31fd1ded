/*
 * Drives the card dialog from the results grid. openDialog stores a card named Zapcat with the
 * given quantity, starts MainActivity, opens the results for that name and waits for the single
 * row. It then taps the row's deck icon and returns the dialog Robolectric reports as the latest.
 * Each test picks a quantity or removes the card, polls the stored row until it matches and checks
 * that the dialog has closed.
 */
package com.welbevia.hscutari.qrcodereader.dialog

import android.widget.Button
import android.widget.NumberPicker
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.ui.TestCards
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 6: the results grid's deck button opens the quantity dialog, which stores the quantity. */
@RunWith(RobolectricTestRunner::class)
class CardDialogTest {

    @Before
    fun freshState() = TestCards.resetState()

    @After
    fun closeDatabase() = TestCards.closeDatabase()

    private fun openDialog(quantity: Int): CardDialog {
        TestCards.store(TestCards.card("z-1", "Zapcat", quantity = quantity))
        val activity = TestCards.startMain()
        TestCards.openResults(activity, "Zapcat")
        TestCards.waitFor("the stored card") { TestCards.results(activity)?.itemCount == 1 }
        // Position 0 is the only row, since the search returned one card.
        val row = TestCards.holder(activity.findViewById(ViewIds.recyclerView), 0) as CardAdapter.CardViewHolder
        // A card outside the deck shows the add button, one in it the bookmark; both open the dialog.
        (if (quantity == 0) row.addDeckIcon else row.bookmarkIcon).performClick()
        TestCards.waitFor("the dialog") { ShadowDialog.getLatestDialog() is CardDialog }
        return ShadowDialog.getLatestDialog() as CardDialog
    }

    @Test
    fun theDeckDialogStoresThePickedQuantity() {
        val dialog = openDialog(0)
        dialog.findViewById<NumberPicker>(ViewIds.numberPicker1).value = 3
        dialog.findViewById<Button>(ViewIds.button4).performClick()

        // A quantity above zero must also set selected. The row is polled because it changes only
        // once the click's write has completed.
        TestCards.waitFor("the stored quantity") { TestCards.stored("z-1")?.let { it.quantity == 3 && it.selected } == true }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun removingFromTheDeckStoresZero() {
        val dialog = openDialog(2)
        dialog.findViewById<Button>(ViewIds.txtRemoveFromDeck).performClick()

        // Removing the card stores quantity 0 and clears selected together.
        TestCards.waitFor("the card out of the deck") { TestCards.stored("z-1")?.let { it.quantity == 0 && !it.selected } == true }
        assertFalse(dialog.isShowing)
    }
}

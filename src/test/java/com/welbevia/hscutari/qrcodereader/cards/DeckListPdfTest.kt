/*
 * Tests that DeckListPdf writes TestDeck's deck to a fixed PDF in the public Documents folder,
 * then starts a viewer for it. The test extracts the text of every page with iText and checks that
 * the headings and card names appear in order and that quantities print before names. Finally it
 * checks that the activity's next started intent is ACTION_VIEW with the PDF type and the file's
 * Uri.
 */
package com.welbevia.hscutari.qrcodereader.cards

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.welbevia.hscutari.qrcodereader.deckview.TestDeck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeckListPdfTest {

    @Test
    fun exportWritesTheDeckInItsTablesAndOpensAViewer() {
        // The deck screen hands it its activity.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        DeckListPdf(activity).exportDeckList(TestDeck.deck())

        // The exporter is expected to write this name in Documents.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "deck_list_pokeScan.pdf")
        val reader = PdfReader(file.path)
        // The text of pages 1 to numberOfPages is joined with newlines, so content on any page is
        // found.
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }
        reader.close()
        // Each card sits in its supertype's table: Pokémon, then trainers, then energies.
        val order = listOf("Pikachu", "Charmander", "TRAINER / SUPPORT / STADIUM", "Potion", "ENERGY", "Fire Energy")
        order.forEach { assertTrue("$it in:\n$text", text.contains(it)) }
        // Sorting by first index leaves the list unchanged only if each entry first appears after
        // the one before it.
        assertEquals(order, order.sortedBy { text.indexOf(it) })
        // The quantity 2 comes before Pikachu, with any whitespace between them.
        assertTrue(Regex("2\\s+Pikachu").containsMatchIn(text))

        // The shadow records the intent the activity started.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        assertEquals(Uri.fromFile(file), viewer.data)
    }
}

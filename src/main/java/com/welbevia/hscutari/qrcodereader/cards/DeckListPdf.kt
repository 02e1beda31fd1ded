/*
 * Writes a deck list form as a PDF to the shared Documents folder and opens it in a PDF viewer.
 * exportDeckList creates one iText Document, attaches a PdfWriter, then calls the private builders
 * in a fixed order: the header logos, the blank player fields, and one table each for Pokémon,
 * trainer and energy cards. Cards are split by comparing each card's supertype with the
 * CardSuperType labels. Each builder adds its finished table straight to the shared document, so
 * every builder must run between open() and close(). After closing, the file is handed to another
 * app through an ACTION_VIEW intent.
 */
package com.welbevia.hscutari.qrcodereader.cards

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.widget.Toast

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.html.WebColors
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps only the Context, which is used to load drawable resources and to start the viewer;
 * nothing else is held between exports.
 */
class DeckListPdf(val context: Context) {

    /**
     * Cards whose supertype equals none of the three labels appear in no table. The output always
     * has the same file name, and FileOutputStream truncates an existing file, so each export
     * replaces the previous one.
     */
    fun exportDeckList(cards: List<Card>) {
        val document = Document()
        val deckListFile =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "deck_list_pokeScan.pdf")

        if (deckListFile.exists()) deckListFile.parentFile.delete()
        // mkdirs makes sure the Documents folder exists before the FileOutputStream below opens
        // the file, which would otherwise throw FileNotFoundException.
        deckListFile.parentFile.mkdirs()

        // The writer must be attached before open(), and the file is only complete on disk after
        // document.close().
        PdfWriter.getInstance(document, FileOutputStream(deckListFile))

        document.open()

        addHeaderImages(document)
        addPlayerInfo(document)
        // Chunk.NEWLINE leaves a blank line between the sections.
        document.add(Chunk.NEWLINE)
        addPokemonTable(document, cards.filter { it.supertype == CardSuperType.POKEMON.label })
        document.add(Chunk.NEWLINE)
        addTrainerTable(document, cards.filter { it.supertype == CardSuperType.TRAINNER.label })
        document.add(Chunk.NEWLINE)
        addEnergyTable(document, cards.filter { it.supertype == CardSuperType.ENERGY.label })
        document.close()

        val rootFolder: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path

        // The path is rebuilt from the same folder and name, and the viewer is launched only if
        // that file exists and can be read.
        val pdfFile = File(rootFolder, "deck_list_pokeScan.pdf")

        if (pdfFile.exists() && pdfFile.canRead()) {

            // A default VM policy lets the file:// Uri be handed to another app
            var builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())

            var uri: Uri = Uri.fromFile(pdfFile)

            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The explicit MIME type lets the system choose an app that handles PDFs, since a
                // file Uri carries no content type of its own.
                setDataAndType(uri, "application/pdf")
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            try {
                context.startActivity(intent)
            }
            catch (e: ActivityNotFoundException) {
                // The toast is wrapped in a Single that is subscribed on the main thread, so it is
                // shown on the UI thread whichever thread called exportDeckList.
                Single.fromCallable { Toast.makeText(context, "No Application Available to View PDF", Toast.LENGTH_SHORT).show() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
            }
        }
    }


    private fun addHeaderImages(document: Document) {
        // System.gc() is only a hint to the runtime, requested before two bitmaps are loaded.
        System.gc()
        val drawable  = context.resources.getDrawable(R.drawable.pokemon_tcg)
        val drawable2  = context.resources.getDrawable(R.drawable.poke_scan_white)

        // The casts throw ClassCastException if either resource is not a bitmap drawable, for
        // example a vector or shape drawable.
        val logo = drawable as BitmapDrawable
        val logo2 = drawable2 as BitmapDrawable

        val logoBitmap: Bitmap = logo.bitmap
        val logoBitmap2: Bitmap = logo2.bitmap

        var stream = ByteArrayOutputStream()
        var stream2 = ByteArrayOutputStream()

        // iText's Image.getInstance takes encoded image bytes rather than an Android Bitmap, so
        // both logos are re-encoded as JPEG at quality 50; JPEG drops any transparency.
        logoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
        logoBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, stream2)

        var image: Image = Image.getInstance(stream.toByteArray())
        var image2: Image = Image.getInstance(stream2.toByteArray())

        image.alignment = Image.TEXTWRAP
        // scaleAbsolute forces 100 by 40 points whatever the source aspect ratio is.
        image.scaleAbsolute(100f, 40f)

        image2.alignment = Image.TEXTWRAP
        image2.scaleAbsolute(100f, 40f)


        // The 2:2 widths give two equal columns, so with widthPercentage 100 one logo sits at each
        // edge of the page.
        val table = PdfPTable(floatArrayOf(2f,2f))
        val cell = PdfPCell(image).apply {
            this.borderColor = BaseColor.WHITE
            this.horizontalAlignment = Element.ALIGN_LEFT
        }

        table.addCell(cell)

        val cell2 = PdfPCell(image2).apply {
            this.borderColor = BaseColor.WHITE
            this.horizontalAlignment = Element.ALIGN_RIGHT
        }

        table.addCell(cell2)

        // Two of these borderless cells form a blank spacer row under the logos, and the third
        // starts a further row with only one of its two cells filled.
        val emptyCell = PdfPCell(Phrase(Chunk.NEWLINE)).apply {
            this.border = Rectangle.NO_BORDER
        }

        table.addCell(emptyCell)
        table.addCell(emptyCell)
        table.addCell(emptyCell)
        table.widthPercentage = 100f

        document.add(table)

        // toByteArray already returned copies of the bytes, so closing the streams here does not
        // affect the images.
        stream.flush()
        stream.close()
        stream2.flush()
        stream2.close()
    }

    /**
     * Adds four paragraphs whose underscores and brackets are blanks for the player to fill in by
     * hand.
     */
    private fun addPlayerInfo(document: Document)  {
        var phrase = Paragraph("Player Name: ________________________________________________________________ ")
        document.add(phrase)

        phrase = Paragraph("Date of Birth (dd/mm/yyyy): _____/_____/_____")
        document.add(phrase)

        phrase = Paragraph("Player ID: ______________________________")
        document.add(phrase)

        phrase = Paragraph("Age Division: ( ) Junior Division          ( ) Senior Division         ( ) Masters Division")
        document.add(phrase)
    }

    /**
     * Row 0 is the black title bar spanning all four columns, row 1 holds the column headings, and
     * each later row is one card.
     */
    private fun addPokemonTable(document: Document, cardList: List<Card>) {
        // The relative widths add up to 17, so NAME gets about 53% of the width, SET about 24%,
        // and QTY and COLL.# about 12% each.
        val table = PdfPTable(floatArrayOf(2f,9f,4f,2f))
        table.widthPercentage = 100f
        val font = Font(Font.FontFamily.COURIER,10f, Font.NORMAL)
        font.color = BaseColor.WHITE

        val pokemonSupertypeCell = PdfPCell(Phrase("POKÉMON", font)).apply {
            this.horizontalAlignment = Element.ALIGN_CENTER
            this.colspan = 4
            this.backgroundColor = BaseColor.BLACK
            this.borderColor = BaseColor.WHITE
        }

        table.addCell(pokemonSupertypeCell)
        // The default cell only styles cells added as a Phrase, so this centering applies to the
        // card rows but not to the PdfPCell headings.
        table.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

        table.addCell(PdfPCell(Phrase("QTY", font)))
        table.addCell(PdfPCell(Phrase("NAME", font)))
        table.addCell(PdfPCell(Phrase("SET", font)))
        table.addCell(PdfPCell(Phrase("COLL.#", font)))

        // headerRows = 1 marks only the title row as a header, which iText repeats at the top of
        // each page the table continues onto.
        table.headerRows = 1

        // getRow(1) is valid only because the four headings have just completed row 1; the
        // headings are recoloured through the table's row.
        val cells = table.getRow(1).cells
        for (j in cells.indices) {
            cells[j].backgroundColor = BaseColor.BLACK
            cells[j].borderColor = BaseColor.WHITE
        }

        val regularFont = Font(Font.FontFamily.HELVETICA,8f, Font.NORMAL)

        // Each card fills exactly four cells and so always takes one full row; an empty list
        // leaves only the two header rows.
        cardList.forEach {
            table.addCell(Phrase(it.quantity.toString(), regularFont))
            table.addCell(Phrase(it.name, regularFont))
            table.addCell(Phrase(it.set, regularFont))
            table.addCell(Phrase(it.number, regularFont))
        }

        val dataRows = table.rows

        // Rows 0 and 1 are the header rows
        for (rowIndex in dataRows.indices) {
            // With three cards the rows are 0 to 4, and rows 2, 3 and 4 get gray borders.
            if (rowIndex > 1) {
                for (cell in dataRows[rowIndex].cells) {
                    cell.borderColor = BaseColor.GRAY
                }
            }
        }

        document.add(table)
    }

    /**
     * Uses the same steps as the Pokémon table, but with two columns, QTY and NAME in a 2:9 ratio,
     * and a green title and heading row; only quantity and name are printed.
     */
    private fun addTrainerTable(document: Document, cardList: List<Card>) {
        val table = PdfPTable(floatArrayOf(2f,9f))
        table.widthPercentage = 100f
        val font = Font(Font.FontFamily.COURIER,10f, Font.NORMAL)
        font.color = BaseColor.WHITE
        // WebColors parses the hex string into an RGB BaseColor, which is used for both the title
        // and the headings.
        val green = WebColors.getRGBColor("#6ca83e")

        val trainerSupertypeCell = PdfPCell(Phrase("TRAINER / SUPPORT / STADIUM", font)).apply {
            this.horizontalAlignment = Element.ALIGN_CENTER
            this.colspan = 4
            this.backgroundColor = green
            this.borderColor = BaseColor.WHITE
        }

        table.addCell(trainerSupertypeCell)
        table.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

        table.addCell(PdfPCell(Phrase("QTY", font)))
        table.addCell(PdfPCell(Phrase("NAME", font)))

        table.headerRows = 1

        val cells = table.getRow(1).cells
        for (j in cells.indices) {
            cells[j].backgroundColor = green
            cells[j].borderColor = BaseColor.WHITE
        }

        val regularFont = Font(Font.FontFamily.HELVETICA,8f, Font.NORMAL)

        // Two cells per card keep each card on a single row, which the gray-border loop below
        // depends on.
        cardList.forEach {
            table.addCell(Phrase(it.quantity.toString(), regularFont))
            table.addCell(Phrase(it.name, regularFont))
        }

        val dataRows = table.rows

        // Rows 0 and 1 are the header rows
        for (rowIndex in dataRows.indices) {
            if (rowIndex > 1) {
                for (cell in dataRows[rowIndex].cells) {
                    cell.borderColor = BaseColor.GRAY
                }
            }
        }

        document.add(table)
    }

    /**
     * Follows the trainer table step for step, with a red title and heading row.
     */
    private fun addEnergyTable(document: Document, cardList: List<Card>) {
        val table = PdfPTable(floatArrayOf(2f,9f))
        table.widthPercentage = 100f
        val font = Font(Font.FontFamily.COURIER,10f, Font.NORMAL)
        font.color = BaseColor.WHITE

        val energySupertypeCell = PdfPCell(Phrase("ENERGY", font)).apply {
            this.horizontalAlignment = Element.ALIGN_CENTER
            this.colspan = 4
            this.backgroundColor = BaseColor.RED
            this.borderColor = BaseColor.WHITE
        }

        table.addCell(energySupertypeCell)
        table.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

        table.addCell(PdfPCell(Phrase("QTY", font)))
        table.addCell(PdfPCell(Phrase("NAME", font)))

        table.headerRows = 1

        val cells = table.getRow(1).cells
        for (j in cells.indices) {
            cells[j].backgroundColor = BaseColor.RED
            cells[j].borderColor = BaseColor.WHITE
        }

        val regularFont = Font(Font.FontFamily.HELVETICA,8f, Font.NORMAL)

        // An empty energy list still prints the red title and heading rows.
        cardList.forEach {
            table.addCell(Phrase(it.quantity.toString(), regularFont))
            table.addCell(Phrase(it.name, regularFont))
        }

        val dataRows = table.rows

        // Rows 0 and 1 are the header rows
        for (rowIndex in dataRows.indices) {
            if (rowIndex > 1) {
                for (cell in dataRows[rowIndex].cells) {
                    cell.borderColor = BaseColor.GRAY
                }
            }
        }

        document.add(table)
    }
}

package com.welbevia.hscutari.qrcodereader.deckview

import android.os.Looper
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase
import com.welbevia.hscutari.qrcodereader.model.Attack
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The known deck of the deck, favourites, PDF and analytics tests, and what they share. */
object TestDeck {

    fun card(id: String, name: String, supertype: CardSuperType, quantity: Int, setCode: String, hp: String? = null,
             damage: String? = null, type: String? = null, weakness: String? = null, resistance: String? = null,
             favorite: Boolean = false) = Card(
        idDb = 0, id = id, name = name, nationalPokedexNumber = null, imageUrl = null, imageUrlHiRes = null,
        number = id.substringAfter('-'), rarity = "Common", set = setCode.uppercase(), selected = quantity > 0,
        quantity = quantity, page = 1, favorite = favorite, types = ArrayList(listOfNotNull<Any>(type)),
        weaknesses = ArrayList(listOfNotNull<Any>(weakness?.let { mapOf("type" to it, "value" to "×2") })),
        setCode = setCode, supertype = supertype.label, evolvesFrom = null, subtype = "Basic", hp = hp,
        attacks = listOfNotNull(damage?.let { Attack(1, listOf("Colorless"), it, "Hit", "") }), retreatCost = ArrayList(),
        resistances = ArrayList(listOfNotNull<Any>(resistance?.let { mapOf("type" to it, "value" to "-20") })))

    /**
     * Six cards: 2 Pikachu (60 HP, 30 damage) and 1 Charmander (100 HP, 90 damage), 2 Potion, 1 Fire
     * Energy; four of them from base1; weakness Fighting on 2 cards, Water on 1; resistance Metal.
     */
    fun deck() = listOf(
        card("base1-58", "Pikachu", CardSuperType.POKEMON, 2, "base1", "60", "30", "Lightning", "Fighting", "Metal"),
        card("base2-46", "Charmander", CardSuperType.POKEMON, 1, "base2", "100", "90", "Fire", "Water"),
        card("base1-94", "Potion", CardSuperType.TRAINNER, 2, "base1"),
        card("base3-98", "Fire Energy", CardSuperType.ENERGY, 1, "base3"))

    fun store(cards: List<Card>) {
        QrDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).cardDao.insertCardsReplace(cards)
    }

    fun closeDatabase() {
        QrDatabase.getInstance()?.close()
        QrDatabase.setInstance(null)
    }

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper until the condition holds (Room's LiveData queries on its own threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }
}

/*
 * Shared helpers for the app. They cover Rx pipelines that log errors to Crashlytics and move work
 * onto the shared schedulers, date formatting and staleness checks, locale and connectivity
 * queries, string cleanup for set names, file names and queries, and a Soundex-like matcher over
 * card names. A database or network Observable passes through createThreadDatabase or
 * createThreadNetwork, which logs errors and picks threads. It then passes through
 * subscribeWithLogging, which reports failures and runs the caller's callbacks on the main
 * scheduler. The matcher reads candidate names from CardStore.CardFilterState. The AppUtils object
 * at the end re-exposes these functions as @JvmStatic members for Java callers.
 */
package com.welbevia.hscutari.qrcodereader.model2

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.widget.Toast
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.model.Card
import retrofit2.HttpException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * Top-level bundle of schedulers shared by every pipeline below. createThreadDatabase and
 * createThreadNetwork read its databaseScheduler, networkScheduler and mainScheduler fields. The
 * last argument is a single-thread executor, so any work handed to it runs one task at a time in
 * submission order.
 */
val scheduler = RxSchedulers(
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        Schedulers.computation(),
        Schedulers.newThread(),
        Executors.newSingleThreadExecutor())

/**
 * Kept as a list, so the listed order is preserved when iterated.
 */
private val storeUrlsFirstGroup = listOf("https://www.store-one.example/",
        "https://www.store-two.example/", "https://www.store-three.example/",
        "https://www.store-four.example/")

private val storeUrlsSecondGroup = listOf("https://www.store-five.example/", "https://www.store-six.example/",
        "https://www.store-seven.example/", "https://www.store-eight.example/", "https://www.store-nine.example/",
        "https://www.store-ten.example/", "https://www.store-eleven.example/",
        "https://www.store-twelve.example/", "https://www.store-nine.example/")

/**
 * Keyed by integer. hashMapOf gives lookup by exact key, but iteration order is not the listed
 * order.
 */
private val brCodes = hashMapOf(Pair(60, "Aquapolis"), Pair(31, "Arceus"),
        Pair(69, "Base Set 2"), Pair(85, "Best of Game"), Pair(21, "Black & White"), Pair(22, "Black & White Promos"),
        Pair(110, "Black & White Trainer Kit"), Pair(148, "Black & White Trainer Kit—Excadrill"),
        Pair(147, "Black & White Trainer Kit—Zoroark"), Pair(137, "Box Topper"),
        Pair(97, "Cerco de Vapor Steam Siege"), Pair(1, "Céus Estrondosos Roaring Skies"),
        Pair(25, "Chamado das Lendas Call of Legends"), Pair(15, "Cofre do Dragão Dragon Vault"),
        Pair(72, "Coleção Básica Base Set"), Pair(3, "Conflito Primitivo Primal Clash"),
        Pair(12, "Congelamento de Plasma Plasma Freeze"), Pair(8, "Conjunto para Iniciantes Kalos Kalos Starter Set"),
        Pair(2, "Crise Dupla Double Crisis"), Pair(45, "Crystal Guardians"), Pair(48, "Delta Species"),
        Pair(51, "Deoxys"), Pair(27, "Destemido Undaunted"), Pair(159, "Destinos Ocultos Hidden Fates"),
        Pair(138, "Detective Pikachu"), Pair(41, "Diamante & Pérola Diamond & Pearl"),
        Pair(42, "Diamante & Pérola Promos Diamond & Pearl Promos"), Pair(113, "Diamond & Pearl Trainer Kit"),
        Pair(151, "Diamond & Pearl Trainer Kit—Lucario"), Pair(150, "Diamond & Pearl Trainer Kit—Manaphy"),
        Pair(16, "Dragões Enaltecidos Dragons Exalted"), Pair(119, "Dragões Soberanos Dragon Majesty"),
        Pair(56, "Dragon"), Pair(44, "Dragon Frontiers"), Pair(163, "Eclipse Cósmico Cosmic Eclipse"),
        Pair(149, "Elos Inquebráveis Unbroken Bonds"), Pair(50, "Emerald"),
        Pair(99, "Evoluções Evolutions"), Pair(111, "EX Trainer Kit"), Pair(112, "EX Trainer Kit 2"),
        Pair(153, "EX Trainer Kit—Latias"), Pair(152, "EX Trainer Kit—Latios"),
        Pair(155, "EX Trainer Kit—Minun"), Pair(154, "EX Trainer Kit—Plusle"), Pair(61, "Expedition"),
        Pair(17, "Exploradores da Escuridão Dark Explorers"), Pair(11, "Explosão de Plasma Plasma Blast"),
        Pair(53, "FireRed & LeafGreen"), Pair(6, "Flash de Fogo Flashfire"), Pair(4, "Força Fantasma Phantom Forces"),
        Pair(70, "Fóssil Fossil"), Pair(14, "Fronteiras Cruzadas Boundaries Crossed"),
        Pair(96, "Fusão de Destinos Fates Collide"), Pair(95, "Gerações Generations"),
        Pair(38, "Great Encounters"), Pair(102, "Guardiões Ascendentes Guardians Rising"),
        Pair(66, "Gym Challenge"), Pair(67, "Gym Heroes"), Pair(29, "HeartGold & SoulSilver"),
        Pair(30, "HeartGold & SoulSilver Promos"), Pair(54, "Hidden Legends"), Pair(46, "Holon Phantoms"),
        Pair(114, "HS Trainer Kit"), Pair(157, "HS Trainer Kit—Gyarados"), Pair(156, "HS Trainer Kit—Raichu"),
        Pair(104, "Invasão Carmim Crimson Invasion"), Pair(162, "Japanese Promos"), Pair(47, "Legend Maker"),
        Pair(86, "Legendary Collection"), Pair(36, "Legends Awakened"), Pair(105, "Lendas Luminescentes Shining Legends"),
        Pair(117, "Luz Proibida Forbidden Light"), Pair(37, "Majestic Dawn"),
        Pair(39, "Maravilhas Secretas Secret Wonders"), Pair(23, "McDonald’s Collection 2011"),
        Pair(24, "McDonald’s Collection 2012"), Pair(166, "McDonald’s Collection 2016"),
        Pair(164, "McDonald’s Collection 2019"), Pair(62, "Neo Destiny"), Pair(64, "Neo Discovery"),
        Pair(65, "Neo Genesis"), Pair(63, "Neo Revelation"), Pair(84, "Nintendo Black Star Promos"),
        Pair(89, "Origens Ancestrais Ancient Origins"), Pair(34, "Platinum"), Pair(20, "Poderes Emergentes Emerging Powers"),
        Pair(73, "POP Series 1"), Pair(74, "POP Series 2"), Pair(75, "POP Series 3"), Pair(76, "POP Series 4"),
        Pair(77, "POP Series 5"), Pair(78, "POP Series 6"), Pair(79, "POP Series 7"),
        Pair(80, "POP Series 8"), Pair(81, "POP Series 9"), Pair(43, "Power Keepers"),
        Pair(90, "PreRelease"), Pair(93, "Promos"), Pair(18, "Próximos Destinos Next Destinies"),
        Pair(5, "Punhos Furiosos Furious Fists"), Pair(28, "Revelado Unleashed"),
        Pair(33, "Rising Rivals"), Pair(58, "Rubi & Safira Ruby & Sapphire"), Pair(83, "Rumble"), Pair(57, "Sandstorm"),
        Pair(71, "Selva Jungle"), Pair(160, "Shiny Vault"), Pair(158, "Sintonia Mental Unified Minds"),
        Pair(59, "Skyridge"), Pair(100, "Sol e Lua Sun & Moon"), Pair(101, "Sol e Lua Promos Sun & Moon Promos"),
        Pair(103, "Sombras Ardentes Burning Shadows"), Pair(87, "Southern Islands"), Pair(35, "Stormfront"),
        Pair(161, "Sun & Moon Energy"), Pair(107, "Sun & Moon Trainer Kit Lycanroc and Alolan Raichu"),
        Pair(140, "Sun & Moon Trainer Kit—Alolan Raichu"), Pair(139, "Sun & Moon Trainer Kit—Lycanroc"),
        Pair(32, "Supreme Victors"), Pair(165, "Sword & Shield Promos"), Pair(55, "Team Magma vs Team Aqua"),
        Pair(68, "Team Rocket"), Pair(52, "Team Rocket Returns"), Pair(118, "Tempestade Celestial Celestial Storm"),
        Pair(13, "Tempestade de Plasma Plasma Storm"), Pair(10, "Tesouros Lendários Legendary Treasures"),
        Pair(40, "Tesouros Misteriosos Mysterious Treasures"), Pair(26, "Triunfante Triumphant"),
        Pair(133, "Trovões Perdidos Lost Thunder"), Pair(94, "Turbo Colisão BREAKpoint"),
        Pair(92, "Turbo Revolução BREAKthrough"), Pair(106, "Ultraprisma Ultra Prism"),
        Pair(134, "União de Aliados Team Up"), Pair(49, "Unseen Forces"), Pair(82, "Victory Medals"),
        Pair(19, "Vitórias Nobres Noble Victories"), Pair(88, "Wizards Black Star Promos"),
        Pair(98, "World Collection"), Pair(7, "XY"), Pair(9, "XY Promos"), Pair(115, "XY Trainer Kit"),
        Pair(116, "XY Trainer Kit: Bisharp and Wigglytuff"), Pair(108, "XY Trainer Kit: Latias and Latios"),
        Pair(109, "XY Trainer Kit: Pikachu Libre and Suicune"), Pair(144, "XY Trainer Kit—Latias"),
        Pair(143, "XY Trainer Kit—Latios"), Pair(146, "XY Trainer Kit—Noivern"),
        Pair(142, "XY Trainer Kit—Pikachu Libre"), Pair(141, "XY Trainer Kit—Suicune"),
        Pair(145, "XY Trainer Kit—Sylveon"))

/**
 * A list of pairs, so a code listed with several names ("EX", "MCD", "UL", "XYPR", "HDF") keeps
 * them all.
 */
private val setNamesByCode = listOf(Pair("AQ", "Aquapolis"), Pair("AR", "Arceus"),
        Pair("B2", "Base Set 2"), Pair("BG", "Best of Game"), Pair("BLW", "Black & White"),
        Pair("BWPR", "Black & White Promos"), Pair("BWT1", "Black & White Trainer Kit"),
        Pair("TK5B", "Black & White Trainer Kit—Excadrill"), Pair("TK5A", "Black & White Trainer Kit—Zoroark"),
        Pair("BTP", "Box Topper"), Pair("STS", "Cerco de Vapor / Steam Siege"),
        Pair("ROS", "Céus Estrondosos / Roaring Skies"), Pair("CL", "Chamado das Lendas / Call of Legends"),
        Pair("DRV", "Cofre do Dragão / Dragon Vault"), Pair("BS", "Coleção Básica / Base Set"),
        Pair("PRC", "Conflito Primitivo / Primal Clash"), Pair("PLF", "Congelamento de Plasma / Plasma Freeze"),
        Pair("KSS", "Conjunto para Iniciantes Kalos / Kalos Starter Set"),
        Pair("DCR", "Crise Dupla / Double Crisis"), Pair("CG", "Crystal Guardians"), Pair("DS", "Delta Species"),
        Pair("DX", "Deoxys"), Pair("UD", "Destemido / Undaunted"), Pair("DET", "Detective Pikachu"),
        Pair("DP", "Diamante & Pérola / Diamond & Pearl"),
        Pair("DPPR", "Diamante & Pérola Promos / Diamond & Pearl Promos"), Pair("DPT1", "Diamond & Pearl Trainer Kit"),
        Pair("TK3B", "Diamond & Pearl Trainer Kit—Lucario"), Pair("TK3A", "Diamond & Pearl Trainer Kit—Manaphy"),
        Pair("DRX", "Dragões Enaltecidos / Dragons Exalted"), Pair("DGM", "Dragões Soberanos / Dragon Majesty"),
        Pair("DR", "Dragon"), Pair("DF", "Dragon Frontiers"), Pair("UBB", "Elos Inquebráveis / Unbroken Bonds"),
        Pair("EM", "Emerald"), Pair("EVO", "Evoluções / Evolutions"), Pair("EXT1", "EX Trainer Kit"),
        Pair("EXT2", "EX Trainer Kit 2"), Pair("TK1A", "EX Trainer Kit—Latias"),
        Pair("TK1B", "EX Trainer Kit—Latios"), Pair("EX", "Expedition"), Pair("EX", "Expedition Base Set"),
        Pair("DEX", "Exploradores da Escuridão / Dark Explorers"),
        Pair("PLB", "Explosão de Plasma / Plasma Blast"), Pair("RG", "FireRed & LeafGreen"),
        Pair("FLF", "Flash de Fogo / Flashfire"), Pair("PHF", "Força Fantasma / Phantom Forces"),
        Pair("FO", "Fóssil / Fossil"), Pair("BCR", "Fronteiras Cruzadas / Boundaries Crossed"),
        Pair("FCO", "Fusão de Destinos / Fates Collide"), Pair("GEN", "Gerações / Generations"),
        Pair("GE", "Great Encounters"), Pair("GUR", "Guardiões Ascendentes / Guardians Rising"),
        Pair("G2", "Gym Challenge"), Pair("G1", "Gym Heroes"), Pair("HS", "HeartGold & SoulSilver"),
        Pair("HSPR", "HeartGold & SoulSilver Promos"), Pair("HL", "Hidden Legends"), Pair("HP", "Holon Phantoms"),
        Pair("HST1", "HS Trainer Kit"), Pair("CRI", "Invasão Carmim / Crimson Invasion"), Pair("LM", "Legend Maker"),
        Pair("LC", "Legendary Collection"), Pair("LA", "Legends Awakened"),
        Pair("SHL", "Lendas Luminescentes / Shining Legends"), Pair("FLI", "Luz Proibida / Forbidden Light"),
        Pair("MD", "Majestic Dawn"), Pair("SW", "Maravilhas Secretas / Secret Wonders"),
        Pair("MCD1", "McDonald’s Collection 2011"), Pair("MCD2", "McDonald’s Collection 2012"),
        Pair("MCD", "McDonald's Collection 2011"), Pair("MCD", "McDonald's Collection 2012"),
        Pair("N4", "Neo Destiny"), Pair("N2", "Neo Discovery"), Pair("N1", "Neo Genesis"),
        Pair("N3", "Neo Revelation"), Pair("NBSP", "Nintendo Black Star Promos"),
        Pair("AOR", "Origens Ancestrais / Ancient Origins"), Pair("PL", "Platinum"),
        Pair("EPO", "Poderes Emergentes / Emerging Powers"), Pair("P1", "POP Series 1"), Pair("P2", "POP Series 2"),
        Pair("P3", "POP Series 3"), Pair("P4", "POP Series 4"), Pair("P5", "POP Series 5"), Pair("P6", "POP Series 6"),
        Pair("P7", "POP Series 7"), Pair("P8", "POP Series 8"), Pair("P9", "POP Series 9"),
        Pair("PK", "Power Keepers"), Pair("PRL", "PreRelease"), Pair("PR", "Promos"),
        Pair("NXD", "Próximos Destinos / "), Pair("FFI", "Punhos Furiosos / Furious Fists"),
        Pair("UL", "Revelado / Unleashed"), Pair("UL", "Revelado / HS - Unleashed"),
        Pair("UL", "Revelado / HS-Unleashed"), Pair("RR", "Rising Rivals"),
        Pair("RS", "Rubi & Safira / Ruby & Sapphire"), Pair("RU", "Rumble"), Pair("SS", "Sandstorm"),
        Pair("JU", "Selva / Jungle"), Pair("SK", "Skyridge"), Pair("SM", "Sol e Lua / Sun & Moon"),
        Pair("SMP", "Sol e Lua Promos / Sun & Moon Promos"),
        Pair("BUS", "Sombras Ardentes / Burning Shadows"), Pair("SI", "Southern Islands"), Pair("SF", "Stormfront"),
        Pair("SMT1", "Sun & Moon Trainer Kit Lycanroc and Alolan Raichu"),
        Pair("TK10B", "Sun & Moon Trainer Kit—Alolan Raichu"), Pair("TK10A", "Sun & Moon Trainer Kit—Lycanroc"),
        Pair("SV", "Supreme Victors"), Pair("MA", "Team Magma vs Team Aqua"), Pair("TR", "Team Rocket"),
        Pair("TRR", "Team Rocket Returns"), Pair("CST", "Tempestade Celestial / Celestial Storm"),
        Pair("PLS", "Tempestade de Plasma / Plasma Storm"),
        Pair("LTR", "Tesouros Lendários / Legendary Treasures"),
        Pair("MT", "Tesouros Misteriosos / Mysterious Treasures"), Pair("TM", "Triunfante / Triumphant"),
        Pair("LOT", "Trovões Perdidos / Lost Thunder"), Pair("BKP", "Turbo Colisão / BREAKpoint"),
        Pair("BKT", "Turbo Revolução / BREAKthrough"), Pair("ULP", "Ultraprisma / Ultra Prism"),
        Pair("TUP", "União de Aliados / Team Up"), Pair("UF", "Unseen Forces"), Pair("VM", "Victory Medals"),
        Pair("NVI", "Vitórias Nobres / Noble Victories"), Pair("WPR", "Wizards Black Star Promos"),
        Pair("WC", "World Collection"), Pair("XY", "XY"), Pair("XYPR", "XY Promos"),
        Pair("XYPR", "XY Black Star Promos"), Pair("XYT3", "XY Trainer Kit"),
        Pair("XYT4", "XY Trainer Kit: Bisharp and Wigglytuff"),
        Pair("XYT1", "XY Trainer Kit: Latias and Latios"),
        Pair("XYT2", "XY Trainer Kit: Pikachu Libre and Suicune"),
        Pair("TK8B", "XY Trainer Kit—Latias"), Pair("TK8A", "XY Trainer Kit—Latios"),
        Pair("TK6A", "XY Trainer Kit—Noivern"), Pair("TK9A", "XY Trainer Kit—Pikachu Libre"),
        Pair("TK9B", "XY Trainer Kit—Suicune"), Pair("TK6B", "XY Trainer Kit—Sylveon"),
        Pair("UNM", "Sintonia Mental / Unified Minds"), Pair("HDF", "Hidden Fates"),
        Pair("HDF", "Shiny Vault"), Pair("CEC", "Cosmic Eclipse"))

/**
 * Maps hyphenated keys to display names. Lookup needs the exact key, including case and hyphens.
 */
private val setCodes = hashMapOf(
        "swsh01-sword-and-shield-base-set" to "SWSH01: Sword & Shield",
        "swsh-sword-and-shield-promo-cards" to "SWSH: Sword & Shield Promo Cards",
        "sm-cosmic-eclipse" to "Cosmic Eclipse",
        "mcdonalds-promos-2019" to "McDonald's Promos 2019",
        "hidden-fates" to "Hidden Fates",
        "hidden-fates-shiny-vault" to "Shiny Vault",
        "sm-unified-minds" to "Unified Minds",
        "sm-unbroken-bonds" to "Unbroken Bonds",
        "detective-pikachu" to "Detective Pikachu",
        "sm-team-up" to "Team Up",
        "sm-lost-thunder" to "Lost Thunder",
        "dragon-majesty" to "Dragon Majesty",
        "sm-celestial-storm" to "Celestial Storm",
        "sm-forbidden-light" to "Forbidden Light",
        "sm-ultra-prism" to "Ultra Prism",
        "sm-crimson-invasion" to "Crimson Invasion",
        "shining-legends" to "Shining Legends",
        "sm-burning-shadows" to "Burning Shadows",
        "alternate-art-promos" to "Alternate Art Promos",
        "sm-guardians-rising" to "Guardians Rising",
        "sm-base-set" to "Sun & Moon",
        "sm-promos" to "SM Black Star Promos",
        "xy-evolutions" to "Evolutions",
        "xy-steam-siege" to "Steam Siege",
        "xy-fates-collide" to "Fates Collide",
        "generations" to "Generations",
        "xy-breakpoint" to "BREAKpoint",
        "xy-breakthrough" to "BREAKthrough",
        "xy-ancient-origins" to "Ancient Origins",
        "xy-roaring-skies" to "Roaring Skies",
        "double-crisis" to "Double Crisis",
        "xy-primal-clash" to "Primal Clash",
        "xy-phantom-forces" to "Phantom Forces",
        "xy-furious-fists" to "Furious Fists",
        "xy-flashfire" to "Flashfire",
        "xy-base-set" to "XY",
        "xy-promos" to "XY Black Star Promos",
        "legendary-treasures" to "Legendary Treasures",
        "plasma-blast" to "Plasma Blast",
        "plasma-freeze" to "Plasma Freeze",
        "plasma-storm" to "Plasma Storm",
        "boundaries-crossed" to "Boundaries Crossed",
        "dragons-exalted" to "Dragons Exalted",
        "dark-explorers" to "Dark Explorers",
        "noble-victories" to "Noble Victories",
        "emerging-powers" to "Emerging Powers",
        "black-and-white" to "Black and White",
        "call-of-legends" to "Call of Legends",
        "triumphant" to "Triumphant",
        "undaunted" to "Undaunted",
        "unleashed" to "Unleashed",
        "hgss-promos" to "HGSS Black Star Promos",
        "supreme-victors" to "Supreme Victors",
        "countdown-calendar-promos" to "Countdown Calendar Promos",
        "legends-awakened" to "Legends Awakened",
        "great-encounters" to "Great Encounters",
        "diamond-and-pearl" to "Diamond and Pearl",
        "diamond-and-pearl-promos" to "DP Black Star Promos",
        "dragon-frontiers" to "Dragon Frontiers",
        "crystal-guardians" to "Crystal Guardians",
        "delta-species" to "Delta Species",
        "unseen-forces" to "Unseen Forces",
        "emerald" to "Emerald",
        "deoxys" to "Deoxys",
        "team-magma-vs-team-aqua" to "Team Magma vs Team Aqua",
        "dragon" to "Dragon",
        "aquapolis" to "Aquapolis",
        "best-of-promos" to "Best of Promos",
        "team-rocket" to "Team Rocket",
        "fossil" to "Fossil",
        "wotc-promo" to "Wizard Black Star Promo",
        "blister-exclusives" to "Blister Exclusives",
        "base-set" to "Base",
        "base-set-shadowless" to "Base Set (Shadowless)",
        "base-set-2" to "Base Set 2",
        "black-and-white-promos" to "BW Black Star Promos",
        "dragon-vault" to "Dragon Vault",
        "expedition" to "Expedition Base Set",
        "firered-and-leafgreen" to "FireRed & LeafGreen",
        "gym-challenge" to "Gym Challenge",
        "gym-heroes" to "Gym Heroes",
        "heartgold-soulsilver" to "HeartGold SoulSilver",
        "hidden-legends" to "Hidden Legends",
        "holon-phantoms" to "Holon Phantoms",
        "jungle" to "Jungle",
        "kalos-starter-set" to "Kalos Starter Set",
        "legend-maker" to "Legend Maker",
        "majestic-dawn" to "Majestic Dawn",
        "mysterious-treasures" to "Mysterious Treasures",
        "neo-destiny" to "Neo Destiny",
        "neo-discovery" to "Neo Discovery",
        "neo-genesis" to "Neo Genesis",
        "neo-revelation" to "Neo Revelation",
        "next-destinies" to "Next Destinies",
        "nintendo-promos" to "Nintendo Black Star Promos",
        "platinum" to "Platinum",
        "pop-series-1" to "POP Series 1",
        "pop-series-2" to "POP Series 2",
        "pop-series-3" to "POP Series 3",
        "pop-series-4" to "POP Series 4",
        "pop-series-5" to "POP Series 5",
        "pop-series-6" to "POP Series 6",
        "pop-series-7" to "POP Series 7",
        "pop-series-8" to "POP Series 8",
        "pop-series-9" to "POP Series 9",
        "power-keepers" to "Power Keepers",
        "rising-rivals" to "Rising Rivals",
        "ruby-and-sapphire" to "Ruby and Sapphire",
        "rumble_new" to "Rumble",
        "sandstorm" to "Sandstorm",
        "secret-wonders" to "Secret Wonders",
        "skyridge" to "Skyridge",
        "southern-islands" to "Southern Islands",
        "stormfront" to "Stormfront",
        "team-rocket-returns" to "Team Rocket Returns"
        )

/**
 * Subscribes with the caller's callbacks, either of which may be null. With a null onNext, items
 * are received and dropped. The returned Disposable is the only handle to cancel the subscription.
 */
fun <T : Any> Observable<T>.subscribeWithLogging(
        onNext: ((datum: T?) -> Unit)?,
        onError: ((datum: T?) -> Unit)?
): Disposable = this.subscribe({ data ->
  onNext?.invoke(data)
}, {
  // Every error reaches logThrowable, and an HttpException is also passed to logException. onError
  // always receives null, never the throwable, so callers learn only that a failure happened.
  if (it is Throwable) logThrowable(it)
  if (it is HttpException) logException(it)
  onError?.invoke(null)
})

/**
 * Applies the database threading from createThreadDatabase, then subscribes through
 * subscribeWithLogging. The subscription stays live until the caller disposes the returned
 * Disposable.
 */
fun <T : Any> Observable<T>.createAndDisposeDatabase(
        onNext: ((datum: T?) -> Unit)? = null,
        onError: ((datum: T?) -> Unit)? = null
): Disposable =
        this
                .createThreadDatabase()
                .subscribeWithLogging(onNext, onError)

/**
 * Same as createAndDisposeDatabase, but the upstream work runs on the network scheduler.
 */
fun <T : Any> Observable<T>.createAndDisposeNetwork(
        onNext: ((datum: T?) -> Unit)? = null,
        onError: ((datum: T?) -> Unit)? = null
): Disposable =
        this
                .createThreadNetwork()
                .subscribeWithLogging(onNext, onError)

/**
 * A new formatter is built on each call and uses the default locale and time zone. Seconds and
 * milliseconds are dropped, so a format and parse round trip truncates to the minute.
 */
fun Date.toFormatString(): String = SimpleDateFormat("yyyy-MM-dd HH:mm")
        .format(this)

/**
 * Reads the same pattern that toFormatString writes. SimpleDateFormat is lenient by default, so
 * out-of-range fields roll over, and parsing may stop before trailing text. ParseException is
 * thrown when no leading date can be read.
 */
@Throws(ParseException::class)
fun String.toDate(): Date = SimpleDateFormat("yyyy-MM-dd HH:mm")
        .parse(this)

fun Date.addMinutes(minutes: Int): Date {
  // Works in the default time zone. A negative value moves the date back, and the receiver itself
  // is left unchanged.
  val cal = Calendar.getInstance()
  cal.time = this
  cal.add(Calendar.MINUTE, minutes)
  return cal.time
}

fun isOutdated(lastUpdate: String, minutes: Int = 6 * 60): Boolean {
  // The result is true once lastUpdate plus minutes is at or before the current moment. Worked:
  // with minutes = 30 and a stored time of 10:00, the result turns true from 10:30 onward.
  try {
    // The stored time is local time. With the default 360 minutes it turns outdated six hours
    // later.
    return lastUpdate.toDate()?.addMinutes(minutes)?.compareTo(Date())!! <= 0
  } catch (e: Exception) {
    // Any failure, such as an empty or malformed string, counts as outdated, so the caller
    // refreshes rather than trusting bad data.
    return true
  }
}

fun Context.toastMessage(message: String) {
  // Toast needs a thread with a Looper, so this is normally called on the main thread.
  Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * A call with a single lambda resolves to this overload rather than to the default parameter
 * below, and it passes an empty handler.
 */
fun runSafely(funcTry: () -> Unit) = runSafely(funcTry, {})

/**
 * Only Exception is caught, so Errors still propagate. The caught exception is discarded, and
 * funcCatch receives nothing about it.
 */
fun runSafely(funcTry: () -> Unit, funcCatch: () -> Unit = {}) {
  try {
    funcTry()
  } catch (e: Exception) {
    funcCatch()
  }
}

/**
 * Writes the exception text to the Crashlytics log. The runSafely wrapper keeps a failure inside
 * logging from escaping into the Rx error handler that calls it.
 */
fun logException(ex: HttpException) =
        runSafely(
                funcTry = {
                  Crashlytics.log(ex.toString())
                }
        )

/**
 * Crashlytics.log records a line of log text. onCustomError passes the error message here, which
 * can be null.
 */
fun logMessage(message: String?) {
  Crashlytics.log(message)
}

/**
 * Records the throwable with Crashlytics.logException. subscribeWithLogging sends every error
 * here.
 */
fun logThrowable(ex: Throwable) {
  Crashlytics.logException(ex)
}

fun <T : Any> Observable<T>.createIOThread(): Observable<T> =
        this.compose<T> {
          // Upstream work runs on the io pool, but results arrive on a fresh thread rather than
          // the main thread, so UI code must switch threads itself. No error logging is added.
          it.subscribeOn(Schedulers.io())
                  .observeOn(Schedulers.newThread())
        }

fun <T : Any> Observable<T>.createThread(): Observable<T> =
        this.compose<T> {
          // Error logging is attached first, then the subscription moves to a new thread and
          // delivery moves to the main thread. This uses the Schedulers factories directly rather
          // than the shared scheduler bundle.
          it.onCustomError()
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
        }

fun <T : Any> Observable<T>.onCustomError(): Observable<T> =
        this.compose<T> {
          // doOnError only observes. The same error continues downstream to the subscriber's
          // onError after the message is logged.
          it.doOnError { e ->
            logMessage(e.message)
          }
        }

fun <T : Any> Observable<T>.createThreadDatabase(
        onNext: ((datum: T?) -> Unit)? = null,
        onError: ((datum: T?) -> Unit)? = null
): Observable<T> =
        this.compose<T> {
          // Errors are logged before the scheduler switch. Work runs on
          // scheduler.databaseScheduler and results are delivered on scheduler.mainScheduler.
          this
                  .onCustomError()
                  .subscribeOn(scheduler.databaseScheduler)
                  .observeOn(scheduler.mainScheduler)
        }

fun <T : Any> Observable<T>.createThreadNetwork(
        onNext: ((datum: T?) -> Unit)? = null,
        onError: ((datum: T?) -> Unit)? = null
): Observable<T> =
        this.compose<T> {
          // Same order as createThreadDatabase; only the upstream scheduler differs,
          // networkScheduler here.
          this
                  .onCustomError()
                  .subscribeOn(scheduler.networkScheduler)
                  .observeOn(scheduler.mainScheduler)
        }

fun isNetworkConnected(context: Context): Boolean {
  // Reading the active network needs the ACCESS_NETWORK_STATE permission.
  val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  val activeNetwork = cm.activeNetworkInfo
  // activeNetworkInfo is null when there is no default network. isConnected also has to be true,
  // so a connecting or suspended network counts as offline.
  return activeNetwork != null && activeNetwork.isConnected
}

fun isPortuguese(): Boolean {
  // Locale.toString gives forms like "pt_BR", and this is an exact match. So "pt" alone, "pt_PT",
  // or a locale carrying a script or extension suffix all give false.
  return Locale.getDefault().toString().toLowerCase() == "pt_br"
}

fun Context.getAppVersion(): String {
  return try {
    // Reads versionName from this app's own package info. The catch turns a missing package into
    // an empty string.
    packageManager.getPackageInfo(packageName, 0).versionName
  } catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
    ""
  }
}

fun getVersionName(context: Context): String {
  return try {
    // Same lookup as getAppVersion, taking the Context as a parameter instead of a receiver.
    context.packageManager.getPackageInfo(context.packageName, 0).versionName
  } catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
    ""
  }
}

fun Context.getCountry(): String =
        resources.configuration.locale.country.toLowerCase()

/**
 * A substring test on the lowercased country, so an empty country gives false.
 */
fun Context.isBrazil(): Boolean = this.getCountry().contains("br")

/**
 * The replacements run before uppercasing and are case-sensitive, so "POKÉMON" is not removed.
 * Worked: "Pokémon Black & White" becomes " Black and White", then " BLACK AND WHITE", then
 * "BLACKANDWHITE".
 */
fun String.fixSetName(): String =
        this
                .replace("Pokémon", "")
                .replace("&", "and")
                .toUpperCase()
                .removeBlankSpace()

/**
 * In Java regex, \w covers only ASCII letters, digits and underscore, so accented letters, tabs
 * and punctuation are dropped, and only plain spaces become underscores. Worked: "Mr. Mime & Co"
 * becomes "Mr Mime  Co", then "Mr_Mime__Co".
 */
fun String.normalizeNameToSave(): String = this
        .replace("[^\\w\\d ]".toRegex(), "")
        .replace("%", "")
        .replace(" ", "_")

fun String.removeBlankSpace(): String =
        this
                .replace("\\s".toRegex(), "")

fun String.removerAcentos(): String {
  // NFD splits an accented letter into its base letter plus combining marks, and the pattern then
  // deletes the marks. So "é" becomes "e", while a letter with no decomposition, such as "ø",
  // stays as it is.
  val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
  val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
  return pattern.matcher(normalized).replaceAll("")
}

// Digit group of a letter for the phonetic code; "-" marks letters that do not break a run.
private fun digitCode(c: Char): String =
        when (c) {
          'B', 'F', 'P', 'V' -> "1"
          'C', 'G', 'J', 'K', 'Q', 'S', 'X', 'Z' -> "2"
          'D', 'T' -> "3"
          'L' -> "4"
          'M', 'N' -> "5"
          'R' -> "6"
          'W', 'H' -> "-"
          else -> ""
        }

// Soundex-like phonetic code: the first letter and at most three digits.
fun phoneticCode(s: String): String {
  var output = StringBuilder()

  // An empty input gives an empty code rather than failing on s[0].
  if (s == "") return output.toString()

  // The first character is kept as written, only uppercased, even when it is not a letter.
  output.append(s[0].toUpperCase())

  // The first letter is kept as a letter, but its digit still seeds the run. So "Rr" writes no
  // digit and gives "R".
  var previousValue = digitCode(output[0])

  for (i in 1 until s.length) {
    // Characters not in digitCode, such as vowels, digits, spaces and accented letters, give "".
    // That resets the run, so the same digit on either side of a vowel is written twice, as the
    // two 2s in "Pikachu" show.
    val value: String = digitCode(s[i].toUpperCase())

    if (value != "" && value != "-")
      if (value != previousValue)
        output.append(value)

    // H and W leave previousValue untouched, so equal digits on either side of them collapse.
    // Worked: "Ashcraft" gives A, 2 for s, the h is skipped, the c repeats 2 and is dropped, then
    // 6, 1, 3, and the result is cut to "A261".
    if (value != "-")
      previousValue = value
  }

  // A code longer than four characters keeps its first four; a shorter one is not padded, so the
  // code of a name is the start of the code of a longer name. Worked: "Robert" gives "R163";
  // "Pikachu" gives "P22".
  return output.toString()
          .take(4)
}

fun String.getCollectionKey(): String {
  // The search is a case-sensitive substring test on the names. If several names match, the first
  // listed wins. If none match, first() throws NoSuchElementException.
  return setNamesByCode
          .filter({ it.second.contains(this) })
          .first()
          .first
}

/**
 * The query's phonetic code is computed once. Each candidate matches when its own code contains
 * the query code as a substring, so a shorter query code matches more names. Results keep the
 * iteration order of CardStore.CardFilterState.names.
 */
fun findMatchingCards(cardName: String): ArrayList<String> {
  val matchedCards = ArrayList<String>()
  val srcName = phoneticCode(cardName)

  // map is used only for its side effect, and the list it builds is discarded.
  CardStore.CardFilterState.names.map {
    if (phoneticCode(it).contains(srcName))
      matchedCards.add(it)
  }

  return matchedCards
}

/**
 * Like findMatchingCards, but the candidate names lose the connecting words " da ", " de " and "
 * do " before their codes are taken. The query is coded as given.
 */
fun findMatchingCardsLoose(cardName: String): ArrayList<String> {
  val matchedCards = ArrayList<String>()
  val srcName = phoneticCode(cardName)

  CardStore.CardFilterState.names.map {
    // A replacement needs a space on both sides and is case-sensitive, so a leading word or "De"
    // is kept. Removing " de " drops a D that would otherwise add a 3 to the candidate's code.
    if (phoneticCode(
                    it.replace(" da ", " ")
                            .replace(" de ", " ")
                            .replace(" do ", " ")
            ).contains(srcName))
      matchedCards.add(it)
  }

  return matchedCards
}

fun Card.toastFavoriteState(context: Context) {
  // The message follows the card's current favorite value at the moment of the call.
  val message =
          if (favorite)
            context.getString(R.string.card_added_favorite)
          else
            context.getString(R.string.card_removed_favorite)

  context.toastMessage(message)
}

fun String.toDamageValue(): Int {
  return if (this.isNotEmpty()) {
    // Sign, multiplier and placeholder markers are stripped before parsing: "30+" gives 30, "×2"
    // gives 2 and "-20" gives 20, so the sign is lost. Any other leftover character makes toInt
    // throw NumberFormatException. "n/a" or "none" on their own become empty and, like an empty
    // input, give 0.
    this.replace("+", "")
            .replace("x", "")
            .replace("×", "")
            .replace("-", "")
            .replace("＋", "")
            .replace("−", "")
            .replace("n/a", "")
            .replace("none", "")
            .replace("None", "")
            .ifEmpty { "0" }
            .toInt()
  } else {
    0
  }
}

/**
 * A null text becomes "" and gives 0. Any other text goes through the same stripping as
 * toDamageValue, so a non-numeric leftover still throws.
 */
fun parseCardNumber(text: String?) = text.orEmpty().toDamageValue()

fun String.toSafeInt(): Int {
  try {
    // Any failure gives 0, including text that overflows Int, surrounding spaces, and non-digit
    // characters. A leading sign is accepted by toInt.
    return if (this.isNotEmpty()) this.toInt() else 0
  } catch (e: Exception) {
    return 0
  }
}

fun String?.encodeQuery(): String {
  // The order matters: " & " is replaced first, so its spaces become "+" instead of "%20". Worked:
  // "Black & White #1" becomes "Black+%26+White%20%20%231". A null receiver gives "", and other
  // reserved characters, such as a bare "&" or "%", pass through unchanged.
  return this
          .orEmpty()
          .replace(" & ", "+%26+")
          .replace(" ", "%20")
          .replace("'", "%27")
          .replace("#", "%20%23")
}

fun <T> parseJsonList(jsonString: String?, cls: Class<T>): List<T> {
  val list = ArrayList<T>()

  // Any failure is caught and printed, including null or malformed JSON, a non-array root, or an
  // element that does not fit cls. A failure partway through the array returns the items added
  // before it.
  try {
    val gson = Gson()
    val jsonArray = JsonParser().parse(jsonString).asJsonArray

    for (jsonElement in jsonArray) {
      val item = gson.fromJson(jsonElement, cls)
      list.add(item)
    }
  } catch (e: Exception) {
    e.printStackTrace()
  }

  return list
}

/**
 * The names under which Java and Kotlin callers reach the functions above.
 */
object AppUtils {
  /**
   * Attaches only the error logging, with no change of threads.
   */
  @JvmStatic fun <T : Any> applyErrorLogging(observable: Observable<T>) = observable.onCustomError()
  @JvmStatic fun <T : Any> applyIoThread(observable: Observable<T>) = observable.createIOThread()
  @JvmStatic fun <T : Any> applyMainThread(observable: Observable<T>) = observable.createThread()
  /**
   * Returns the same pipeline as safeLocalObservable below.
   */
  @JvmStatic fun <T : Any> applySchedulers(observable: Observable<T>) = observable.createThreadDatabase()
  @JvmStatic fun <T : Any> safeLocalObservable(observable: Observable<T>) = observable.createThreadDatabase()
  @JvmStatic fun <T : Any> safeRemoteObservable(observable: Observable<T>) = observable.createThreadNetwork()
  @JvmStatic @JvmOverloads fun <T : Any> subscribeAndDisposeDatabase(observable: Observable<T>, onNext: ((T?) -> Unit)? = null,
      onError: ((T?) -> Unit)? = null) = observable.createAndDisposeDatabase(onNext, onError)
  @JvmStatic @JvmOverloads fun <T : Any> subscribeAndDisposeNetwork(observable: Observable<T>, onNext: ((T?) -> Unit)? = null,
      onError: ((T?) -> Unit)? = null) = observable.createAndDisposeNetwork(onNext, onError)
  @JvmStatic fun <T : Any> subscribeBy(observable: Observable<T>, onNext: ((T?) -> Unit)?, onError: ((T?) -> Unit)?) =
      observable.subscribeWithLogging(onNext, onError)
  /**
   * Fully qualified because, inside this object, an unqualified runSafely would resolve to this
   * member and call itself.
   */
  @JvmStatic fun runSafely(safe: () -> Unit, error: () -> Unit) = com.welbevia.hscutari.qrcodereader.model2.runSafely(safe, error)
  @JvmStatic fun runSafely(safe: () -> Unit) = com.welbevia.hscutari.qrcodereader.model2.runSafely(safe)
  /**
   * The single lambda resolves to the member above, which reaches the top-level one-argument
   * runSafely with an empty handler.
   */
  @JvmStatic fun runSafely(action: Runnable) = runSafely({ action.run() })
  @JvmStatic fun formatDate(date: Date) = date.toFormatString()
  @JvmStatic @JvmOverloads fun isOutdated(lastUpdate: String, minutes: Int = 6 * 60) =
      com.welbevia.hscutari.qrcodereader.model2.isOutdated(lastUpdate, minutes)
  @JvmStatic fun logMessage(message: String?) = com.welbevia.hscutari.qrcodereader.model2.logMessage(message)
  @JvmStatic fun isNetworkConnected(context: Context) = com.welbevia.hscutari.qrcodereader.model2.isNetworkConnected(context)
  @JvmStatic fun isPortuguese() = com.welbevia.hscutari.qrcodereader.model2.isPortuguese()
  @JvmStatic fun getAppVersion(context: Context) = context.getAppVersion()
  @JvmStatic fun getCountryCode(context: Context) = context.getCountry()
  @JvmStatic fun isBrazil(context: Context) = context.isBrazil()
  @JvmStatic fun normalizeSetName(name: String) = name.fixSetName()
  @JvmStatic fun toSafeFileName(name: String) = name.normalizeNameToSave()
  @JvmStatic fun removeWhitespace(text: String) = text.removeBlankSpace()
  @JvmStatic fun removeAccents(text: String) = text.removerAcentos()
  /**
   * Returns phoneticCode's result: the first letter plus up to three digits, not a cleaned copy of
   * the text.
   */
  @JvmStatic fun normalizeText(text: String) = phoneticCode(text)
  /**
   * Throws NoSuchElementException when no listed set name contains setName.
   */
  @JvmStatic fun findSetCode(setName: String) = setName.getCollectionKey()
  @JvmStatic fun findMatchingCards(cardName: String) = com.welbevia.hscutari.qrcodereader.model2.findMatchingCards(cardName)
  @JvmStatic fun findMatchingCardsLoose(cardName: String) =
      com.welbevia.hscutari.qrcodereader.model2.findMatchingCardsLoose(cardName)
  @JvmStatic fun showFavoriteToast(card: Card, context: Context) = card.toastFavoriteState(context)
  /**
   * Throws NumberFormatException for text that stays non-numeric after stripping, and returns 0
   * for null.
   */
  @JvmStatic fun parseCardNumber(text: String?) = com.welbevia.hscutari.qrcodereader.model2.parseCardNumber(text)
  @JvmStatic fun parseIntSafe(text: String) = text.toSafeInt()
  /**
   * Accepts null and then returns an empty string.
   */
  @JvmStatic fun encodeQuery(text: String?) = text.encodeQuery()
}

package com.welbevia.hscutari.qrcodereader.core.data.local

import com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository

/**
 * The local card store used by cards/CardRepository is the Room-backed repository in
 * core/data/repository.
 */
typealias LocalCardRepository = CardRepository

package com.welbevia.hscutari.qrcodereader.ui.menu.favorites

/**
 * The home menu's favourites entry opens the favourites screen under this name.
 */
typealias CardListFragment = com.welbevia.hscutari.qrcodereader.ui.fragment.favorites.FavoritesFragment

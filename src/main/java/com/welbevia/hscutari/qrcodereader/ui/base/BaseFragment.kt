package com.welbevia.hscutari.qrcodereader.ui.base

/** The names under which the screens extend the base fragment with openCardDetail. */
typealias BaseFragment = com.welbevia.hscutari.qrcodereader.base.CardListFragment
typealias CardListFragment = com.welbevia.hscutari.qrcodereader.base.CardListFragment
typealias BaseCardListFragment = com.welbevia.hscutari.qrcodereader.base.CardListFragment

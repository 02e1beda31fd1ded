package com.welbevia.hscutari.qrcodereader.ui.viewmodel.files

import com.welbevia.hscutari.qrcodereader.viewmodel.files.FilesViewModel
import com.welbevia.hscutari.qrcodereader.viewmodel.files.FilesViewModelFactory

/**
 * The scanner's names for the files view model and its factory.
 */
typealias FileViewModel = FilesViewModel

typealias FileViewModelFactory = FilesViewModelFactory

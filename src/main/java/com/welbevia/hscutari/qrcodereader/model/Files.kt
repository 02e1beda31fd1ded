/*
 * Mutable record of file data text, a sent flag starting false and a date string.
 */
package com.welbevia.hscutari.qrcodereader.model

data class Files(
    var ID:Long? = null,
    var FILE_DATA:String? ="",
    var SENT: Boolean = false,
    var DATE:String = ""
    )

package com.galvemex.mobilecore.loggers

/**
 * Marks this text as personal data, in the same way as [pii].
 */
fun String.pii(): String = pii(this)

val String.pii: String
    get() = pii(this)

/**
 * Marks this text as a serial number, in the same way as [sn].
 */
fun String.sn(): String = sn(this)

package com.galvemex.firmwareupdate.helpers

/** Value of every byte of a string item that was never written (erased memory reads 0xFF). */
internal const val defaultValueForStrings: Byte = -1

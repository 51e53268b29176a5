package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.helpers.SharedClientDataVersion

/**
 * The schema version byte holds the major version in its high nibble and the minor version in its
 * low nibble, so 0x18 is V1_8 and an unwritten 0xFF is V15_15.
 */
internal fun Byte.getSchemaVersion(): SharedClientDataVersion {
    val value = toInt() and 0xFF
    return SharedClientDataVersion.fromValue((value shr 4) * 100 + (value and 0x0F))
}

/** One byte of a string item is one ASCII character. */
internal fun Byte.getStringChar(): Char = (toInt() and 0xFF).toChar()

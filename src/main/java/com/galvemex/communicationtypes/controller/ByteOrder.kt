/*
 * Names the two byte orders: most or least significant byte first.
 */
package com.galvemex.communicationtypes.controller

enum class ByteOrder {
    BIG_ENDIAN,
    LITTLE_ENDIAN
}

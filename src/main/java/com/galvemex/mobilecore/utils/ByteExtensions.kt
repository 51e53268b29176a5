/*
 * Sets or clears one bit of a byte; the position wraps modulo 8, so 9 targets bit 1.
 */
package com.galvemex.mobilecore.utils

fun UByte.setBitAt(position: Int) = this.or(1.shl(position % 8).toUByte())

fun UByte.unsetBitAt(position: Int) = this.and(1.shl(position % 8).inv().toUByte())

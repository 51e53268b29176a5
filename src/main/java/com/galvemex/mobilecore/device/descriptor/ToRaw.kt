/*
 * Implemented by types that can be written back as raw bytes.
 */
package com.galvemex.mobilecore.device.descriptor

interface ToRaw {
    @OptIn(ExperimentalUnsignedTypes::class)
    val asUByteArray: UByteArray
}

/*
 * Signals an empty list of memory requests; it has a fixed message and no cause.
 */
package com.galvemex.mobilecore.device.memory

class MemoryAccessNoElementsError : Exception() {
    override val message: String = "Empty list of memory requests not allowed"
}

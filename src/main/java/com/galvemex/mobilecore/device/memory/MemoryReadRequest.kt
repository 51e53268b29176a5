/*
 * Pairs an unsigned memory address with an unsigned size to read.
 */
package com.galvemex.mobilecore.device.memory

data class MemoryReadRequest(
    val address: UInt,
    val size: UInt
)

/*
 * Describes a memory read as an unsigned start address and an unsigned length.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class ReadMemoryRequest (
    val address: UInt,
    val length: UInt
)

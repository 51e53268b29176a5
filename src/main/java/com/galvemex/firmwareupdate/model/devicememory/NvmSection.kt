/*
 * Places a string blob at a start address given as a signed Long.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class NvmSection(val startAddress: Long, val blob: String)

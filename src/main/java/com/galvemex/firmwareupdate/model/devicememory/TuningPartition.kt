/*
 * Pairs an unsigned key with a blob held as a string; equality compares both fields.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class TuningPartition (
    val key: UInt,
    val blob: String
)

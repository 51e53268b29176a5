package com.galvemex.health.component.service.sync

/**
 * Sequence numbers of a device's rolling log: the oldest and newest entry held, and how many.
 */
internal data class SeqNumbers(
    val oldest: Int,
    val newest: Int,
    val count: Int,
)

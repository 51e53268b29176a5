/*
 * Pairs the oldest and newest sequence numbers held in a cache.
 */
package com.galvemex.health.model.cache

import com.galvemex.health.device.dto.LastSeqNumbers

data class CacheSeqNumbers(
    val oldestSeqNumbers: LastSeqNumbers,
    val newestSeqNumbers: LastSeqNumbers,
)

/*
 * Log tag and helpers for read requests: a readable summary of each requested group's sequence
 * range, and lookup of a group's fetch entry.
 */
@file:JvmName("DeviceDataSetReaderKt")

package com.galvemex.health.cache

import com.galvemex.health.features.internal.HealthFeatureGroup

internal const val TAG = "DeviceDataSetReader"

/**
 * Yields one bracketed, comma-separated entry per group; an empty request gives "[]".
 */
internal fun DeviceDataReadRequest.describe(): String {
    return requestData.joinToString(prefix = "[", postfix = "]") {
        "${it.group}: oldest: ${it.seqNumbers.oldest} newest: ${it.seqNumbers.newest} count: ${it.seqNumbers.count}"
    }
}

/**
 * Returns null when no group matches; when groups repeat, the first one wins.
 */
internal fun DeviceDataReadRequest.findGroup(by: HealthFeatureGroup): FetchGroup? {
    return this.requestData.firstOrNull { it.group == by }
}

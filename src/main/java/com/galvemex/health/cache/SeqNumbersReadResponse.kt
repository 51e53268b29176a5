package com.galvemex.health.cache

import java.time.Instant

/**
 * The rolling-log sequence numbers read from a device, one fetch group per feature group, and
 * the date of the fitting they belong to.
 */
internal data class SeqNumbersReadResponse(
    val fetchGroups: List<FetchGroup>,
    val fittingDate: Instant,
)

package com.galvemex.health.component.service.sync

import com.galvemex.communicationtypes.generated.FittingId
import java.time.Instant

/** Device times count seconds from the start of the year 2000. */
private val deviceEpochSecondsOffset = Instant.parse("2000-01-01T00:00:00Z").epochSecond

/**
 * When the device was last fitted; a new fitting restarts its rolling logs.
 */
internal fun FittingId.toFittingDate(): Instant = Instant.ofEpochSecond(deviceEpochSecondsOffset + modificationDate.seconds)

/**
 * Whether the log holds no entry: its newest number is below its oldest, or below zero.
 */
internal fun SeqNumbers.isEmpty(): Boolean = newest < oldest || newest < 0

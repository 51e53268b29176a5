/*
 * Gives the current instant cut to whole milliseconds, dropping finer precision.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import java.time.Instant
import java.time.temporal.ChronoUnit

public object InstantProvider {
    public fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)
}

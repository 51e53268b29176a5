package com.galvemex.communicationtypes.semantictypes

import java.util.Date

/**
 * Creates a new instance of [UnixTime] with the specified [Date].
 */
public fun UnixTime(value: Date): UnixTime {
    // Integer division drops milliseconds, truncating toward zero: 1500 ms gives 1 s, -1500 ms
    // gives -1 s.
    return UnixTime(value.time / UnixTime.SECONDS_TO_MILLISECONDS_FACTOR)
}

/**
 * Returns a [Date] representation of this UnixTime.
 */
public val UnixTime.date: Date
    get() = Date(value * UnixTime.SECONDS_TO_MILLISECONDS_FACTOR)

public val UnixTime.Companion.SECONDS_TO_MILLISECONDS_FACTOR: Int
    get() = 1000

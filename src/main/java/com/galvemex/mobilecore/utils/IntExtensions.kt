package com.galvemex.mobilecore.utils

import kotlin.ranges.IntRange

/**
 * Helper for rounding up to the next multiple of four.
 */
fun UInt.roundUpNextDivisibleByFour() = (this + 3u) and (4u - 1u).inv()

/**
 * Count of values in the range, e.g. 2..5 gives 4.
 */
val IntRange.size: Int
    get() = endInclusive - start + 1

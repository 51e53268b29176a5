/*
 * Int helpers that turn null, or zero and negative values, into 0.
 */
package com.galvemex.health.utils

fun Int?.orZero(): Int = this ?: 0

fun Int.positiveOrZero(): Int = if (this > 0) this else 0

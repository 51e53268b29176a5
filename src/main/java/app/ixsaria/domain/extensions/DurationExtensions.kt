/*
 * Thin wrappers that read a kotlin.time Duration as whole Long, Int or Float counts of one unit.
 */
package app.ixsaria.domain.extensions

import kotlin.time.Duration
import kotlin.time.DurationUnit

fun Duration.longMillis() = this.inWholeMilliseconds

fun Duration.longNanos() = this.inWholeNanoseconds

fun Duration.intDays() = this.toInt(DurationUnit.DAYS)

fun Duration.intMinutes() = this.toInt(DurationUnit.MINUTES)

fun Duration.intSeconds() = this.toInt(DurationUnit.SECONDS)

fun Duration.intMillis() = this.toInt(DurationUnit.MILLISECONDS)

/**
 * Only whole seconds are kept, so 1.9 seconds gives 1.0f.
 */
fun Duration.floatSeconds() = this.inWholeSeconds.toFloat()

fun Duration.floatMinutes() = this.inWholeMinutes.toFloat()

package com.galvemex.mobilecore.utils

import com.galvemex.mobilecore.common.Clock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Measures how long operations take: [start] hands out a tracking id, [end] tells the time elapsed
 * since, and [stopTracking] forgets the id.
 */
class Telemetry @Inject constructor(private val clock: Clock) {

    private val nextId = AtomicInteger()
    private val startTimes = ConcurrentHashMap<Int, Long>()

    fun start(): Int = nextId.incrementAndGet().also { startTimes[it] = clock.currentTimeMillis() }

    /**
     * Null for an id that is not tracked.
     */
    fun end(trackingId: Int): Duration? =
        startTimes[trackingId]?.let { (clock.currentTimeMillis() - it).milliseconds }

    fun stopTracking(trackingId: Int) {
        startTimes.remove(trackingId)
    }
}

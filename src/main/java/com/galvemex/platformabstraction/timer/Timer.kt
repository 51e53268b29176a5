/*
 * Schedules a callback to the observer after a delay given in seconds, once or repeatedly. The
 * coroutine starts as soon as the Timer is constructed, so the first onTick fires one full timeout
 * later; stop() cancels it, and because delay is cancellable no later tick runs.
 */
package com.galvemex.platformabstraction.timer

import com.galvemex.mobilesdk.platformabstraction.timer.TimerObserver
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Timer constructor(timeoutSeconds: Double, internal val repeats: Boolean, internal val observer: TimerObserver) {
    private val job: Job = GlobalScope.launch { // launch a new coroutine
        do {
            delay(timeoutSeconds.toDuration(DurationUnit.SECONDS))
            observer.onTick()
        } while (repeats)
    }

    fun stop() {
        job.cancel()
    }
}

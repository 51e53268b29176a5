/*
 * Runs a suspending block under a timeout that restarts whenever reset() is called. The block and
 * the timeout run as merged flows. first() keeps whichever finishes first and cancels the other,
 * and the timeout side throws rather than emits. The mutex lets only one block per instance run at
 * a time.
 */
package com.galvemex.mobilecore.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex

class ResettableTimeout(private val timeMillis: Long){
    private enum class Trigger {RESET, FINISHED}

    private val resetEvents = MutableSharedFlow<Trigger>()
    private val mutex = Mutex()

    internal suspend fun <T> withResettableTimeout(block: suspend () -> T): T {
        mutex.lock()
        try {
            if (timeMillis <= 0L) throw ResettableTimeoutImmediatelyError()
            return merge(flow { emit(block()) }, flow { resettableDelay(); throw ResettableTimeoutError(timeMillis) }).first()
        } finally {
            mutex.unlock()
        }
    }

    suspend fun reset() {
        resetEvents.emit(Trigger.RESET)
    }

    // Restarts the delay on every reset event until a full delay passes without one.
    private suspend fun resettableDelay() {
        var trigger: Trigger
        do {
            // Each pass subscribes to resetEvents afresh, so a reset emitted while nothing is
            // subscribed is dropped. With timeMillis 1000 and a reset at 600, the timeout fires
            // near 1600.
            trigger = merge(flow { delay(timeMillis); emit(Trigger.FINISHED) }, resetEvents).first()
        } while (trigger != Trigger.FINISHED)
    }

    override fun toString(): String {
        return "${javaClass.simpleName}(timeMillis=$timeMillis)"
    }
}

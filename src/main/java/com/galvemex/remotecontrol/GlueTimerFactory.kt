/*
 * Builds a platform Timer with the given timeout and repeat flag, and passes its ticks back
 * through GlueTimerObserver.
 */
package com.galvemex.remotecontrol

class GlueTimerFactory : TimerFactory {
    override fun createTimer(
        timeoutSeconds: Double,
        repeats: Boolean,
        observer: TimerObserver
    ): Timer {
        return GlueTimer(com.galvemex.platformabstraction.timer.Timer(timeoutSeconds, repeats, GlueTimerObserver(observer)))
    }
}

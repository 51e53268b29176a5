/*
 * Builds monitoring timers whose ticks all reach their observers through this factory's one
 * Handler, so every callback runs on that handler's thread.
 */
package com.galvemex.monitoring.timer.impl

import android.os.Handler
import com.galvemex.monitoring.MOTimerFactory
import com.galvemex.monitoring.MOTimerObserver

public class TimerFactory(
    public val handler: Handler,
): MOTimerFactory() {
    override fun createTimer(
        timeoutSeconds: Double,
        repeats: Boolean,
        observer: MOTimerObserver,
    ): Timer = Timer(
        timeoutSeconds,
        repeats,
        observer,
        handler,
    )
}

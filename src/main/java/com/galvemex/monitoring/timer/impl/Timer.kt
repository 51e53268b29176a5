package com.galvemex.monitoring.timer.impl

import android.os.Handler
import com.galvemex.monitoring.MOTimer
import com.galvemex.monitoring.MOTimerObserver
import com.galvemex.mobilesdk.platformabstraction.timer.TimerObserver
import com.galvemex.platformabstraction.timer.Timer as GalvemexTimer

/**
 * Ticks reach the observer only through the handler, so onTick runs on the handler's thread, not
 * the platform timer's.
 */
public class Timer(
    timeoutSeconds: Double,
    repeats: Boolean,
    observer: MOTimerObserver,
    handler: Handler,
): MOTimer() {
    // Ticks of the platform timer are forwarded to the observer on the handler's thread
    private val innerObserver =
        TimerObserver { handler.post { observer.onTick() } }
    private val innerTimer = GalvemexTimer(
        timeoutSeconds,
        repeats,
        innerObserver,
    )

    /**
     * Ticks already posted to the handler stay queued, so onTick may still run once after stop
     * returns.
     */
    override fun stop() = innerTimer.stop()
}

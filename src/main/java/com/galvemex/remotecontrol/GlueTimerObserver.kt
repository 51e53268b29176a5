/*
 * Relays each platform timer tick to the remote-control TimerObserver.
 */
package com.galvemex.remotecontrol

class GlueTimerObserver(val observer: TimerObserver) : com.galvemex.mobilesdk.platformabstraction.timer.TimerObserver {
    override fun onTick() {
        observer.onTick()
    }
}

/*
 * Adapts a remote-control TimerObserver to the platform timer observer and passes each onTick
 * straight through.
 */
package com.galvemex.remotecontrol.glue.platformabstraction

class TimerObserverGlue(
        val observer: com.galvemex.remotecontrol.TimerObserver
) : com.galvemex.mobilesdk.platformabstraction.timer.TimerObserver {

    override fun onTick() {
        observer.onTick()
    }
}

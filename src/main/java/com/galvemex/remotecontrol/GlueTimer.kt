/*
 * Lets remote-control code stop a platform Timer through the Timer interface.
 */
package com.galvemex.remotecontrol

class GlueTimer(val timer: com.galvemex.platformabstraction.timer.Timer) : Timer {
    override fun stop() {
        timer.stop()
    }
}

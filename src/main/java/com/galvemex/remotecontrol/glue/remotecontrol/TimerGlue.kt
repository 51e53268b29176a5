/*
 * Implements the remote-control Timer by forwarding stop to the wrapped platform timer.
 */
package com.galvemex.remotecontrol.glue.remotecontrol

import com.galvemex.remotecontrol.Timer

class TimerGlue(
    val timer: com.galvemex.platformabstraction.timer.Timer
) : Timer {
    override fun stop() {
        return timer.stop()
    }
}

/*
 * Timer task that, when a Timer fires it, passes the captured device set to the service's
 * rcInitializerDelegate on the timer's thread.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.services.common.PairedDevice
import java.util.TimerTask

internal class RcInitializerTimerTask(private val service: BasicRemoteControlServiceImpl, private val devices: Set<PairedDevice>) : TimerTask() {
    // run method with the delayed code.
    override fun run() {
        service.rcInitializerDelegate(devices)
    }
}

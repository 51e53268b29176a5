package com.galvemex.logandevicesupport.requiredInterface

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification

/**
 * Receives the object notifications of a device.
 */
interface ObjectNotificationObserver {
    fun notify(device: LDSDevice, notifications: List<LoganObjectNotification>)

    /**
     * Identifies the observer among those registered.
     */
    fun hash(): Int
}

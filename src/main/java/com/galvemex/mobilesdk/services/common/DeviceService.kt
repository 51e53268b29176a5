package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable

/**
 * A service bound to a set of paired devices, with the state of each device.
 */
interface DeviceService : Service, Disposable {
    val devices: Observable<Set<PairedDevice>>

    val deviceStates: Observable<Map<PairedDevice, DeviceState>>
}

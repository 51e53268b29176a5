package com.galvemex.mobilesdk.common.internal

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.services.common.PairedDevice
import java.lang.ref.WeakReference

/**
 * Checks that a device set may be given to a new service: a valid, paired set that no other
 * live service of that kind uses. Throws SMException otherwise.
 */
internal interface DeviceCombinationValidator {
    fun <T : Disposable> validate(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String,
        services: Map<Set<PairedDevice>, WeakReference<T>>,
        blockEmptyDevicesList: Boolean = true,
    )
}

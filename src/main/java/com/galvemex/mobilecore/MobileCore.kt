package com.galvemex.mobilecore

import android.content.Context
import android.os.Handler

class MobileCore {
    private lateinit var impl: MobileCoreController

    val bluetoothAdapterService : BluetoothAdapterService
        get() { return impl.bluetoothAdapterService }

    val discoveryService: DeviceDiscoveryService
        get() { return impl.deviceDiscoveryService }

    val pairingService: PairingService
        get() { return impl.pairingService }


    val deviceSerializer: DeviceSerializer
        get() { return impl.deviceSerializer }

    val analyticsLoggerService: AnalyticsLoggerService
        get() { return impl.analyticsLoggerService }

    /**
     * Must run before any property is read, because an unset lateinit impl throws. Each call
     * replaces impl and returns this; the process's one controller is shared once configured.
     */
    operator fun get(context: Context, handler: Handler, infoAccessPoint: InfoAccessPoint): MobileCore {
        impl = runCatching { MobileCoreController.sharedInstance }.getOrNull()
            ?: MobileCoreControllerImpl.get(context, handler, infoAccessPoint)
        return this
    }
}

package com.galvemex.mobilecore

import android.content.Context
import android.os.Handler

class MobileCore {
    private lateinit var impl: MobileCoreImpl

    val bluetoothAdapterService : BluetoothAdapterService
        get() { return BluetoothAdapterServiceImpl.get(impl.bluetoothStackAdapterImpl) as BluetoothAdapterService }

    val discoveryService: DeviceDiscoveryService
        get() { return impl.deviceDiscoveryServiceImpl as DeviceDiscoveryService }

    val pairingService: PairingService
        get() { return impl.pairingServiceImpl as PairingService }


    val deviceSerializer: DeviceSerializer
        get() { return DeviceSerializerImpl.get(impl) as DeviceSerializer }

    val analyticsLoggerService: AnalyticsLoggerService
        get() { return impl.analyticsLoggerServiceImpl as AnalyticsLoggerService }

    /**
     * Must run before any property is read, because an unset lateinit impl throws. Each call
     * replaces impl and returns this.
     */
    operator fun get(context: Context, handler: Handler, infoAccessPoint: InfoAccessPoint): MobileCore {
        impl = MobileCoreImpl.get(context, handler, infoAccessPoint)
        return this
    }
}

package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * Enables configuring the classic Bluetooth pairing capability of a device.
 */
interface BluetoothClassicPairingConfigurationFeature : MonitoringSideIndependentFeature {
    /**
     * Value containing an enum describing bluetooth pairing capability.
     */
    val value: Observable<AsyncResult<BluetoothClassicPairingActivationState, SMError>>

    /**
     * Try to activate the classic Bluetooth pairing feature of the device.
     */
    fun activate(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Try to deactivate the classic Bluetooth pairing feature of the device.
     */
    fun deactivate(result: (AsyncResult<Unit, SMError>) -> Unit)
}

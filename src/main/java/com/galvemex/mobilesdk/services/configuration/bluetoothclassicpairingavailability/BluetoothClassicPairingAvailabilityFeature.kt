/*
 * Public contract for reading Bluetooth Classic pairing asynchronously; the callback receives an
 * AsyncResult holding either a pairing state or an SMError.
 */
package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

interface BluetoothClassicPairingAvailabilityFeature : MonitoringSideIndependentFeature {
    fun read(result: (AsyncResult<BluetoothClassicPairingState, SMError>) -> Unit)
}

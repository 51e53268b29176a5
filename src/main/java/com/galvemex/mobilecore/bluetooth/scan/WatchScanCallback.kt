/*
 * Turns platform BLE scan callbacks into advertisements pushed onto a coroutine producer channel.
 * Each result is wrapped with the injected clock. A scan failure closes the channel with an error
 * instead of sending a value.
 */
package com.galvemex.mobilecore.bluetooth.scan

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement.GalvemexSpecificManufacturerData
import com.galvemex.mobilecore.common.Clock
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class WatchScanCallback @AssistedInject constructor(
    @Assisted private val producerScope: ProducerScope<GalvemexBluetoothAdvertisement>,
    private val clock: Clock,
) :
    ScanCallback() {

    /**
     * trySendBlocking blocks the callback thread until the channel takes the item or closes. If
     * the scan record is missing, or it has no data for that id, the payload is null and the
     * button reads as not pressed.
     */
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        producerScope.trySendBlocking(
            GalvemexBluetoothAdvertisement(
                bluetoothDevice = result.device,
                rssi = result.rssi,
                // 642 is the manufacturer (company) id of the advertised data
                specificManufacturerData = result.scanRecord?.getManufacturerSpecificData(642)
                    ?.let { GalvemexSpecificManufacturerData(byteArray = it) },
                clock = clock
            )
        )
    }

    override fun onScanFailed(errorCode: Int) {
        // Closing with a cause makes receivers of the channel fail with this error.
        producerScope.close(BluetoothScanStartError(errorCode))
    }
}

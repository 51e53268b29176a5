/*
 * Exposes a low-latency BLE scan, filtered by manufacturer id, as a cold Flow of advertisements.
 * The callback from the factory is handed the flow's producer scope, so scan results reach
 * collectors through it. The flow fails with BluetoothDisabledError when the adapter is off or has
 * no scanner. While the flow is collected, it also runs monitorScanner on the channel and restarts
 * the scan once after 30 seconds. Cancelling collection stops the scan.
 */
package com.galvemex.mobilecore.bluetooth.scan

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter
import com.galvemex.mobilecore.discovery.DiscoveryLogger
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class BluetoothScanner @Inject constructor(
    private val galvemexBluetoothAdapter: GalvemexBluetoothAdapter,
    private val watchScanCallbackFactory: WatchScanCallbackFactory,
    private val logger: DiscoveryLogger,
) {
    @SuppressLint("MissingPermission", "BluetoothScanCallbackFailed")
    fun startScan(): Flow<GalvemexBluetoothAdvertisement> = callbackFlow {
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // Match any advertisement carrying manufacturer data for manufacturer id 642
        val filter = ScanFilter.Builder().setManufacturerData(642, ByteArray(0)).build()
        // The factory gets the producer scope so its callback can send into this flow; the cast
        // requires the factory to return a ScanCallback.
        val callback = watchScanCallbackFactory.create(this) as ScanCallback

        if (!galvemexBluetoothAdapter.isEnabled) {
            // Closing with the error makes collectors receive it as the flow's failure. Returning
            // without awaitClose is allowed here only because the channel is already closed.
            close(BluetoothDisabledError)
            return@callbackFlow
        }
        val scanner = galvemexBluetoothAdapter.scanner
        if (scanner == null) {
            close(BluetoothDisabledError)
            return@callbackFlow
        }
        scanner.startScan(listOf(filter), settings, callback)
        launch { monitorScanner(galvemexBluetoothAdapter, channel) }
        // Restart the scan once after 30 seconds
        launch {
            delay(30_000L)
            logger.logRestartScanner()
            // The stop and start reuse the same callback, filter and settings, so collectors keep
            // receiving results in one stream.
            scanner.stopScan(callback)
            scanner.startScan(listOf(filter), settings, callback)
        }
        awaitClose {
            // When the adapter is off at cancellation time, stopScan is skipped.
            if (!galvemexBluetoothAdapter.isEnabled) return@awaitClose
            scanner.stopScan(callback)
        }
    }
}

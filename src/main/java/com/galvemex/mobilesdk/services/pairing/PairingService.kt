package com.galvemex.mobilesdk.services.pairing

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice

/**
 * Pairs discovered devices and keeps the paired ones.
 */
interface PairingService : Disposable {
    val state: Observable<ServiceState>

    val pairedDevices: Observable<Set<PairedDevice>>

    /**
     * The paired devices grouped by binaural group; a device without a group stands alone.
     */
    val pairedDevicesGroups: Observable<Set<Set<PairedDevice>>>

    /**
     * Pairs the devices: event is called once per device with its result, result once for the
     * request.
     */
    fun start(
        devices: List<DiscoveredDevice>,
        event: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    fun stop()

    fun removePairedDevice(
        device: PairedDevice,
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    )

    fun removePairedDevices(
        devices: Set<PairedDevice>,
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    )

    fun removeAllPairedDevices(
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    )
}

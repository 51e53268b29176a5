/*
 * Drives a Bluetooth device before it is paired. The init block wraps the raw device in a
 * GalvemexBluetoothDevice and builds a ProtocolRouter on top of it, and both share the injected
 * scope. Callers then use the thin suspend wrappers to connect, initialize the router, read the
 * device name or identification, and pair. The dispose method tears these pieces down in the
 * reverse order they were built.
 */
package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory
import com.galvemex.mobilecore.bluetooth.pairing.PairingService
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.loggers.mac
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory
import com.galvemex.mobilecore.protocols.hp.Hp
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

class UnpairedOperations @AssistedInject constructor(
    @Assisted private val bluetoothDevice: BluetoothDevice,
    @Assisted private val serialNumber: SerialNumber?,
    private val scope: CoroutineScope,
    private val pairingService: PairingService,
    protocolRouterFactory: ProtocolRouterFactory,
    galvemexBluetoothDeviceFactory: GalvemexBluetoothDeviceFactory,
) {
    private val galvemexBluetoothDevice: GalvemexBluetoothDevice
    private val protocolRouter: ProtocolRouter

    init {
        // A known serial number identifies the device in logs, and otherwise its MAC address is
        // used, so a null serial gives mac(bluetoothDevice.address).
        val logName = serialNumber?.let { sn(it.toString()) } ?: mac(bluetoothDevice.address)
        this.galvemexBluetoothDevice = galvemexBluetoothDeviceFactory.create(
            scope = scope,
            bluetoothDevice = bluetoothDevice,
            deviceId = logName,
        )
        this.protocolRouter = protocolRouterFactory.create(
            scope = scope,
            galvemexBluetoothDevice = galvemexBluetoothDevice,
            hpMaxPdus = HpMaxPdus(singleCommand = Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT, multiCommand = Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT)
        )
    }

    suspend fun connectBluetoothDevice() = galvemexBluetoothDevice.connect()

    suspend fun initializeProtocolRouter() = protocolRouter.initializeState()

    /**
     * Pairing runs in this instance's scope rather than the caller's. If the caller is cancelled,
     * only the await stops, and pairing keeps running until the scope itself is cancelled.
     */
    suspend fun pair(storableDevice: StorableDevice): Result<Device> = scope.async {
        pairingService.pair(
            protocolRouter = protocolRouter,
            galvemexBluetoothDevice = galvemexBluetoothDevice,
            storableDevice = storableDevice,
        )
    }.await()

    suspend fun fetchDeviceName() = galvemexBluetoothDevice.fetchName()

    /**
     * Sends a single GET_IDENTIFICATION request and parses the first response's payload. A send
     * failure passes through unchanged. An empty response list or a parse failure throws inside
     * mapCatching and comes back as a failed Result.
     */
    suspend fun fetchDeviceDescriptor(): Result<DeviceDescriptor> =
        protocolRouter.send(
            listOf(
                HpRequest(
                    type = HpCommandType.GET_IDENTIFICATION,
                ),
            ),
        ).mapCatching {
            DeviceDescriptor.from(
                it.first().payload.data,
            ).getOrThrow()
        }

    /**
     * Router state is released first and the link is disconnected next. The scope is cancelled
     * last, so both teardown calls run before the coroutines on that scope are cancelled.
     */
    suspend fun dispose() {
        protocolRouter.disposeState()
        galvemexBluetoothDevice.disconnect()
        scope.cancel()
    }
}

/*
 * Wraps one scan result (a Bluetooth device with its name, signal strength, and either a
 * descriptor or a discovery error) as a device that can be paired. pair() checks the discovery
 * error, then the descriptor, then the bimodal blocking rule, and only then gets unpaired
 * operations from the factory, pairs with a storable record and disposes the operations in a
 * finally block. Equality uses the serial number when both sides have a descriptor and the address
 * otherwise. lastTimeSeenMillis is the only mutable field and defaults to the clock's time at
 * construction.
 */
package com.galvemex.mobilecore.discovery

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.UnpairedOperationsFactory
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.utils.checkBimodalDeviceBlocking
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Internal implementation of [DiscoveredDevice]
 */
data class DiscoveredDeviceImpl(
        private val bluetoothDevice: BluetoothDevice,
        override val bluetoothName: String?,
        override val rssi: Int,
        private val clock: Clock,
        override val deviceDescriptor: DeviceDescriptor?,
        override val errorInDiscovery: DiscoveredDeviceError?,
        private val unpairedOperationsFactory: UnpairedOperationsFactory,
        override val bluetoothAddress: String = bluetoothDevice.address,
        override val isButtonPressed: Boolean = false,
        internal var lastTimeSeenMillis: Long = clock.currentTimeMillis(),
        private val bimodalDeviceBlocking: BimodalDeviceBlocking
) : DiscoveredDevice {

    /**
     * This reads the device on every access, so it shows the current bond state rather than the
     * state at scan time.
     */
    override val isBonded: Boolean
        get() = bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED


    override suspend fun pair(): Result<Device> {
        // A discovery error takes precedence, so pairing fails with it before the descriptor or
        // device is used.
        errorInDiscovery?.let { error ->
            return Result.failure(error)
        }

        // This is reached only without an error, so a null here means neither field was set.
        val deviceDescriptor = deviceDescriptor ?: return Result.failure(IllegalStateException("Both descriptor and errorInDiscovery are null"))

        // Any failure from the blocking check is replaced by
        // DiscoveredDeviceBimodalDeviceBlockingError, and the original exception is dropped.
        deviceDescriptor.checkBimodalDeviceBlocking(bimodalDeviceBlocking).exceptionOrNull()?.let {
            return Result.failure(DiscoveredDeviceBimodalDeviceBlockingError())
        }

        val unpairedOperations = unpairedOperationsFactory.create(bluetoothDevice, deviceDescriptor.serialNumber)
        val storableDevice = StorableDevice(
                bluetoothAddress = bluetoothAddress,
                bluetoothName = bluetoothName,
                deviceDescriptor = deviceDescriptor
        )

        try {
            return unpairedOperations.pair(storableDevice)
        } finally {
            // NonCancellable lets dispose finish even if the caller was cancelled during pair; it
            // runs after success, failure or a thrown exception.
            withContext(NonCancellable) { unpairedOperations.dispose() }
        }
    }

    override fun toString(): String =
            "DiscoveredDevice(bluetoothName=$bluetoothName, bluetoothAddress='$bluetoothAddress', rssi=$rssi, isButtonPressed=$isButtonPressed, lastTimeSeenMillis=$lastTimeSeenMillis, isBonded=$isBonded)"

    /**
     * Compare only by discovery related data (serial number or the bluetooth address for unsupported devices).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires an exact class match, so no other DiscoveredDevice implementation is ever
        // equal.
        if (javaClass != other?.javaClass) return false

        other as DiscoveredDeviceImpl

        // One side with a descriptor and one without still compare by address only.
        return if (this.deviceDescriptor == null || other.deviceDescriptor == null) {
            // We don't have serial number if there was an error
            bluetoothAddress == other.bluetoothAddress
        } else {
            deviceDescriptor?.serialNumber == other.deviceDescriptor?.serialNumber
        }
    }

    override fun hashCode(): Int {
        // The address alone, as a device that equals by serial number also has the same address.
        return bluetoothAddress.hashCode()
    }
}

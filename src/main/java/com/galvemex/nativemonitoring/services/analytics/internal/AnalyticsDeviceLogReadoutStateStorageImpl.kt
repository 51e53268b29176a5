/*
 * Keeps analytics device-log readout state per device in a key-value store, with keys built by
 * StorageKeyProvider from the device and, for per-object values, the device object id. Instants
 * and UUIDs are written as strings and parsed back on read, while sequence numbers are stored as
 * ints. Nullable puts hand null straight to the store.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.hdContextId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage
import java.time.Instant
import java.util.UUID

internal class AnalyticsDeviceLogReadoutStateStorageImpl(
    private val persistentStorage: MonitoringKeyValueStorage
) : AnalyticsDeviceLogReadoutStateStorage {

    override fun getFittingDate(device: MonitoringDevice): Instant? {
        val string = persistentStorage.getStringOrDefault(
            StorageKeyProvider.createFittingDateKey(device)
        ) ?: return null

        // Instant.toString writes ISO-8601, which Instant.parse reads back; a stored string that
        // does not parse yields null instead of throwing.
        return runCatching { Instant.parse(string) }.getOrNull()
    }

    override fun putFittingDate(device: MonitoringDevice, fittingDate: Instant) {
        persistentStorage.putString(
            StorageKeyProvider.createFittingDateKey(device),
            fittingDate.toString()
        )
    }

    override fun getReadStartSequenceNumber(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId
    ): Int? {
        return persistentStorage.getIntOrDefault(
            StorageKeyProvider.createSequenceNumberKey(device, deviceObjectId)
        )
    }

    override fun putReadStartSequenceNumber(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId,
        startIndex: Int?
    ) {
        // The same key that getReadStartSequenceNumber reads, so a null startIndex is passed on to
        // the store unchanged.
        persistentStorage.putInt(
            StorageKeyProvider.createSequenceNumberKey(device, deviceObjectId),
            startIndex
        )
    }

    override fun getNewestItemUUID(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId
    ): UUID? {
        // Only a missing value gives null here; a stored string that is not in UUID form makes
        // UUID.fromString throw, because this parse is not wrapped like the fitting date.
        return persistentStorage.getStringOrDefault(
            StorageKeyProvider.createNewestItemUUIDKey(device, deviceObjectId)
        )?.let { UUID.fromString(it) }
    }

    override fun putNewestItemUUID(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId,
        uuid: UUID?
    ) {
        persistentStorage.putString(
            StorageKeyProvider.createNewestItemUUIDKey(device, deviceObjectId),
            uuid?.toString()
        )
    }

    override fun getContextId(device: MonitoringDevice): UUID? {
        return persistentStorage.getStringOrDefault(
            StorageKeyProvider.createContextIdKey(device)
        )?.let { UUID.fromString(it) }
    }

    /**
     * The value comes from the device's own hdContextId, so getContextId later returns the context
     * id the device had when this was last called.
     */
    override fun putContextId(device: MonitoringDevice) {
        persistentStorage.putString(
            StorageKeyProvider.createContextIdKey(device),
            device.hdContextId.toString()
        )
    }

    override fun getBatteryId(device: MonitoringDevice): UUID? {
        return persistentStorage.getStringOrDefault(
            StorageKeyProvider.createBatteryIdKey(device)
        )?.let { UUID.fromString(it) }
    }

    /**
     * Uses a key separate from the context id, so both values can be stored for the same device.
     */
    override fun putBatteryId(device: MonitoringDevice, uuid: UUID?) {
        persistentStorage.putString(
            StorageKeyProvider.createBatteryIdKey(device),
            uuid?.toString()
        )
    }
}

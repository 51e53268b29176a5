/*
 * Derives stable storage keys for per-device values such as the fitting date, context id, battery
 * id, sequence numbers and newest-item UUIDs. Every key starts with the deviceʼs serial number;
 * sequence-number and newest-item keys also include the chosen device object id, so each object
 * type gets its own key.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import java.util.UUID

internal object StorageKeyProvider {

    fun createFittingDateKey(device: MonitoringDevice): String =
        buildKey(
            device.descriptor.serialNumber,
            DeviceObjectId.FITTING_ID.value,
        )

    fun createContextIdKey(device: MonitoringDevice): String =
        buildKey(
            device.descriptor.serialNumber,
            KEY_CONTEXT_ID,
        )

    fun createBatteryIdKey(device: MonitoringDevice): String =
        buildKey(
            device.descriptor.serialNumber,
            DeviceObjectId.BATTERY_ID.value,
            KEY_BATTERY_ID,
        )

    fun createSequenceNumberKey(
        device: MonitoringDevice, deviceObjectId: DeviceObjectId,
    ): String = buildKey(
        device.descriptor.serialNumber,
        deviceObjectId.value,
        KEY_SEQUENCE_NUMBER,
    )

    fun createNewestItemUUIDKey(
        device: MonitoringDevice, deviceObjectId: com.galvemex.communicationtypes.generated.DeviceObjectId,
    ): String = buildKey(
        device.descriptor.serialNumber,
        deviceObjectId.value,
        KEY_NEWEST_ITEM_UUID,
    )

    private fun buildKey(vararg keyComponent: Any?): String {
        // Components are joined with underscores, e.g. serial "A1" and "context_id" give
        // "A1_context_id"; a null component appears as "null".
        val keyPrefix = keyComponent.joinToString(separator = "_").toByteArray()
        // nameUUIDFromBytes makes a name-based (MD5) UUID, so equal inputs always yield the same
        // key string.
        return UUID.nameUUIDFromBytes(keyPrefix).toString()
    }
}

private const val KEY_CONTEXT_ID = "context_id"
private const val KEY_BATTERY_ID = "battery_id"
private const val KEY_SEQUENCE_NUMBER = "sequence_number"
private const val KEY_NEWEST_ITEM_UUID = "newest_item_uuid"

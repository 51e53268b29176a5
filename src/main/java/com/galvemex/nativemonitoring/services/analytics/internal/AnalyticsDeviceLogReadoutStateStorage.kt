package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import java.time.Instant
import java.util.UUID

/**
 * AnalyticsDeviceLogReadoutStateStorage defines the necessary API methods which could be used for Device Log Readout
 */
internal interface AnalyticsDeviceLogReadoutStateStorage {
    /**
     * Retrieve fitting date of currently connected device
     *
     * @return Instance of fitting date, or _null_ if it was not set before
     */
    fun getFittingDate(device: MonitoringDevice): Instant?

    /**
     * Sets the internal storage value with key "currently connected device fitting date" to the given fitting date
     *
     * @param fittingDate The fitting date, which is set as the internal storage value of key "currently connected device fitting date"
     */
    fun putFittingDate(device: MonitoringDevice, fittingDate: Instant)

    /**
     * Retrieve start sequence number which will be the index for a Read operation
     *
     * @param deviceObjectId Device object id
     * @return The index number, or _null_ if it was not set before
     */
    fun getReadStartSequenceNumber(device: MonitoringDevice, deviceObjectId: DeviceObjectId): Int?

    /**
     * Sets the internal storage value with the key "readStartSequenceNumber device object with device object id" to the given sequence number
     *
     * @param deviceObjectId Device object id
     * @param startIndex The new sequence number
     */
    fun putReadStartSequenceNumber(device: MonitoringDevice, deviceObjectId: DeviceObjectId, startIndex: Int?)

    /**
     * Retrieve timestamp UUID of last read element
     *
     * @param deviceObjectId Device object id
     * @return The timestamp UUID, or _null_ if it was not set before
     */
    fun getNewestItemUUID(device: MonitoringDevice, deviceObjectId: DeviceObjectId): UUID?

    /**
     * Sets the internal storage value with the key "newestItemUUID device object with device object id" of last read element to the given timestamp UUID
     *
     * @param deviceObjectId Device object id
     * @param uuid The new timestamp UUID
     */
    fun putNewestItemUUID(device: MonitoringDevice, deviceObjectId: DeviceObjectId, uuid: UUID?)

    /**
     * Retrieve a unique id to identify the context of the current connected device
     *
     * @return Context id or null if not set before
     */
    fun getContextId(device: MonitoringDevice): UUID?

    /**
     * Stores the context id of the given device
     */
    fun putContextId(device: MonitoringDevice)

    /**
     * Battery id kept for the given device; returns null when nothing was stored before. Unlike
     * putContextId, where the value comes from the device itself, putBatteryId takes the UUID from
     * the caller and accepts null.
     */
    fun getBatteryId(device: MonitoringDevice): UUID?

    fun putBatteryId(device: MonitoringDevice, uuid: UUID?)
}

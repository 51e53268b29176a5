/*
 * Builds the read and write requests the device services send: singular reads by object id, array
 * reads of a table slice, and singular writes that wrap a value in its device object type. The
 * heart rate helpers fix the object id and delegate to singular and table.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.BasalMetabolicRate
import com.galvemex.communicationtypes.generated.BasalMetabolicRateDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.HeartRateStreamStartAction
import com.galvemex.communicationtypes.generated.HeartRateStreamStartActionDeviceObject
import com.galvemex.communicationtypes.generated.RebootActionDeviceObject
import com.galvemex.communicationtypes.generated.RebootModeType
import com.galvemex.communicationtypes.generated.RebootModeTypeBox
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.device.samaccess.SamWriteRequest

/**
 * Builds the device object reads of the health component.
 */
internal class SamReadRequestCreator {

    /**
     * No priority is set here; the caller picks it when sending the request.
     */
    fun singular(id: DeviceObjectId): SamReadRequest = SamReadRequest.Singular(id)

    /**
     * Offset and count are narrowed with toUShort, which keeps the low 16 bits, so 65536 becomes 0
     * and -1 becomes 65535.
     */
    fun table(id: DeviceObjectId, pointer: SamReadRequestPointer): SamReadRequest =
        SamReadRequest.Array(id, pointer.offset.toUShort(), pointer.count.toUShort())

    /**
     * Reads the heart rate log status object whole.
     */
    fun heartRateLoggingSeqNumbers() = singular(DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS)

    fun heartRateMeasurementsTable(pointer: SamReadRequestPointer) = table(DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE, pointer)

    fun heartRateMeasurementsTemperatureTable(pointer: SamReadRequestPointer) =
        table(DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE, pointer)
}

/**
 * Builds the device object writes of the health component.
 */
internal class SamWriteRequestCreator {

    /** Starts streaming live heart rate for [timeout] seconds. */
    fun heartRateStreamStartAction(timeout: Int): SamWriteRequest =
        SamWriteRequest.Singular(HeartRateStreamStartActionDeviceObject(HeartRateStreamStartAction(timeout)))

    /** A stream started with no time left stops. */
    fun heartRateStreamStopAction(): SamWriteRequest = heartRateStreamStartAction(0)

    /**
     * The rate is wrapped as given; no range is checked here.
     */
    fun basalMetabolicRate(bmr: Int): SamWriteRequest = SamWriteRequest.Singular(BasalMetabolicRateDeviceObject(BasalMetabolicRate(bmr)))

    /**
     * Always requests the FULL reboot mode.
     */
    fun reboot(): SamWriteRequest = SamWriteRequest.Singular(RebootActionDeviceObject(RebootModeTypeBox(RebootModeType.FULL)))
}

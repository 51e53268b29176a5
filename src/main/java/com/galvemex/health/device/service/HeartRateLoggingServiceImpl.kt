/*
 * Reads the heart-rate logging data of one health device over its SAM access, streams live
 * heart-rate notifications, and starts or stops the device's heart-rate stream. Each read builds a
 * request through readRequestCreator and runs it with readObjectInBackground. A failed read is
 * rethrown as a device communication exception. A successful one is cast to the expected object
 * type. The start and stop methods send write actions built by writeRequestCreator, while
 * getSAMHeartRateFlow subscribes to the stream data object those actions concern.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTable
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTemperatureTable
import com.galvemex.communicationtypes.generated.HeartRateStreamDataDeviceObject
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.exception.toDeviceCommunicationException
import com.galvemex.health.extensions.suspendWrite
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class HeartRateLoggingServiceImpl(
    private val device: HCHealthDevice,
    private val readRequestCreator: SamReadRequestCreator,
    private val writeRequestCreator: SamWriteRequestCreator,
) : HeartRateLoggingService {
    
    /**
     * Read once when the service is built and used only to tag log messages.
     */
    private val serialNumber: String = device.serialNumber

    override suspend fun readSeqNumbers(): RollingLogStatus {
        val request = readRequestCreator.heartRateLoggingSeqNumbers()
        val result = device.samAccess.readObjectInBackground(request)
        // A failed Result is converted with the device attached and thrown, so the cast below only
        // runs on a successful read; a reply of another object kind fails the cast with
        // ClassCastException.
        result.exceptionOrNull()?.let { throw it.toDeviceCommunicationException(device) }
        return (result.getOrNull() as SingularDeviceObject)
            .content as RollingLogStatus
    }

    /**
     * The context pointer is passed straight into the request, so it decides which part of the log
     * is read.
     */
    override suspend fun readHeartRateLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTable> {
        val request = readRequestCreator.heartRateMeasurementsTable(context)
        val result = device.samAccess.readObjectInBackground(request)
        result.exceptionOrNull()?.let { throw it.toDeviceCommunicationException(device) }
        // filterIsInstance silently drops array elements of other types instead of failing, so a
        // mixed or empty array yields a shorter or empty list.
        return (result.getOrNull() as ArrayDeviceObject<*>)
            .content
            .filterIsInstance<HeartRateMeasurementsTable>()
    }

    /**
     * Same read path as readHeartRateLogging, only with the temperature table request and element
     * type.
     */
    override suspend fun readTemperatureLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTemperatureTable> {
        val request = readRequestCreator.heartRateMeasurementsTemperatureTable(context)
        val result = device.samAccess.readObjectInBackground(request)
        result.exceptionOrNull()?.let { throw it.toDeviceCommunicationException(device) }
        return (result.getOrNull() as ArrayDeviceObject<*>)
                .content
                .filterIsInstance<HeartRateMeasurementsTemperatureTable>()
    }

    /**
     * Each collection of the returned flow opens its own subscription. An emitted object that is
     * not HeartRateStreamDataDeviceObject fails the first map, which ends the flow with a
     * ClassCastException.
     */
    override fun getSAMHeartRateFlow(): Flow<DeviceLiveValue.HeartRate> {
        return device.samAccess
            .subscribeToObject(DeviceObjectId.HEART_RATE_STREAM_DATA)
            .map { it as HeartRateStreamDataDeviceObject }
            .map { streamObject ->
                logD(
                    "HeartRateLoggingService",
                    DebugMessage.publicMessage("[HeartRate] notification received: "),
                    DebugMessage.privateMessage(streamObject.content),
                )
                // The stream content is logged as a private message and then wrapped unchanged.
                DeviceLiveValue.HeartRate(streamObject.content)
            }
    }

    /**
     * runBlocking blocks the calling thread until the write finishes and returns the write's
     * Result, so a failed start is logged and returned, not thrown.
     */
    override fun startHeartRateLiveValueProducing(timeout: Int) = runBlocking {
        logD(
            "HeartRateLoggingService",
            DebugMessage.publicMessage("[HeartRate] Starting HR live value producing for device: "),
            DebugMessage.serialNumberMessage(serialNumber),
            DebugMessage.publicMessage("..."),
        )
        // The timeout is handed unchanged to the start action; its unit and range are set by
        // writeRequestCreator.
        device.suspendWrite(writeRequestCreator.heartRateStreamStartAction(timeout)).also { result ->
            logD(
                "HeartRateLoggingService",
                if (result.isSuccess) {
                    DebugMessage.publicMessage("[HeartRate] HR live value is STARTED for device: ")
                } else {
                    DebugMessage.publicMessage("[HeartRate] HR live value START failed for device: ")
                },
                DebugMessage.serialNumberMessage(serialNumber),
            )
        }
    }

    /**
     * Mirrors the start method without a timeout: it blocks the caller, logs the outcome, and
     * returns the write's Result, so a failed stop is not thrown either.
     */
    override fun stopHeartRateLiveValueProducing() = runBlocking {
        logD(
            "HeartRateLoggingService",
            DebugMessage.publicMessage("[HeartRate] Stopping HR live value producing for device: "),
            DebugMessage.serialNumberMessage(serialNumber),
            DebugMessage.publicMessage("..."),
        )
        device.suspendWrite(writeRequestCreator.heartRateStreamStopAction()).also { result ->
            logD(
                "HeartRateLoggingService",
                if (result.isSuccess) {
                    DebugMessage.publicMessage("[HeartRate] HR live value is STOPPED for device: ")
                } else {
                    DebugMessage.publicMessage("[HeartRate] HR live value STOP failed for device: ")
                },
                DebugMessage.serialNumberMessage(serialNumber),
            )
        }
    }
}

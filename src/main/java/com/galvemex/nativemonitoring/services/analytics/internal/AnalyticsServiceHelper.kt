/*
 * Reads device log arrays and single device objects, turns them into analytics payloads, and
 * records per-device progress in the readout storage. logData builds read requests starting from
 * the stored sequence number. It reads and converts the results, groups them by payload size, and
 * passes each batch to handleDataReadout. That method logs one payload per object id, then stores
 * the next start index and the newest item UUID. logSingularDeviceObjects reads one object and, if
 * the read succeeds, dispatches it by type. Battery id objects are logged only when the context or
 * the battery id has changed. Values kept in storage decide what later calls read or log.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.BatteryIdDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.bufferBy
import com.galvemex.nativemonitoring.common.internal.extensions.generateUUID
import com.galvemex.nativemonitoring.common.internal.extensions.hdContextId
import com.galvemex.nativemonitoring.common.internal.extensions.newestItemUUID
import com.galvemex.nativemonitoring.common.internal.extensions.toAnalyticsArrayDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsLogger
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.map

internal class AnalyticsServiceHelper(
    private val analyticsLogger: AnalyticsLogger,
    private val logReadoutStateStorage: AnalyticsDeviceLogReadoutStateStorage
) {
    suspend fun logData(
        device: MonitoringDevice,
        arrayObjectId: DeviceObjectId,
        rollingLogState: RollingLogState,
        readoutSize: Int,
        payloadSize: Int,
    ) {
        // Reading starts from the number stored after the previous batch, so items already logged
        // are not requested again.
        val readArrayDeviceObjectRequests = rollingLogState.translateIntoArrayDeviceObjectRequests(
            objectId = arrayObjectId,
            readStartSequenceNumber = logReadoutStateStorage.getReadStartSequenceNumber(
                device = device,
                deviceObjectId = arrayObjectId
            ),
            readoutSize = readoutSize
        )
        // When there are no requests, nothing is read and storage is left untouched.
        if (readArrayDeviceObjectRequests.isEmpty()) {
            return
        }

        // Each batch is handled inside collect before the next one is collected, so storage
        // advances batch by batch.
        readArrayDeviceObjects(
            device = device,
            readArrayDeviceObjectRequests = readArrayDeviceObjectRequests,
        ).map {
            it.toAnalyticsArrayDeviceObject(rollingLogState)
        }.bufferBy(
            payloadSize = payloadSize
        ).collect { data ->
            handleDataReadout(
                device = device,
                arrayDeviceObjects = data,
            )
        }
    }

    suspend fun logSingularDeviceObjects(device: MonitoringDevice, deviceObjectId: DeviceObjectId) {
        val result = readSingularDeviceObject(
            device = device,
            id = deviceObjectId,
        )

        // A failed read produces no payload and leaves storage unchanged; getOrThrow cannot throw
        // here because success was checked.
        if (result.isSuccess) {
            handleDataReadout(
                device = device,
                deviceObject = result.getOrThrow(),
            )
        }

    }

    private fun handleDataReadout(
        device: MonitoringDevice,
        arrayDeviceObjects: List<AnalyticsArrayDeviceObject<*>>
    ) {
        // One timestamp is taken per batch, so every payload from the batch has the same readout
        // time.
        val readOutDateTime = OffsetDateTimeProvider.now()
        // groupBy keeps items in their original order within each id, so objects.last() is the
        // last item read for that id.
        arrayDeviceObjects
            .groupBy { it.id }
            .filterValues(List<AnalyticsArrayDeviceObject<*>>::isNotEmpty)
            .forEach { (id, objects) ->
                val dataLake = objects.toDataLakeSchema(
                    context = device.hdContextId,
                    readOutDateTime = readOutDateTime
                )
                analyticsLogger.logPayload(dataLake.toDataLakeJson())
                // This runs only after logPayload returns. The next read starts one past the
                // newest sequence number; for example, newest 41 gives start 42.
                logReadoutStateStorage.putReadStartSequenceNumber(
                    device = device,
                    deviceObjectId = id,
                    startIndex = dataLake.getNewestSequenceNumber() + 1
                )
                // A missing UUID throws MonitoringError.Internal after the payload and the start
                // index have already been stored.
                logReadoutStateStorage.putNewestItemUUID(
                    device = device,
                    deviceObjectId = id,
                    uuid = objects.last().arrayDeviceObject.newestItemUUID()
                        ?: throw MonitoringError.Internal("Failed to retrieve last logged item newestItemUUID")
                )
            }
    }

    private fun handleDataReadout(
        device: MonitoringDevice,
        deviceObject: DeviceObject
    ) {
        val readOutDateTime = OffsetDateTimeProvider.now()
        when (deviceObject) {
            is BatteryIdDeviceObject -> handleBatteryIdDeviceObject(
                device = device,
                deviceObject = deviceObject,
                readOutDateTime = readOutDateTime,
            )

            else -> {
                // Only BatteryIdDeviceObject is handled; any other object type throws.
                throw IllegalStateException("Unsupported device object ${deviceObject.id}")
            }
        }
    }

    private fun handleBatteryIdDeviceObject(
        device: MonitoringDevice,
        deviceObject: BatteryIdDeviceObject,
        readOutDateTime: OffsetDateTime
    ) {
        val newBatteryId = deviceObject.content.generateUUID()
        val currentContextId = device.hdContextId
        val currentBatteryId = logReadoutStateStorage.getContextId(device = device)
        val storedBatteryId = logReadoutStateStorage.getBatteryId(device = device)

        // Logs when the context id from storage differs from the device's current one, or when the
        // battery id derived from content differs from the stored one. For example, the same
        // context with a new battery is logged.
        if (currentBatteryId != currentContextId || storedBatteryId != newBatteryId) {
            val dataLake = deviceObject.toDataLakeJson(
                context = currentContextId,
                readOutDateTime = readOutDateTime,
            )
            analyticsLogger.logPayload(dataLake)
            // Both ids are stored only after logging, so the same battery in the same context is
            // not logged again.
            logReadoutStateStorage.putContextId(device)
            logReadoutStateStorage.putBatteryId(device = device, uuid = newBatteryId)
        }
    }
}

/*
 * Reads the implant back telemetry RSSI table from one monitoring device, chosen by serial number.
 * The public read logs the call and asks the validator to turn the serial number into a device,
 * checking it against the side-dependent feature state. On success, the private reader looks up
 * the table's object in that device's supported objects, asks for its row count, and reads every
 * row from index 0 in one array request. The exposed state and the validator's input come from the
 * same side-dependent feature, which by default is built from the devices and the requirements
 * object. Each failure is returned as a failed Result rather than thrown.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantBackTelemetryRssiTable
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.analytics.internal.readArrayDeviceObject
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTable
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of the [ImplantBackTelemetryRssiTableFeature] interface.
 *
 * @param devices The set of monitoring devices managed by this feature.
 * @param logger The logger for this feature.
 * @param scope The coroutine scope used to create the state.
 */
internal class ImplantBackTelemetryRssiTableFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(devices, scope, logger, ImplantBackTelemetryRssiTableRequirements),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : ImplantBackTelemetryRssiTableFeature {

    companion object {
        /**
         * Tag passed as the first argument to every log call in this class.
         */
        private const val TAG = "ImplantBackTelemetryRssiTableFeatureImpl"
    }
    /**
     * With the default constructor arguments, this is the same flow the validator checks, so
     * callers see the per-device states that decide whether a read is allowed.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state
    override suspend fun read(serialNumber: String): Result<List<ImplantBackTelemetryRssiTable>> {
        logger.info(TAG, "read implant back telemetry RSSI array for".toPublic(), serialNumber.toSerialNumber())
        // getOrElse is inline, so the return inside its lambda exits read itself; on a failed
        // validation no device access happens.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse {
            logger.error(
                TAG,
                "read implant back telemetry RSSI array for".toPublic(),
                serialNumber.toSerialNumber(),
                it.toLogError().toPublic()
            )
            // The validator's error is passed on unchanged after logging, so callers get its exact
            // error type.
            return Result.failure(it)
        }
        return readImplantBackTelemetryRssiTable(device)
    }

    /**
     * Reads implant back telemetry RSSI table from the device.
     *
     * @return A Result containing the table on success, or an error on failure.
     */
    private suspend fun readImplantBackTelemetryRssiTable(device: MonitoringDevice): Result<List<ImplantBackTelemetryRssiTable>> {
        val deviceObjectId = DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE
        // Reads the current snapshot of the supported-objects map; if the table object is absent,
        // it fails with NotSupported without logging or touching the device.
        val deviceObjectInfo = device.supportedDeviceObjects.value[deviceObjectId]
            ?: return Result.failure(MonitoringError.NotSupported())

        // Get count of rows
        val numberOfRows: Int = deviceObjectInfo.getCount()
            .getOrElse { return Result.failure(it) }
            .toInt()

        // Requests the whole table at once, for example a count of 12 reads elements 0 through 11;
        // the count is narrowed from Int to the request's UShort fields.
        val samReadRequest = ArraySamReadRequest(
            id = deviceObjectId,
            startingAt = 0.toUShort(),
            numberOfElementsToRead = numberOfRows.toUShort()
        )
        // Both branches log with the device's serial number; success converts the raw array into
        // table rows, while failure passes the read error through unchanged.
        return device.readArrayDeviceObject(samReadRequest)
            .fold(
                onSuccess = {
                    val table = it.toImplantBackTelemetryRssiTable()
                    logger.info(
                        TAG,
                        "readImplantBackTelemetryRssiTable for".toPublic(),
                        device.toSerialNumber(),
                        table.toLogSuccess().toPublic()
                    )
                    Result.success(table)
                },
                onFailure = {
                    logger.error(
                        TAG,
                        "readImplantBackTelemetryRssiTable for".toPublic(),
                        device.toSerialNumber(),
                        it.toLogError().toPublic()
                    )
                    Result.failure(it)
                }
            )
    }
}

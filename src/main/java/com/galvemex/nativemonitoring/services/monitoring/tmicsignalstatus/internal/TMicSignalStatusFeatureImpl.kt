/*
 * Reads the T-Mic signal status of one device, chosen by serial number. read logs the request and
 * asks the side-dependent validator to resolve and check the device. On success,
 * readTMicSignalStatus sends one high-priority SAM read for the T_MIC_SIGNAL_STATUS object and
 * converts the raw result. A failure from validation or from the read is logged and returned as a
 * failed Result. The exposed state and the default validator both use the state of one
 * side-dependent feature, built from the device set and TMicSignalStatusRequirements.
 */
package com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toTMicSignalStatus
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default parameters are evaluated in order, so the default validator uses the state of whichever
 * sideDependentFeature is passed or built. Replacing only that feature still keeps the two in
 * step.
 */
internal class TMicSignalStatusFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = TMicSignalStatusRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state,
    ),
) : TMicSignalStatusFeature {

    /**
     * This is the same flow that is handed to the default validator.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Validation failures are logged here, while device read failures are logged inside
     * readTMicSignalStatus. Its result is returned unchanged, so each failure is logged once.
     */
    override suspend fun read(serialNumber: String): Result<TMicSignalStatus> {
        // The prefix is built once and spread into both the info and error calls, so every log
        // line for this request carries the same public text and serial number.
        val logPrefix = arrayOf<LogMessage>("read T-Mic signal status for".toPublic(), serialNumber.toSerialNumber())
        logger.info(TAG, *logPrefix)

        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { validatedDevice ->
                readTMicSignalStatus(validatedDevice)
            },
            onFailure = { throwable ->
                logger.error(TAG, *logPrefix, throwable.toLogError().toPublic())
                Result.failure(throwable)
            },
        )
    }

    /**
     * This runs only on a device that passed validation. A success is logged with the converted
     * status rather than the raw read result.
     */
    private suspend fun readTMicSignalStatus(device: MonitoringDevice): Result<TMicSignalStatus> {
        val logPrefix = arrayOf<LogMessage>("readTMicSignalStatus for".toPublic(), device.toSerialNumber())
        return device.read(
            samReadRequest = SingularSamReadRequest(id = DeviceObjectId.T_MIC_SIGNAL_STATUS),
            priority = ObjectAccessPriority.HIGH_PRIORITY,
        ).fold(
            onSuccess = { readResultTMicSignalStatus ->
                val tmicSignalStatus = readResultTMicSignalStatus.toTMicSignalStatus()
                logger.info(TAG, *logPrefix, tmicSignalStatus.toLogSuccess().toPublic())
                Result.success(tmicSignalStatus)
            },
            onFailure = { throwable ->
                logger.error(TAG, *logPrefix, throwable.toLogError().toPublic())
                Result.failure(throwable)
            },
        )
    }

    companion object {
        /**
         * Log tag shared by every logger call in this class.
         */
        private const val TAG = "TMicSignalStatusFeatureImpl"
    }
}

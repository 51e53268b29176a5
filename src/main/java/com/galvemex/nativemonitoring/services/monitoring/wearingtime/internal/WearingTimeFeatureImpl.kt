/*
 * Reads a wearing-time value from one monitoring device, picked by serial number, and returns it
 * as a Result. The public read first validates the serial number through the side-dependent
 * validator, then picks a consent path. App-provided consent decides on its own; otherwise a
 * device check sends the call either straight to the DATA_LOGGING_USER object or through a consent
 * flag taken from shared client data. Consent-gated reads prefer DATA_LOGGING_USER and fall back
 * to USAGE_LOGGING_BASELINE, each read at high priority, with outcomes logged through the privacy
 * logger. Feature state is delegated to the side-dependent feature, whose state the default
 * validator also watches.
 */
package com.galvemex.nativemonitoring.services.monitoring.wearingtime.internal

import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toWearingTime
import com.galvemex.nativemonitoring.common.internal.extensions.isDataLoggingConsentEnabledFromSharedClientData
import com.galvemex.nativemonitoring.common.internal.extensions.isDataLoggingSupportedAndEnabled
import com.galvemex.nativemonitoring.common.internal.extensions.supports
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.ConsentStatus
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTime
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeConsentSource
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeRequirements

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The defaults chain: the side-dependent feature is built from the same devices, scope and logger
 * with WearingTimeRequirements, and the default validator reads that parameter's state, so a
 * caller who passes only a custom feature still gets a validator that follows it.
 */
internal class WearingTimeFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = WearingTimeRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(logger, sideDependentFeature.state)
) : WearingTimeFeature {
    companion object {
        private const val TAG = "WearingTimeFeatureImpl"
    }

    /**
     * A getter, not a stored copy, so this always exposes the same StateFlow the validator checks
     * against.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>>
        get() = sideDependentFeature.state

    override suspend fun read(serialNumber: String, consent: WearingTimeConsentSource): Result<WearingTime> {
        // The operation name is marked public and the serial number goes through toSerialNumber;
        // the array prefixes each log line of this call.
        val ioLogParams = arrayOf("readWearingTime".toPublic(), serialNumber.toSerialNumber())
        logger.info(TAG, *ioLogParams)

        // getOrElse is inline, so the return inside the lambda leaves read itself; a failed
        // validation ends the call before consent is looked at.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse { error ->
            logger.error(TAG, *ioLogParams, error.toLogError().toPublic())
            return Result.failure(error)
        }
        // App-provided consent wins over any device-side or shared-client-data consent, e.g.
        // AppProvided with GRANTED reads the device even if data logging is disabled on it.
        if (consent is WearingTimeConsentSource.AppProvided) {
            return checkAppProvidedConsentAndReadWearingTime(consent, device)
        }
        // Here the device path reads DATA_LOGGING_USER directly with no usage-logging fallback,
        // while the other branch goes through readWearingTime, which can fall back.
        if (device.isDataLoggingSupportedAndEnabled()) {
            return readWearingTimeFromDataLoggingUser(device)
        } else {
            return checkDataLoggingConsentFromSharedClientData(device)
        }
    }

    private suspend fun readWearingTimeFromDataLoggingUser(device: MonitoringDevice): Result<WearingTime> {
        val ioLogParams = arrayOf("readWearingTimeFromDataLoggingUser".toPublic(), device.toSerialNumber())

        return device.read(SingularSamReadRequest(DeviceObjectId.DATA_LOGGING_USER), ObjectAccessPriority.HIGH_PRIORITY)
            .fold(
                onSuccess = { deviceObject ->
                    val wearingTime = (deviceObject as DataLoggingUserDeviceObject).toWearingTime()
                    logger.info(TAG, *ioLogParams, wearingTime.toLogSuccess().toPrivate())
                    Result.success(wearingTime)
                },
                onFailure = { error ->
                    logger.error(TAG, *ioLogParams, error.toLogError().toPublic())
                    Result.failure(error)
                }
            )
    }

    private suspend fun checkAppProvidedConsentAndReadWearingTime(
        consent: WearingTimeConsentSource.AppProvided,
        device: MonitoringDevice
    ): Result<WearingTime> {
        // The when covers both ConsentStatus values without an else, so a new status would have to
        // be handled here for this to compile.
        return when (consent.status) {
            // Fails without touching the device and without writing an error log, unlike the
            // shared-client-data refusal below.
            ConsentStatus.NOT_GRANTED -> Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.DataLoggingDisabled))
            ConsentStatus.GRANTED -> readWearingTime(device)
        }
    }

    /**
     * The order decides the source: a device supporting both objects is always read through
     * DATA_LOGGING_USER, and USAGE_LOGGING_BASELINE is used only when the first is unsupported.
     */
    private suspend fun readWearingTime(device: MonitoringDevice): Result<WearingTime> {
        if (device.supports(deviceObjectId = DeviceObjectId.DATA_LOGGING_USER)) {
            return readWearingTimeFromDataLoggingUser(device)
        } else if (device.supports(deviceObjectId = DeviceObjectId.USAGE_LOGGING_BASELINE)) {
            return readWearingTimeFromUsageLogging(device)
        } else {
            // Returned as an Internal error rather than InvalidRequest, and not logged here.
            return Result.failure(MonitoringError.Internal("No supported device objects found for reading wearing time"))
        }
    }

    /**
     * Same shape as the data-logging read but with the usage-logging baseline object; the wearing
     * time is logged as private and errors as public.
     */
    private suspend fun readWearingTimeFromUsageLogging(device: MonitoringDevice): Result<WearingTime> {
        val ioLogParams = arrayOf("readWearingTimeFromUsageLogging".toPublic(), device.toSerialNumber())

        return device.read(SingularSamReadRequest(DeviceObjectId.USAGE_LOGGING_BASELINE), ObjectAccessPriority.HIGH_PRIORITY)
            .fold(
                onSuccess = { deviceObject ->
                    val wearingTime = (deviceObject as UsageLoggingBaselineDeviceObject).toWearingTime()
                    logger.info(TAG, *ioLogParams, wearingTime.toLogSuccess().toPrivate())
                    Result.success(wearingTime)
                },
                onFailure = { error ->
                    logger.error(TAG, *ioLogParams, error.toLogError().toPublic())
                    Result.failure(error)
                }
            )
    }

    private suspend fun checkDataLoggingConsentFromSharedClientData(device: MonitoringDevice): Result<WearingTime> {
        // The consent lookup can itself fail; that failure is logged without the operation prefix
        // and passed back unchanged.
        val isDataLoggingEnabled = device.isDataLoggingConsentEnabledFromSharedClientData(sharedClientDataContainer).getOrElse { error ->
            logger.error(TAG, error.toLogError().toPublic())
            return Result.failure(error)
        }
        if (isDataLoggingEnabled) {
            return readWearingTime(device)
        } else {
            // A refused shared-client-data consent yields the same InvalidRequest reason as
            // app-provided NOT_GRANTED, so callers see one error for both refusals.
            val error = MonitoringError.InvalidRequest(reason = InvalidRequestReason.DataLoggingDisabled)
            logger.error(TAG, error.toLogError().toPublic())
            return Result.failure(error)
        }
    }
}

/*
 * Reads the ICS-ID object from one monitoring device chosen by serial number. read first has the
 * validator, which watches the side-dependent feature's state, resolve the serial number to a
 * device. readImplantIcsId then sends a high-priority singular SAM read of DeviceObjectId.ICS_ID
 * and maps the response to ImplantIcsIdInfo. At each stage a failure is logged and the same
 * throwable is returned in Result.failure.
 */
package com.galvemex.nativemonitoring.services.monitoring.implanticsid.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantIcsIdInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator's default uses sideDependentFeature.state, so injecting a different
 * sideDependentFeature also changes what the default validator checks against; that default works
 * only because sideDependentFeature is declared before it.
 */
internal class ImplantIcsIdFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = ImplantIcsIdRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : ImplantIcsIdFeature {

    /**
     * Exposes the same flow the validator reads, so callers see exactly the per-device states that
     * decide whether read can go ahead.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<ImplantIcsIdInfo> {
        this.logger.info(TAG, "read".toPublic(), serialNumber.toSerialNumber())
        // If validation fails, no device read is sent; the validator's throwable is logged and
        // passed back unchanged.
        return sideDependentFeatureValidator.validate(
            serialNumber
        ).fold(
            onSuccess = { device -> readImplantIcsId(device) },
            onFailure = { throwable ->
                this.logger.error(TAG, "read".toPublic(),
                    serialNumber.toSerialNumber(),
                    throwable.toLogError().toPublic()
                )

                Result.failure(throwable)
            },
        )
    }

    private suspend fun readImplantIcsId(
        device: MonitoringDevice
    ): Result<ImplantIcsIdInfo> {
        // Requests only ICS_ID, the single object listed in ImplantIcsIdRequirements, the object
        // the feature's state is built on.
        val singularSamReadRequest = SingularSamReadRequest(DeviceObjectId.ICS_ID)
        val objectAccessPriority = ObjectAccessPriority.HIGH_PRIORITY

        // Only a successful response is converted with toImplantIcsIdInfo; the converted result is
        // logged before being wrapped in Result.success.
        return device.read(singularSamReadRequest, objectAccessPriority).fold(
            onSuccess = { response ->
                val result = response.toImplantIcsIdInfo()
                this.logger.info(TAG, "readImplantIcsIdFeature for".toPublic(),
                    device.toSerialNumber(), result.toLogSuccess().toPublic())

                Result.success(result)
            },
            onFailure = { throwable ->
                this.logger.error(TAG, "readImplantIcsIdFeature for".toPublic(),
                    device.toSerialNumber(), throwable.toLogError().toPublic()
                )

                Result.failure(throwable)
            },
        )
    }

    companion object {
        /**
         * Used as the log tag for every info and error entry this class writes.
         */
        private const val TAG = "ImplantIcsIdFeatureImpl"
    }
}

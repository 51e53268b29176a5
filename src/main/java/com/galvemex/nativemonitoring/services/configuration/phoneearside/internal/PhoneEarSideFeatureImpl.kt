/*
 * Answers whether a hearing device sits on the phone ear side. It first turns the serial number
 * into a device through the validator, then decides from the device's CROS role or reads the
 * PHONE_EAR_SIDE object. By default the side-dependent feature is built from
 * PhoneEarSideRequirements, and its state flow is both exposed here and given to the validator, so
 * both default arguments share one flow. Failures from validation or from the device read are
 * returned unchanged.
 */
package com.galvemex.nativemonitoring.services.configuration.phoneearside.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.isPhoneEarSide
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads from a validated device whether it is configured as the phone ear side.
 */
internal class PhoneEarSideFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        PhoneEarSideRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state,
    ),
) :
    PhoneEarSideFeature {
    /**
     * This is the same flow the default validator checks against, so the published state and the
     * validation agree unless a caller passes a validator built on other state.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * A validation failure is returned as it is, so readPhoneEarSide only runs for a device that
     * the validator returned.
     */
    override suspend fun isOnPhoneSide(serialNumber: String): Result<Boolean> =
        sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { device -> readPhoneEarSide(device) },
            onFailure = { Result.failure(it) },
        )

    /**
     * A CROS receiver is always on the phone side and a CROS transmitter never is; for other
     * devices the value is read from the device.
     */
    private suspend fun readPhoneEarSide(device: MonitoringDevice): Result<Boolean> {
        // The two CROS checks come before any device access, so neither role of a CROS pair costs
        // a read.
        if (device.isCrosRx) {
            return Result.success(true)
        }

        if (device.isCrosTx) {
            return Result.success(false)
        }

        val phoneEarSideConfigurationRequest = SingularSamReadRequest(DeviceObjectId.PHONE_EAR_SIDE)
        // The read goes out at high priority. On success the buffer is decoded by isPhoneEarSide,
        // and a read failure becomes the returned failure unchanged.
        return device.read(phoneEarSideConfigurationRequest, ObjectAccessPriority.HIGH_PRIORITY)
            .fold(
                onSuccess = { buffer -> Result.success(buffer.isPhoneEarSide()) },
                onFailure = { Result.failure(it) },
            )
    }
}

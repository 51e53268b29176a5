package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toAttachedPowerSourceBox
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceBox
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Feature that lets you observe attached power source state of supported devices.
 * @property sideDependentFeature The side dependent feature, which handles the differentiation between single
 * sided features and dual sided features
 * @property sideDependentFeatureValidator The validator responsible for validation the serial number received with a method call.
 */
internal class AttachedPowerSourceFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            featureRequirements = AttachedPowerSourceRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        ),
) : AttachedPowerSourceFeature {

    /**
     * TAG prefixes every info and error log written by this class.
     */
    companion object {
        private const val TAG = "AttachedPowerSourceFeatureImpl"
    }

    /**
     * Reads the attached power source.
     * @param serialNumber The serial number, for which the the attached power source should be returned.
     * @return The current attached power source returned as [AttachedPowerSourceBox] or an error if
     * the serial number couldn't be ascribed to an existing device.
     */
    override suspend fun read(serialNumber: String): Result<AttachedPowerSourceBox> {
        // Built once so the start log and any validation failure log carry the same prefix; the
        // serial number goes through toSerialNumber rather than toPublic.
        val messages = arrayOf<LogMessage>(
            "read attached power source for".toPublic(),
            serialNumber.toSerialNumber(),
        )
        // Logged before validation, so every call is recorded, including ones with an unknown
        // serial number.
        logger.info(TAG, *messages)
        // By default the validator checks against sideDependentFeature.state, so it resolves
        // devices from the same states this class exposes. On failure nothing is read from a
        // device; the error is logged and returned unchanged.
        return sideDependentFeatureValidator.validate(serialNumber)
            .fold(
                onSuccess = { device ->
                    readAttachedPowerSource(device)
                },
                onFailure = { error ->
                    logger.error(
                        TAG,
                        *messages,
                        error.toLogError().toPublic(),
                    )
                    Result.failure(error)
                },
            )
    }

    /**
     * The immutable state of the features as a whole.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Read the attached power source on the device with the associated serial number.
     *
     * @param device The device for which to read the attached power source
     * @return attached power source box or an error if a communication problem occurred.
     */
    private suspend fun readAttachedPowerSource(device: MonitoringDevice): Result<AttachedPowerSourceBox> {
        // Shared by the success and failure logs of the device read, so both outcomes carry the
        // same prefix.
        val messages = arrayOf<LogMessage>(
            "readAttachedPowerSource for".toPublic(),
            device.toSerialNumber(),
        )
        // Reads ATTACHED_POWER_SOURCE at HIGH_PRIORITY. A communication error is logged and
        // returned as is. A successful value is converted to an AttachedPowerSourceBox, and that
        // box is logged and returned.
        return device.read(
            samReadRequest = SingularSamReadRequest(
                id = DeviceObjectId.ATTACHED_POWER_SOURCE,
            ),
            priority = ObjectAccessPriority.HIGH_PRIORITY,
        ).fold(
            onFailure = { error ->
                logger.error(
                    TAG,
                    *messages,
                    error.toLogError().toPublic(),
                )
                Result.failure(error)
            },
            onSuccess = { dataValue ->
                val attachedPowerSourceBox = dataValue.toAttachedPowerSourceBox()
                logger.info(
                    TAG,
                    *messages,
                    attachedPowerSourceBox.toLogSuccess().toPublic(),
                )
                Result.success(attachedPowerSourceBox)
            },
        )
    }
}

/*
 * Reads one device's implant configuration by serial number. The serial number is first checked by
 * a validator, which yields the matching MonitoringDevice on success. That device is then asked,
 * at high priority, for its IMPLANT_CONFIGURATION object, which is converted to
 * ImplantConfiguration. The exposed state and the validator both use the same sideDependentFeature
 * state flow, so the checks in read match the state callers observe. Each step logs through the
 * privacy logger, and validation or read failures come back as Result.failure.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfiguration
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * By default, sideDependentFeature is built from the same devices, scope and logger, with
 * ImplantConfigurationRequirements. The default validator reads that instance's state, so
 * injecting only a different sideDependentFeature also changes what validation checks.
 */
internal class ImplantConfigurationFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,

    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = ImplantConfigurationRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state,
    ),
) : ImplantConfigurationFeature {

    /**
     * Exposed directly from sideDependentFeature, so it always matches the state the validator
     * checks against.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<ImplantConfiguration> {
        // Built once and spread into both the start log and any failure log, so both entries share
        // the same prefix and serial number.
        val messages = arrayOf<LogMessage>(
            "read implant configuration for".toPublic(),
            serialNumber.toSerialNumber(),
        )
        logger.info(
            TAG,
            *messages,
        )

        // On validation failure, no device read is attempted. The original exception is logged and
        // returned unchanged inside Result.failure.
        return sideDependentFeatureValidator
            .validate(serialNumber)
            .fold(
                onSuccess = { device ->
                    readImplantConfiguration(device)
                },
                onFailure = { e ->
                    logger.error(
                        TAG,
                        *messages,
                        e.toLogError().toPublic(),
                    )
                    Result.failure(e)
                },
            )
    }

    /**
     * Called only from read, after validation has resolved the device, so it does no checks of its
     * own.
     */
    private suspend fun readImplantConfiguration(device: MonitoringDevice): Result<ImplantConfiguration> {
        val messages = arrayOf<LogMessage>(
            "readImplantConfiguration for".toPublic(),
            device.toSerialNumber(),
        )
        val priority = ObjectAccessPriority.HIGH_PRIORITY

        // A single-object read of the same id listed in ImplantConfigurationRequirements. On
        // success, the converted value is logged and returned. On failure, the read's exception is
        // logged and passed through unchanged.
        return device.read(samReadRequest = SingularSamReadRequest(id = DeviceObjectId.IMPLANT_CONFIGURATION), priority).fold(
            onSuccess = { deviceObject ->
                val implantConfiguration = deviceObject.toImplantConfiguration()
                logger.info(
                    TAG,
                    *messages,
                    implantConfiguration.toLogSuccess().toPublic(),
                )
                Result.success(implantConfiguration)
            },
            onFailure = { e ->
                logger.error(
                    TAG,
                    *messages,
                    e.toLogError().toPublic(),
                )
                Result.failure(e)
            },
        )
    }

    /**
     * TAG labels every log entry from both read and readImplantConfiguration.
     */
    companion object {
        private const val TAG = "ImplantConfigurationFeatureImpl"
    }
}

/*
 * Serves the HFP availability read by checking the feature's readiness, taking the device
 * currently reported as the phone-ear side, and reading one SAM object from it at high priority.
 * All SideIndependentFeature state and behaviour is delegated to a
 * PhoneEarSideIndependentFeatureImpl built with HfpAvailabilityRequirements. The default validator
 * watches that same feature's state together with the shared phone-ear-side observer. read logs
 * every outcome and returns failures as Result values instead of throwing.
 */
package com.galvemex.nativemonitoring.services.configuration.hfpavailability.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toBtClassicHfpAllowed
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementor for HfpAvailabilityFeature.
 * Reads SAM objects to provide the HfpAvailabilityState
 */
internal class HfpAvailabilityFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    private val sideIndependentFeature: SideIndependentFeature = PhoneEarSideIndependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = HfpAvailabilityRequirements,
        phoneEarSideObserver = phoneEarSideObserver
    ),
    private val featureValidator: PhoneEarSideIndependentFeatureValidator = PhoneEarSideIndependentFeatureValidator(
        logger, sideIndependentFeature.state, phoneEarSideObserver
    )
) : HfpAvailabilityFeature, SideIndependentFeature by sideIndependentFeature {

    companion object {
        private const val TAG = "HfpAvailabilityFeatureImpl"
    }

    /**
     * Steps run in a fixed order: validation, then device lookup, then the SAM read. The first
     * failure is logged and returned, so no device read happens unless both checks pass.
     */
    override suspend fun read(): Result<HfpAvailabilityState> {
        val caller = "read".toPublic()

        // The return inside this inline lambda leaves read itself, not only the lambda.
        featureValidator.validate().onFailure { exception ->
            logger.error(TAG, caller, exception.toLogError().toPublic())
            return Result.failure(exception)
        }

        // Uses the flow's current value without suspending; a failed Result held there is logged
        // and returned as it is.
        val device = phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse {
            logger.error(TAG, caller, it.toLogError().toPublic())
            return Result.failure(it)
        }

        // A success is logged through the data class toString, e.g. "state:
        // HfpAvailabilityState(isBluetoothClassicHfpAllowed=true)".
        return readHfpAvailabilityState(device)
            .onSuccess {
                logger.info(TAG, caller, "state: $it".toLogSuccess().toPublic())
            }
            .onFailure {
                logger.error(TAG, caller, it.toLogError().toPublic())
            }
    }

    private suspend fun readHfpAvailabilityState(
        device: MonitoringDevice
    ): Result<HfpAvailabilityState> {
        // Only wraps the boolean, and a failed read passes through unchanged.
        return readBtClassicHpfAllowed(device).map {
            HfpAvailabilityState(isBluetoothClassicHfpAllowed = it)
        }
    }

    private suspend fun readBtClassicHpfAllowed(
        device: MonitoringDevice
    ): Result<Boolean> {
        // Reads just the BT_CLASSIC_HFP_ALLOWED object, and the raw response is converted by
        // toBtClassicHfpAllowed. A failed device read stays a failure and skips the conversion.
        return device.read(
            SingularSamReadRequest(id = DeviceObjectId.BT_CLASSIC_HFP_ALLOWED),
            ObjectAccessPriority.HIGH_PRIORITY
        ).map {
            it.toBtClassicHfpAllowed()
        }
    }
}

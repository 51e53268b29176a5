/*
 * Plays a device's identification LED pattern after checking that the feature is usable for the
 * given serial number. play first runs the validator. The validator reads the same state flow that
 * this class exposes as state, and that flow comes from a SideDependentFeatureImpl built with this
 * action's requirements. If validation succeeds, the device receives one SAM write that carries
 * the action object. Failures at either step are logged and returned as Result.failure.
 */
package com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.internal

import com.galvemex.communicationtypes.generated.PlayIdentificationLedPatternActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator's default is built from the sideDependentFeature parameter. If a custom
 * sideDependentFeature is injected, the default validator checks that feature's state.
 */
internal class PlayIdentificationLedPatternActionFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = PlayIdentificationLedPatternActionFeatureRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state
    )
) : PlayIdentificationLedPatternActionFeature {

    companion object {
        private const val TAG = "PlayIdentificationLedPatternActionFeatureImpl"
    }

    /**
     * This is the same flow the validator reads, so the state that callers see matches the state
     * that decides validation.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun play(serialNumber: String): Result<Unit> {
        logger.info(TAG, "Play identification led pattern for".toPublic(), serialNumber.toSerialNumber())
        // On failure, getOrElse does a non-local return, which works because the lambda is inline.
        // The error is logged first, and no write is attempted.
        val device = sideDependentFeatureValidator.validate(serialNumber)
            .onFailure { throwable ->
                logger.error(
                    TAG,
                    "Play identification led pattern for".toPublic(),
                    serialNumber.toSerialNumber(),
                    throwable.toLogError().toPublic()
                )
            }
            .getOrElse { throwable: Throwable -> return Result.failure(throwable) }

        return playIdentificationLedPattern(device)
    }

    /**
     * The action object has Void content, so the request carries no payload.
     * addTransactionToRequest wraps it before the write. The write's Result is returned unchanged,
     * and onFailure only adds logging.
     */
    private suspend fun playIdentificationLedPattern(device: MonitoringDevice): Result<Unit> {
        logger.verbose(TAG, "playIdentificationLedPattern for".toPublic(), device.toSerialNumber())
        return device.write(
            SamWriteRequestCreator.addTransactionToRequest(
                SingularSamWriteRequest(
                    deviceObject = PlayIdentificationLedPatternActionDeviceObject(
                        content = Void()
                    )
                )
            )
        )
            .onFailure { throwable ->
                logger.error(
                    TAG,
                    "playIdentificationLedPattern for".toPublic(),
                    device.toSerialNumber(),
                    throwable.toLogError().toPublic()
                )
            }
    }
}

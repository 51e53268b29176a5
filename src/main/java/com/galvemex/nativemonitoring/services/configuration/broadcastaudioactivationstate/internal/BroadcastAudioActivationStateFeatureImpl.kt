/*
 * Reads whether broadcast audio is switched on for one monitored device, given its serial number.
 * The serial number first goes to a validator built on the side-dependent feature's state, which
 * yields either the device or a failure. Only after that does the code read the device's
 * persistent broadcast on/off config object and map it to a BroadcastAudioActivationState.
 * Validation failures are logged as errors and read failures as verbose, and both reach the caller
 * as failed Results carrying the original throwable.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toBroadcastAudioActivationState
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import kotlinx.coroutines.CoroutineScope

/**
 * The default validator is built from whichever sideDependentFeature is passed in, so injecting a
 * different one also changes the state the validator checks, unless a validator is supplied too.
 */
internal class BroadcastAudioActivationStateFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices, scope, logger, BroadcastAudioActivationStateRequirements
    ),
    private val validator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger, sideDependentFeature.state
    )
) : BroadcastAudioActivationStateFeature {

    companion object {
        private const val TAG = "BroadcastAudioActivationStateFeatureImpl"
    }

    /**
     * By default this is the same state the validator checks, so what callers observe matches what
     * read is validated against.
     */
    override val state = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<BroadcastAudioActivationState> {
        val messages = arrayOf<LogMessage>("read".toPublic(), serialNumber.toSerialNumber())

        // The return inside onFailure exits read early, so getOrThrow is reached only on success
        // and cannot throw here.
        val device = validator.validate(serialNumber).onFailure {
            logger.error(TAG, *messages, it.toLogError().toPublic())
            return Result.failure(it)
        }.getOrThrow()

        return readBroadcastAudioActivationState(device)
    }

    /**
     * Reads at high priority the same device object that BroadcastAudioActivationStateRequirements
     * lists.
     */
    private suspend fun readBroadcastAudioActivationState(device: MonitoringDevice): Result<BroadcastAudioActivationState> =
        device.read(
            SingularSamReadRequest(DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG),
            ObjectAccessPriority.HIGH_PRIORITY
        ).fold(
            onSuccess = { Result.success(it.toBroadcastAudioActivationState()) },
            onFailure = {
                logger.verbose(
                    TAG,
                    "Failed to read broadcast audio activation state".toPublic(),
                    device.toSerialNumber(),
                    it.toLogError().toPublic()
                )
                Result.failure(it)
            }
        )
}

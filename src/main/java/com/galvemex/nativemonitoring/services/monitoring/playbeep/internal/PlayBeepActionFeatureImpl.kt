package com.galvemex.nativemonitoring.services.monitoring.playbeep.internal

import com.galvemex.communicationtypes.generated.PlayBeepActionDeviceObject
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
import com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of the [PlayBeepActionFeature].
 *
 * This feature sends the Play Beep action to a hearing instrument. The target instrument is
 * selected by the [SideDependentFeatureValidator].
 *
 * @property devices Set of devices that are currently active for this feature
 * @property logger Logger used for logging all events within the feature
 * @property scope Coroutine scope of the feature
 * @property sideDependentFeature [SideDependentFeature] providing the state.
 * @property sideDependentFeatureValidator [SideDependentFeatureValidator] used to process selection inputs.
 */
internal class PlayBeepActionFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(devices, scope, logger, PlayBeepActionFeatureRequirements),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state)
) : PlayBeepActionFeature {

    companion object {

        private const val TAG = "PlayBeepFeatureImpl"
    }

    /**
     * This is the same StateFlow the validator receives, so the reported state and device
     * selection come from one source.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun playBeep(serialNumber: String): Result<Unit> {
        // Built once and reused by the info and error lines, so both entries of one call share the
        // same prefix.
        val methodContext = arrayOf("Play beep for".toPublic(), serialNumber.toSerialNumber())
        logger.info(TAG, *methodContext)

        // If validation fails, the write is never attempted and the validator's failure is
        // returned unchanged.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse {
            logger.error(TAG, *methodContext, it.toLogError().toPublic())
            return Result.failure(it)
        }

        return playBeepForDevice(device)
    }

    private suspend fun playBeepForDevice(device: MonitoringDevice): Result<Unit> {
        val methodContext = arrayOf("playBeepForDevice for".toPublic(), device.toSerialNumber())
        logger.verbose(TAG, *methodContext)
        val deviceObject = PlayBeepActionDeviceObject(Void())
        // Even this single write is wrapped as a transaction before it is sent to the device.
        val requests = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(deviceObject)
        )
        // The write result is returned as is. A failure is only logged here and is not retried.
        return device.write(requests).also { result ->
            result.onFailure { logger.error(TAG, *methodContext, it.toLogError().toPublic()) }
        }
    }
}

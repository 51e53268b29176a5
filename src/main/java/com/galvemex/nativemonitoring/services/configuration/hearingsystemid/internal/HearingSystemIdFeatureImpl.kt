/*
 * Reads a hearing system ID for one device in three steps: read logs the call, the validator maps
 * the serial number to a device, then that device's shared client data is read raw and handed to
 * the container to extract the ID. Feature state comes from a side-dependent feature built with
 * this feature's requirements. The default validator is built from that same state flow, so a
 * custom sideDependentFeature passed in also drives validation. Each failure stops the chain early
 * and is returned in Result.failure after a verbose log.
 */
package com.galvemex.nativemonitoring.services.configuration.hearingsystemid.internal

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.HearingSystemIdFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class HearingSystemIdFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        featureRequirements = HearingSystemIdRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state
    ),
) : HearingSystemIdFeature {

    /**
     * Exposes the delegate's flow as-is, so callers watch the same state the default validator
     * checks.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<String> {
        val logPrefix = "read HearingSystemId"
        val logMessages = arrayOf<LogMessage>(logPrefix.toPublic(), serialNumber.toSerialNumber())
        logger.info(TAG, *logMessages)
        // A validation error returns at once; only a resolved device ever reaches the shared
        // client data read.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse { error ->
            logger.verbose(TAG, *logMessages, error.toLogError().toPublic())
            return Result.failure(error)
        }
        return readHearingSystemId(device)
    }

    private suspend fun readHearingSystemId(
        device: MonitoringDevice,
    ): Result<String> {
        val rawSharedClientData = device.readSharedClientData().getOrElse { error ->
            logger.verbose(
                TAG,
                "readSharedClientData".toPublic(),
                device.toSerialNumber(),
                error.toLogError().toPublic()
            )
            return Result.failure(error)
        }
        // Extracting the ID, and any failure while doing so, is left to the container; its result
        // is returned unchanged.
        return sharedClientDataContainer.readHearingSystemId(rawSharedClientData, device)
    }

    companion object {
        private const val TAG = "HearingSystemIdFeatureImpl"
    }
}

/*
 * Looks up a device's rendezvous ID. It turns the serial number into a device through the
 * validator, reads the device's shared client data, and passes that data with the device to
 * SharedClientDataContainer to pull out the ID. By default the side-dependent feature is built
 * from RendezvousIdRequirements and its state flow goes to the validator, so the exposed state and
 * the validation share one flow. Validation and shared-data read failures are logged with the
 * serial number and returned unchanged, while a container failure is returned without logging
 * here.
 */
package com.galvemex.nativemonitoring.services.configuration.rendezvousid.internal

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.RendezvousIdFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the rendezvous ID of a device from its shared client data.
 */
internal class RendezvousIdFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        RendezvousIdRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state,
    ),
) :
    RendezvousIdFeature {
    /**
     * This flow matches the default validator's input; passing a custom validator can make the two
     * disagree.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<String> {
        // Every call is logged before validation, so an attempt shows up in the log even when the
        // serial number is rejected.
        logger.info(TAG, "read RendezvousId".toPublic(), serialNumber.toSerialNumber())
        // A validation failure is logged under the read step name and never reaches the shared
        // client data read.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { device ->
                readRendezvousId(device)
            },
            onFailure = { error ->
                logger.error(
                    TAG,
                    "read RendezvousId".toPublic(),
                    serialNumber.toSerialNumber(),
                    error.toLogError().toPublic(),
                )
                Result.failure(error)
            },
        )
    }

    private suspend fun readRendezvousId(device: MonitoringDevice): Result<String> {
        // A read failure is logged under its own step name, readSharedClientData, so the log tells
        // a device read error apart from a validation error.
        return device.readSharedClientData().fold(
            onSuccess = { data ->
                sharedClientDataContainer.readRendezvousId(data, device)
            },
            onFailure = { error ->
                logger.error(
                    TAG,
                    "readSharedClientData".toPublic(),
                    device.toSerialNumber(),
                    error.toLogError().toPublic(),
                )
                Result.failure(error)
            },
        )
    }

    companion object {
        /**
         * Passed as the first argument to every logger call in this class.
         */
        private const val TAG = "RendezvousIdFeatureImpl"
    }
}

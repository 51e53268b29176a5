/*
 * Writes a Bluetooth LE audio broadcast setting to one device picked by serial number. write logs
 * the request and asks the validator to check the serial number. On success it converts the
 * BroadcastAudioInfo into a SetBleAudioBroadcastActionDeviceObject and writes it to the returned
 * device. On failure it logs and returns the validator's error. The exposed state is the same flow
 * the validator checks.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio.internal

import com.galvemex.communicationtypes.generated.BleIdentityAddressType
import com.galvemex.communicationtypes.generated.BleSetAudioBroadcastAction
import com.galvemex.communicationtypes.generated.SetBleAudioBroadcastActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.BtAddress
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.writeSingularDeviceObject
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator default takes the state of whichever sideDependentFeature is passed, because a
 * parameter default may refer to earlier parameters.
 */
internal class BroadcastAudioFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            featureRequirements = BroadcastAudioRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger = logger, state = sideDependentFeature.state),
) : BroadcastAudioFeature {
    /**
     * Exposes the side-dependent feature's flow itself, so callers see the same per-device states
     * the validator uses.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun write(
        serialNumber: String,
        info: BroadcastAudioInfo,
    ): Result<Unit> {
        logger.info(TAG, "write $info".toPublic(), serialNumber.toSerialNumber())
        // The validator's Result chooses the path: a device write result is returned as is, and a
        // validation error is logged and returned unchanged.
        return sideDependentFeatureValidator
            .validate(serialNumber)
            .fold(
                onSuccess = { device -> device.writeBroadcastAudioInfo(info) },
                onFailure = { error ->
                    logger.error(TAG, "write $info".toPublic(), serialNumber.toSerialNumber(), error.toLogError().toPublic())
                    Result.failure(error)
                },
            )
    }

    /**
     * Wraps the converted action in its device object and writes it to this device as a single
     * object.
     */
    private suspend fun MonitoringDevice.writeBroadcastAudioInfo(info: BroadcastAudioInfo): Result<Unit> {
        logger.verbose(TAG, "writeBroadcastAudioInfo $info".toPublic())
        val deviceObject =
            SetBleAudioBroadcastActionDeviceObject(
                content = info.toBleSetAudioBroadcastAction(),
            )
        return writeSingularDeviceObject(deviceObject)
    }

    /**
     * The code and name are padded to 16 and 128 entries, while broadcastNameLength and the
     * presence flags are passed through as given, not derived from the list sizes.
     */
    private fun BroadcastAudioInfo.toBleSetAudioBroadcastAction() =
        BleSetAudioBroadcastAction(
            broadcastCode =
                broadcastCode.padWithZeros(BROADCAST_CODE_LENGTH).toTypedArray(),
            broadcastCodePresent = broadcastCodePresent,
            broadcastId = broadcastId,
            broadcastName =
                broadcastName.padWithZeros(BROADCAST_NAME_LENGTH).toTypedArray(),
            broadcastNameLength = broadcastNameLength,
            sourceAddress = sourceAddress.toCommTypesBtAddress(),
            sourceAddressPresent = sourceAddressPresent,
            sourceAddressType = sourceAddressType.toCommTypesBleIdentityAddressType(),
            subgroupIndex = subgroupIndex,
            syncImmediately = syncImmediately,
        )

    // Pads the list with zeros up to the given length; longer lists are kept unchanged.
    private fun List<Short>.padWithZeros(length: Int): List<Short> =
        when {
            // An empty list becomes all zeros at full length, for example 16 zeros for the code.
            this.isEmpty() -> List<Short>(length) { 0 }
            // A 5-entry name gets 123 zeros appended, giving 128.
            this.size < length -> this + List<Short>(length - this.size) { 0 }
            else -> this
        }

    /**
     * Copies lap, uap and nap one to one into the communication-types address.
     */
    private fun com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BtAddress.toCommTypesBtAddress() =
        BtAddress(lap = this.lap, uap = this.uap, nap = this.nap)

    /**
     * Maps by the underlying value rather than by name.
     */
    private fun com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BleIdentityAddressType.toCommTypesBleIdentityAddressType() =
        BleIdentityAddressType.createFromValue(value)

    private companion object {
        // These are the fixed array sizes of the code and name fields in the device action.
        const val BROADCAST_CODE_LENGTH = 16
        const val BROADCAST_NAME_LENGTH = 128
        const val TAG = "BroadcastAudioFeatureImpl"
    }
}

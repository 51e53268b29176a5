/*
 * Starts implant conditioning on the device picked by serial number by writing one start action
 * object to it. The side-dependent feature is built from the devices and the conditioning
 * requirements, and it supplies the per-device state flow. The validator is given that same flow
 * and gates the write on it, and the public state property exposes it as well.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.internal

import com.galvemex.communicationtypes.generated.StartImplantConditioningAction
import com.galvemex.communicationtypes.generated.StartImplantConditioningActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.Milliseconds
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.validateDeviceStateAndRunAction
import com.galvemex.nativemonitoring.common.internal.extensions.writeSingularDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator's default reads sideDependentFeature.state, so passing a different
 * sideDependentFeature also changes the state that the default validator checks.
 */
internal class ImplantConditioningFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices, scope, logger, ImplantConditioningRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger, sideDependentFeature.state
    )
) : ImplantConditioningFeature {

    companion object {
        /**
         * Used as the tag for the validator's logging of this feature.
         */
        private const val TAG = "ImplantConditioningFeatureImpl"
    }

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * The duration is read as an unsigned value, so a Short of -1 becomes 65535 ms. This gives a
     * range of 0 to 65535 ms.
     */
    override suspend fun startImplantConditioning(
        duration: Short,
        serialNumber: String
    ): Result<Unit> = sideDependentFeatureValidator.validateDeviceStateAndRunAction(
        serialNumber = serialNumber,
        tag = TAG,
        methodLog = *arrayOf("startImplantConditioning for".toPublic(), serialNumber.toSerialNumber()),
    ) { device ->
        val deviceObject = duration.toStartImplantConditioningActionDeviceObject()
        device.writeSingularDeviceObject(deviceObject)
    }

    // Extensions
    private fun Short.toStartImplantConditioningActionDeviceObject(): StartImplantConditioningActionDeviceObject =
        StartImplantConditioningActionDeviceObject(
            StartImplantConditioningAction(Milliseconds(this.toUShort().toInt()))
        )

}

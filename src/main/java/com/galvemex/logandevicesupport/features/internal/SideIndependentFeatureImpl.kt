package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.simplesam.Sam
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

/**
* Abstract base class for concrete implementations of a side independent feature
* @param devices The devices this feature works with.
*/
abstract class SideIndependentFeatureImpl<T>(
    protected val devices: Set<LDSDevice>
) : FeatureImpl<FeatureState>(devices), SideIndependentFeature, Sam<T> {

    /**
     * Stays NOT_SUPPORTED until the first connect event runs the support check.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    open var activeProgramInstance: ProgramInstance? = null
    open val dependentOnActiveProgram: Boolean = false

    open val dependsOnSupportedAdjustments: Boolean = false

    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        // A NOT_SUPPORTED feature keeps that state on disconnect; support is not checked again
        // here.
        if (featureStates.value != FeatureState.NOT_SUPPORTED) {
            // Features that depend on supported adjustments keep their current state when a device
            // disconnects.
            if (dependsOnSupportedAdjustments) {
                return
            }
            // With two devices, if one disconnects while the other stays connected, the state
            // stays AVAILABLE.
            featureStates.value =
                if (deviceConnectionState.any { (_, value) -> value == DeviceConnectionState.CONNECTED }) {
                    FeatureState.AVAILABLE
                } else {
                    FeatureState.NOT_AVAILABLE
                }
        }
    }

    override fun onDeviceConnected(device: LDSDevice) {
        // Runs after super, so the state is worked out once the base handling of the event is
        // done.
        super.onDeviceConnected(device)
        updateFeatureState()
    }

    protected open fun updateFeatureState() {
        // The ObjectId for this SAM is not supported by the accessory.
        if (!devices.all { deviceIoInstance.supportsFeature(it, samObjectIds) }) {
            featureStates.value = FeatureState.NOT_SUPPORTED
            return
        }

        // A feature that depends on the active program is set to NOT_AVAILABLE here.
        if (dependentOnActiveProgram) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        when {
            // An empty connection map also counts as no device connected.
            deviceConnectionState.none { (_, value) -> value == DeviceConnectionState.CONNECTED } ->
                // No device has connected yet (or all devices have disconnected after connecting).
                featureStates.value = FeatureState.NOT_AVAILABLE
            else ->
                // At least one device is connected.
                featureStates.value = FeatureState.AVAILABLE
        }
    }

    // Logs the result received for the given device.
    internal open fun setResult(device: LDSDevice, result: T) {
        deviceIoInstance.privacyLogger.debug(TAG, "Set result $result".toPublic())
    }
}

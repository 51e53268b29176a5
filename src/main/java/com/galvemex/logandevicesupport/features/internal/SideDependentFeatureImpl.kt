package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.Feature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.simplesam.Sam
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Abstract base class for concrete implementations of a side dependent feature
 * @param devices The devices this feature works with.
 */
abstract class SideDependentFeatureImpl<T>(
    protected val devices: Set<LDSDevice>
) : FeatureImpl<Map<LDSDevice, FeatureState>>(devices), Feature<Map<LDSDevice, FeatureState>>, Sam<T> {

    /**
     * Starts empty; a device gets an entry only after its first connect or disconnect event.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(mapOf())

    override fun onDeviceConnected(device: LDSDevice) {
        super.onDeviceConnected(device)
        // Runs after super, so the state is worked out once the base handling of the event is
        // done.
        updateFeatureState(device)
    }

    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        updateFeatureState(device)
    }

    private fun updateFeatureState(device: LDSDevice) {
        // Support is checked before connection, so an unsupported device reports NOT_SUPPORTED
        // even while connected.
        val featureState =
            when {
                // The ObjectId for this SAM is not supported by the accessory.
                !deviceIoInstance.supportsFeature(device, samObjectIds) -> FeatureState.NOT_SUPPORTED
                else -> {
                    when (deviceConnectionState[device]) {
                        // The device has no known connection state yet.
                        null -> FeatureState.NOT_AVAILABLE
                        // The device could be found and is connected
                        DeviceConnectionState.CONNECTED -> FeatureState.AVAILABLE
                        // The underlying device for this feature is not connected (but it is fully supported).
                        DeviceConnectionState.DISCONNECTED -> FeatureState.NOT_AVAILABLE
                    }
                }
            }

        // A new map replaces the current value instead of editing it in place; entries for other
        // devices are kept.
        val oldValues = this.featureStates.value.toMutableMap()
        oldValues[device] = featureState
        this.featureStates.value = oldValues
    }

    // Logs the result received for the given device.
    internal open fun setResult(device: LDSDevice, result: T) {
        deviceIoInstance.privacyLogger.debug(TAG, "Set result $result".toPublic())
    }
}

package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.isBlockedForCros
import com.galvemex.mobilesdk.common.internal.isCrosDevice
import com.galvemex.mobilesdk.common.internal.deviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.DeviceFeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.toFlattenedTypedArray
import com.galvemex.monitoring.MOFeature

/**
 * - parameter devicesMOFeaturesState: An [Observable] of the devices and their [MOFeature]s.
 * - parameter feature: The feature that this describes in terms of [MOFeature].
 */
internal open class BaseDeviceFeatureImpl(
    private val feature: MOFeature,
    private val service: BaseDeviceServiceImpl,
    devicesMOFeaturesState: Observable<Map<PairedDevice, List<MOFeature>>>
) : DeviceFeature {
    private var featureStatesObserverToken: ObserverToken? = null

    internal val handler: Handler = service.handler

    override val featureStates: Observable<Map<PairedDevice, DeviceFeatureState>> = Observable(mapOf(), handler)

    init {
        // The registration lives until [dispose], so every later change in device features
        // recomputes [featureStates].
        featureStatesObserverToken = devicesMOFeaturesState.register {
            updateFeatureStates(it)
        }
    }

    /**
     * Updates the [featureStates] when the features of selected devices change.
     * - parameter deviceFeatures: The current selected devices and their features.
     */
    private fun updateFeatureStates(deviceFeatures: Map<PairedDevice, List<MOFeature>>) {
        PrivacyLoggerImpl.debug(
            getTAG(this),
            Public("updateFeatureStates " + "deviceFeatures:"), *deviceFeatures.toFlattenedTypedArray()
        )

        val updatedFeatureSupportedStates: MutableMap<PairedDevice, DeviceFeatureState> = mutableMapOf()
        // Only devices both in use by the service and present in the map get an entry; other
        // devices get no state at all, not NOT_SUPPORTED.
        service.devicesToUse.forEach { pairedDevice ->
            if (deviceFeatures.keys.contains(pairedDevice)) {
                updatedFeatureSupportedStates[pairedDevice] = getDeviceFeatureState(pairedDevice, deviceFeatures)
            }
        }
        // The whole map is replaced, so devices that are no longer reported drop out of
        // [featureStates].
        featureStates.value = updatedFeatureSupportedStates

        PrivacyLoggerImpl.debug(
            getTAG(this),
            Public("updateFeatureStates " + "featureStates:"), *featureStates.value.toFlattenedTypedArray()
        )
    }

    /**
     * Gets the state of the feature on the provided [device].
     *
     * Can be overridden by subclasses if needed.
     *
     * - parameter device that state is inquired for.
     * - parameter deviceFeatures selected devices and their features.
     * - returns: The state of the feature.
     */
    open fun getDeviceFeatureState(
        device: PairedDevice,
        deviceFeatures: Map<PairedDevice, List<MOFeature>>
    ): DeviceFeatureState =
        if (device.isCrosDevice && feature.isBlockedForCros()) {
            // The CROS block is checked first and wins even when the device reports the feature.
            DeviceFeatureState.NOT_SUPPORTED
        } else if (deviceFeatures.deviceSupportsFeature(device, feature)) {
            DeviceFeatureState.SUPPORTED
        } else {
            DeviceFeatureState.NOT_SUPPORTED
        }

    open fun dispose() {
        // Nulling the token makes a second [dispose] call a no-op.
        featureStatesObserverToken?.unregister()
        featureStatesObserverToken = null
    }
}

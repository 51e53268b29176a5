/*
 * Provides the shared base for LDS services: start and stop lifecycle, connection observer
 * registration and fan-out of connection events to registered features. start and stop update
 * serviceState around registering and unregistering with the connection state provider. Subclasses
 * register features through addFeature and implement updateFeatureValuesOnConnected, which runs
 * after the features hear about a new connection.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.internal.FeatureImpl
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.services.LDSService
import com.galvemex.logandevicesupport.services.ServiceState
import com.galvemex.logandevicesupport.utilities.Observable

public abstract class LDSServiceImpl(protected val deviceConnectionStateProvider:
    DeviceConnectionStateProvider) : LDSService {

    /**
     * Taken from the provider once at construction and fixed for this service's lifetime.
     */
    public final override val devices: Set<LDSDevice> = deviceConnectionStateProvider.devices
    public override val serviceState: Observable<ServiceState> = Observable(ServiceState.STOPPED)
    internal var serviceInitialized: Boolean = false
    /**
     * Filled only through addFeature. Features are notified in the order they were added.
     */
    protected val features: MutableList<FeatureImpl<*>> = mutableListOf()

    public override var onError: ((LDSError) -> Unit)? = null

    /**
     * Returns the feature it is given, so a subclass can add it and assign it to a field in one
     * expression.
     */
    protected fun <T : FeatureImpl<*>> addFeature(feature: T): T {
        features.add(feature)
        return feature
    }

    abstract fun updateFeatureValuesOnConnected(device: LDSDevice)

    /**
     * Observers see STARTING while registration runs and RUNNING once it returns.
     */
    override fun start() {
        serviceState.value = ServiceState.STARTING
        registerObserver()
        serviceState.value = ServiceState.RUNNING
    }

    override fun stop() {
        serviceState.value = ServiceState.STOPPING
        unregisterObserver()
        serviceState.value = ServiceState.STOPPED
        // serviceInitialized is reset here and nowhere else in this class.
        serviceInitialized = false
    }

    internal fun registerObserver() {
        // Clears any earlier registration before registering again. notifyOnRegister is passed as
        // true.
        unregisterObserver()
        deviceConnectionStateProvider.registerObserver(this, notifyOnRegister = true)
    }

    private fun unregisterObserver() {
        deviceConnectionStateProvider.unregisterObserver(this)
    }

    /**
     * All features handle the connection before the subclass hook runs.
     */
    override fun onConnected(device: LDSDevice) {
        for (feature in features) {
            feature.onDeviceConnected(device)
        }
        updateFeatureValuesOnConnected(device)
    }

    override fun onDisconnected(device: LDSDevice) {
        for (feature in features) {
            feature.onDeviceDisconnected(device)
        }
    }
}

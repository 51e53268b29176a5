package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateObserver
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * A service over a fixed set of devices. Once started it follows their connections and keeps its
 * features up to date.
 */
public interface LDSService : DeviceConnectionStateObserver {
    public val devices: Set<LDSDevice>

    public val serviceState: Observable<ServiceState>

    /**
     * Called with errors that reach no other caller.
     */
    public var onError: ((LDSError) -> Unit)?

    public fun start()

    public fun stop()
}

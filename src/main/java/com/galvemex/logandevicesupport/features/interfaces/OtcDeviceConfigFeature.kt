package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * Defines a set of methods and properties for the over-the-counter (OTC) device configuration.
 */
interface OtcDeviceConfigFeature: SideIndependentFeature
{
    /**
     * Reads the OTC factory state from the device.
     *
     * Parameters:
     * - completion: a `Result<Boolean?>`.
     */
    fun readOTCFactoryState(
         completion: (LDSResult<Boolean?>)->Unit)

    /**
     * Disables gesture control for the active device.
     *
     * Parameters:
     * - completion: a `Result<Void?>`.
     */
    fun disableGestures(completion: (LDSResult<Unit>)->Unit)

    /**
     * Enables gesture control for the active device.
     *
     * Parameters:
     * - completion: a `Result<Void?>`.
    */
    fun enableGestures(completion: (LDSResult<Unit>)->Unit)

    /**
     * Enables factory presets for the active device.
     *
     * Parameters:
     * - completion: a `Result<Void?>`.
     */
    fun enableFactoryState(completion: (LDSResult<Unit>)->Unit)

    /**
     * Returns an observable for this feature's factory state.
     */
    val factoryState: Observable<Boolean?>
}

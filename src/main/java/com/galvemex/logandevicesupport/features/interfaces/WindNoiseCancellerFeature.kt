package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to enable and disable the wind noise canceller feature on devices.
 */
interface WindNoiseCancellerFeature: Feature<Map<LDSDevice,FeatureState>>
{
    /**
     * Enable the WindNoiseCanceller on the given device.
     * Note: The new state of the wnc feature isn't returned. A read of the object is required for this purpose.
     *
     * Parameters:
     * - device: the device side.
     * - completion: a `LDSResult<Void>`.
     */
    fun enable(
        device: LDSDevice,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Disable the WindNoiseCanceller on the given device.
     * NOTE: The new state of the wnc feature isn't returned. A read of the object is required for this purpose.
     *
     * Parameters:
     * - device: the device side.
     * - completion: a `LDSResult<Void>`.
     */
    fun disable(
        device: LDSDevice,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Get an on update for this feature's WNC value.
     */
    val wncValue: Observable<Map<LDSDevice, Boolean>>
}

package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read and set the acoustic mute value.
 */
interface AcousticMuteFeature: Feature<Map<LDSDevice, FeatureState>>
{
    /**
     * Set whether the acoustic mute is enabled on the given device only.
     *
     * @param device The device side.
     * @param isMuted Whether or not the acoustic mute is active.
     * @param completion the result represented by an LDSResult.
     */
    fun set(
        device: LDSDevice,
        isMuted: Boolean,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Returns an observable for this feature's acoustic mute value per device side.
    */
    val acousticMuteValue: Observable<Map<LDSDevice, Boolean?>>
}

package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to sync the feature on the device to the gui state,
 * read and set the microphone attenuation value.
 */
interface MicAttenuationFeature: Feature<Map<LDSDevice,FeatureState>>
{
    /**
     * Syncs the current microphone attenuation value on the device to the gui state.
     *
     * Parameters:
     * - completion: a `LDSResult<Void>`.
     */
    fun syncToEnabled(
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Get an on update for this feature's microphone attenuation per device side.
     */
    val micAttenuation: Observable<Map<LDSDevice, Boolean?>>

    /**
     * Set the microphone attenuation on the given device sides.
     *
     * Parameters:
     * - left: a boolean to apply to the left device.
     * - right: a boolean to apply to the right device.
     * - completion: a `LDSResult<Void>`.
     */
    fun set(
        left: Boolean,
        right: Boolean,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Set the microphone attenuation on the given device sides.
     *
     * Parameters:
     * - left: a boolean to apply to the left device.
     * - completion: a `LDSResult<Void>`.
     */
    fun setLeft(
        left: Boolean,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Set the microphone attenuation on the given device sides.
     *
     * Parameters:
     * - right: a boolean to apply to the right device.
     * @param completion: a `LDSResult<Void>`.
     */
    fun setRight(
        right: Boolean,
        completion: (LDSResult<Unit>)->Unit)
}

package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiStateObject

/**
 * This feature enables you to read the HiStateObject.
 */
interface HiStateFeature: Feature<Map<LDSDevice,FeatureState>>
{
    /**
     * Reads the HiStateObject from the devices.
     *
     * Parameters:
     * - device: the device side.
     * - completion: a `Result<HiStateObject?>`.
     */
    fun read(
        device: LDSDevice,
        completion: (LDSResult<HiStateObject>)->Unit)
}

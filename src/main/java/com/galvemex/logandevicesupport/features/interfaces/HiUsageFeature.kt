package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject

/**
 * This feature enables you to read the HiUsageObject.
 */
interface HiUsageFeature: Feature<Map<LDSDevice,FeatureState>>
{
    /**
     * Reads the HiUsageObject from the devices.
     *
     * Parameters:
     * - device: the device side.
     * - completion: a `LDSResult<HiUsageObject?>`.
     */
    fun read(
        device: LDSDevice,
        completion: (LDSResult<HiUsageObject>)->Unit)
}

package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.FittingIdObject

/**
 * This feature reads the fitting id of a device.
 */
interface FittingIdFeature : Feature<Map<LDSDevice, FeatureState>> {
    fun read(device: LDSDevice, completion: (LDSResult<FittingIdObject>) -> Unit)
}

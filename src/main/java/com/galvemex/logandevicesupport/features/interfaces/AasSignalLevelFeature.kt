package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.AasSignalLevel

/**
 * This feature reads the AAS signal level of a device.
 */
interface AasSignalLevelFeature : Feature<Map<LDSDevice, FeatureState>> {
    fun read(device: LDSDevice, completion: (LDSResult<AasSignalLevel>) -> Unit)
}

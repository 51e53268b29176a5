package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.eMonitoring.WearingTimePayload

/**
 * This feature enables you to read the EMonitoring object.
 */
interface EMonitoringFeature: Feature<Map<LDSDevice,FeatureState>>
{
    /**
     * Reads the E-Monitoring object from the device.
     *
     * Parameters:
     * - device: the device side.
     * - completion: a `Result` representing the E-Monitoring object.
     */
    fun read(
        device: LDSDevice,
        completion: (LDSResult<WearingTimePayload>)->Unit)
}

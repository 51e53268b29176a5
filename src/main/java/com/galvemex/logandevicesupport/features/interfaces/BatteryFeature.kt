package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.internal.BatteryInformation
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature tells the battery information of each device.
 */
interface BatteryFeature : Feature<Map<LDSDevice, FeatureState>> {
    val batteryInformation: Observable<Map<LDSDevice, BatteryInformation>>
}

package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature tells the active scenario context of each device.
 */
interface ActiveScenarioContextFeature : SideIndependentFeature {
    val activeScenarioContext: Observable<Map<LDSDevice, ActiveScenarioContext>>
}

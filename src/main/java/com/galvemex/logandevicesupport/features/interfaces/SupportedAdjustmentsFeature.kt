/*
 * Declares a feature with one state per device that observes each device's supported adjustments.
 * It also answers directly, without a callback, which features a given program supports.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature tells which adjustments each device allows.
 */
interface SupportedAdjustmentsFeature : Feature<Map<LDSDevice, FeatureState>> {
    val supportedAdjustments: Observable<Map<LDSDevice, SupportedFeatures>>

    fun getSupportedFeatures(program: Program): SupportedFeatures
}

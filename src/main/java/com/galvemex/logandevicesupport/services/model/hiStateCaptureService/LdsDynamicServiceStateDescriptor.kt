/*
 * Serializable model pairing a dynamic service state with its scenario context, which it
 * references by a raw integer key.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable

@Serializable
public data class LdsDynamicServiceStateDescriptor(
    val scenarioContextForeignKey: Int,
    val serviceState: LdsDynamicServiceState,
) {
    /**
     * Builds a new ForeignKey from the stored integer on each call.
     */
    internal fun getScenarioContextForeignKey(): ForeignKey =
        ForeignKey(value = scenarioContextForeignKey)
}

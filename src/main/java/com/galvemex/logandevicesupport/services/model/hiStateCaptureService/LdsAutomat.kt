/*
 * Pairs an automat type with a scenario key stored as an Int under fixed serial names, rebuilding
 * a ForeignKey from it on demand.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsAutomat(
    @SerialName("AutomatType") val automatType: LdsAutomatType,
    @SerialName("ScenarioForeignKey") val scenarioForeignKey: Int
) {

    internal fun createForeignKey() = ForeignKey(scenarioForeignKey)

}

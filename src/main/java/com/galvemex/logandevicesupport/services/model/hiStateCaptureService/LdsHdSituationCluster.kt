/*
 * Holds a scenario foreign key as a plain Int, serialized under the name ScenarioForeignKey, and
 * converts it to and from a ForeignKey.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsHdSituationCluster(
    @SerialName("ScenarioForeignKey") val scenarioForeignKey: Int
) {
    constructor(foreignKey: ForeignKey) : this(foreignKey.value)

    internal fun createForeignKey() = ForeignKey(scenarioForeignKey)
}

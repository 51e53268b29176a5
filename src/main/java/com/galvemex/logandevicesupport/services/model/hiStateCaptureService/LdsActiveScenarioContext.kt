/*
 * Wraps a scenario-context key as a serializable Int, converting to and from ForeignKey in both
 * directions.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable

@Serializable
data class LdsActiveScenarioContext(val scenarioContextForeignKey: Int) {
    constructor(foreignKey: ForeignKey) : this(foreignKey.value)

    internal fun createForeignKey() = ForeignKey(scenarioContextForeignKey)

    companion object {
        // Built from ForeignKey.undefined, so it holds whatever Int that sentinel carries.
        val undefined = LdsActiveScenarioContext(ForeignKey.undefined)
    }
}

/*
 * Public wrapper around the device-support layer's active scenario context that exposes its
 * foreign key. Serialization uses LdsActiveScenarioContextSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsActiveScenarioContext
import kotlinx.serialization.Serializable

@Serializable(with = LdsActiveScenarioContextSerializer::class)
public data class ActiveScenarioContext internal constructor(
    internal val activeScenarioContext: LdsActiveScenarioContext,
) {
    public val scenarioContextForeignKey: Int = activeScenarioContext.scenarioContextForeignKey

    /**
     * The empty companion object gives extension members a place to attach.
     */
    public companion object
}

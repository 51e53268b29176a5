/*
 * Wraps the domain scenario context in a public data class, serialized through
 * LdsHdScenarioContextSerializer, that exposes only the scenario key copied from the wrapped
 * record at construction.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdScenarioContext

import kotlinx.serialization.Serializable

@Serializable(with = LdsHdScenarioContextSerializer::class)
data class HdScenarioContext internal constructor(internal val ldsHdScenarioContext: LdsHdScenarioContext) {
    /**
     * Foreign key of the scenario.
     * @see HiSessionInfo.staticToggleSeqeunce
     * @see HiSessionInfo.hdSituationClusterTable
     */
    val scenarioForeignKey: Int = ldsHdScenarioContext.scenarioForeignKey
}

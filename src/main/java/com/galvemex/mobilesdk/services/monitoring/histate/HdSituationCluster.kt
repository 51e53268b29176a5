package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituationCluster

import kotlinx.serialization.Serializable

/**
 * Public wrapper around LdsHdSituationCluster. scenarioForeignKey is copied at construction and
 * matches HdScenarioContext.scenarioForeignKey values.
 */
@Serializable(with = LdsHdSituationClusterSerializer::class)
data class HdSituationCluster internal constructor(internal val ldsHdSituationCluster : LdsHdSituationCluster) {
    /**
     * Foreign key of the scenario this cluster belongs to.
     * @see HdScenarioContext.scenarioForeignKey
     */
    val scenarioForeignKey: Int = ldsHdSituationCluster.scenarioForeignKey
}

/*
 * Wraps the domain situation record in a public data class whose one exposed value, copied at
 * construction, is the key linking it to a situation cluster.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituation

import kotlinx.serialization.Serializable

@Serializable(with = LdsHdSituationSerializer::class)
data class HdSituation internal constructor(internal val ldsHdSituation: LdsHdSituation) {
    /**
     * Foreign key of the situation cluster.
     * @see HdSituationCluster
     */
    val situationClusterForeignKey: Int = ldsHdSituation.situationClusterForeignKey
}

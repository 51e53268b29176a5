/*
 * Bundles several scenario, situation, program-key, automat and mapping tables, a toggle sequence,
 * product info and an optional fitting id into one serializable record.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.logandevicesupport.features.model.FittingIdObject
import kotlinx.serialization.Serializable

/**
 * The serialization plugin derives the encoded keys from these property names, so renaming one
 * changes the format; no property has a default, so each must be present when decoding.
 */
@Serializable
data class HiSessionInfo(
    val fittingId: FittingIdObject?,
    val hdScenarioContextTable: List<LdsHdScenarioContext>,
    val hdSituationClusterTable: List<LdsHdSituationCluster>,
    val hdSituationTable: List<LdsHdSituation>,
    val programInstanceKeyTable: List<LdsProgramInstanceKey>,
    val staticToggleSeqeunce: LdsToggleSequence,
    val automatTable: List<LdsAutomat>,
    val automatClassToSituationMapping: List<LdsClassifierClassToSituationMapping>,
    val ghostAutomatClassToProgramTypeMapping: LdsClassifierClassToProgramTypeMapping,
    val productInfo: ProductInfo
)

/*
 * Declares a side independent feature with one command, whose success or failure arrives through a
 * completion callback carrying no payload.
 */
package com.galvemex.logandevicesupport.features.interfaces.programFeatures

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature

/**
 * The A2DP streaming programs.
 */
interface A2DPFeature : SideIndependentFeature {
    fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit)
}

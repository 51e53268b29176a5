/*
 * Serializable snapshot holding a list of classifier classes alongside a PercentArray.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class LdsClassifierProportionState(
    val classes: List<LdsClassifierClass>,
    val percentArray: PercentArray,
)

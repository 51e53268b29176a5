/*
 * Holds LdsClassifierClass values and Short program type codes, serialized by
 * kotlinx.serialization under the names Classes and ProgramTypes.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsClassifierClassToProgramTypeMapping(
    @SerialName("Classes")
    val classes: List<LdsClassifierClass>,
    @SerialName("ProgramTypes")
    val programTypes: List<Short>,
)

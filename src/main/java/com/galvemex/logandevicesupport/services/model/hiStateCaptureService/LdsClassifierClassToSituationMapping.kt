/*
 * Holds LdsClassifierClass values and Short situation foreign keys, serialized by
 * kotlinx.serialization under the names Classes and SituationForeignKeys.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsClassifierClassToSituationMapping(
    @SerialName("Classes")
    val classes: List<LdsClassifierClass>,
    @SerialName("SituationForeignKeys")
    val situationForeignKeys: List<Short>,
)

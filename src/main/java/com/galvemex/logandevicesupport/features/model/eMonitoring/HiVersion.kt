/*
 * Serializable pair of type and image version; the empty companion lets extension factories such
 * as createFrom attach to HiVersion.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HiVersion(
    @SerialName("HiType")
    val hiType: String,
    @SerialName("ImageVersion")
    val imageVersion: String
) {

    companion object
}

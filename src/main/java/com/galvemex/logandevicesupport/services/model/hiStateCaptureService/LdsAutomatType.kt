/*
 * Lists the automat types, each with a fixed Int code; serialization goes through a custom
 * serializer.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.logandevicesupport.features.model.eMonitoring.serializer.LdsAutomatTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LdsAutomatTypeSerializer::class)
enum class LdsAutomatType(val value: Int) {
    MainAutomat(0),
    MediaSenseOs(1)
}

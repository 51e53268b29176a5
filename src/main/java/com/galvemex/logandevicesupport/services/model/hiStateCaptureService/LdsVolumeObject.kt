/*
 * Serializable holder for a single integer current step of a volume.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class LdsVolumeObject(
    val currentStep: Int,
)

/*
 * Wraps an LdsVolumeObject, exposing its current volume step and serializing through
 * LdsVolumeObjectSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsVolumeObject
import kotlinx.serialization.Serializable

@ConsistentCopyVisibility
@Serializable(with = LdsVolumeObjectSerializer::class)
public data class VolumeObject internal constructor(internal val ldsVolumeObject: LdsVolumeObject) {
    /**
     * The Int is copied when the wrapper is created, so reads return that value.
     */
    public val currentStep: Int = ldsVolumeObject.currentStep
}

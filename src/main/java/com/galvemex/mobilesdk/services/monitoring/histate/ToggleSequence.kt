/*
 * Wraps an LdsToggleSequence for SDK callers, exposing its scenario context foreign keys and
 * serializing through LdsToggleSequenceSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsToggleSequence
import kotlinx.serialization.Serializable

/**
 * This keeps the generated copy() internal like the constructor, so outside callers cannot build
 * instances through it.
 */
@ConsistentCopyVisibility
@Serializable(with = LdsToggleSequenceSerializer::class)
public data class ToggleSequence internal constructor(internal val ldsToggleSequence: LdsToggleSequence) {
    /**
     * Built once when the wrapper is created, not on each read.
     */
    public val scenarioContextForeignKeys: ForeignKeyArray = ForeignKeyArray(ldsToggleSequence.scenarioContextForeignKeys)
}

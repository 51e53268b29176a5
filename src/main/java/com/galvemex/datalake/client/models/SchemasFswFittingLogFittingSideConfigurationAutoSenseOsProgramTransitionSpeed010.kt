/*
 * Holds one record linking a fitting log and a hearing-device side to a program transition speed
 * setting, with each property mapped to a capitalized key. The fitting log id is marked
 * contextual, so the serializers module must supply a serializer for java.util.UUID before
 * encoding or decoding. Dispatcher and ProgramTransitionSpeed default to null, so decoding
 * tolerates their absence, while the other four keys are required.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SchemaId has exactly one constant, so with default Json settings decoding fails on any other
 * SchemaId string, pinning each record to this schema path and version.
 */
@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010(
    /**
     * Fitting log id
     */
    @SerialName("FittingLogId")
    @Contextual
    val fittingLogId: UUID,

    /**
     * Side
     */
    @SerialName("Side")
    @Contextual
    val side: ComponentsHearingDeviceSide010,

    @SerialName("FeatureAvailable")
    val featureAvailable: ComponentsFswFeatureAvailable010,

    /**
     * Schema identifier
     */
    @SerialName("SchemaId")
    val schemaId: SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010.SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    /**
     * Program transition speed
     */
    @SerialName("ProgramTransitionSpeed")
    val programTransitionSpeed: SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010ProgramTransitionSpeed? = null
) {

    /**
     * Schema identifier
     */
    @Serializable
    public enum class SchemaId(public val `value`: String) {
        /**
         * Encoding and decoding use this SerialName, so the wire form is the slash-and-dot
         * path, the same as the `value` property.
         */
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/ProgramTransitionSpeed/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashAutoSenseOsSlashProgramTransitionSpeedSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/ProgramTransitionSpeed/0.1.0");
    }
}

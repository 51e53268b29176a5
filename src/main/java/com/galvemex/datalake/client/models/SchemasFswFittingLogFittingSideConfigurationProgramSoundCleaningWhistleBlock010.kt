/*
 * Models one payload as a kotlinx.serialization data class, mapping each property to a capitalised
 * JSON key through its SerialName. Because fittingLogId and side are Contextual, the
 * SerializersModule used must supply serializers for UUID and ComponentsHearingDeviceSide010, or
 * encoding and decoding fail.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and WhistleBlock may be missing from input and then stay null; with default settings
 * a null value is also left out of the output.
 */
@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010 constructor(
    @SerialName(value = "FittingLogId")
    @Contextual
    public val fittingLogId: UUID,
    @SerialName(value = "Side")
    @Contextual
    public val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "FittingProgramInstance")
    public val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName(value = "FeatureAvailable")
    public val featureAvailable: ComponentsFswFeatureAvailable010,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010.SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "WhistleBlock")
    public val whistleBlock: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010WhistleBlock? = null,
) {
    /**
     * With a single constant, decoding accepts only that one schema string and rejects any other.
     */
    @Serializable
    public
    /**
     * The Schema Id for the payload
     *
     * Values: `FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashWhistleBlockSlash0Period1Period0`
     */
    enum class SchemaId(
        public val `value`: kotlin.String,
    ) {
        /**
         * The wire name comes from SerialName, not from value, so both strings must be kept equal.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/WhistleBlock/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashWhistleBlockSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/WhistleBlock/0.1.0"),
    }
}

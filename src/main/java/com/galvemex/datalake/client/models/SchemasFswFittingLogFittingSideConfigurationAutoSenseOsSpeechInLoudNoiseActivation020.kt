/*
 * Holds one fitting-log record for speech-in-loud-noise activation on one hearing-device side,
 * serialized with kotlinx.serialization under the listed property names; the id and side need
 * contextual serializers registered at runtime.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four properties have no default, so decoding fails when any is missing; the last two
 * default to null and may be absent.
 */
@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020(
    @SerialName(value = "FittingLogId")
    @Contextual
    public val fittingLogId: UUID,
    @SerialName(value = "Side")
    @Contextual
    public val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "FeatureAvailable")
    public val featureAvailable: ComponentsFswFeatureAvailable010,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    public val `dispatcher`: ComponentsDispatcher010? = null,
    @SerialName(value = "SpeechInLoudNoiseActivation")
    public val speechInLoudNoiseActivation: SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020SpeechInLoudNoiseActivation? = null,
) {
    /**
     * Its single constant means decoding rejects any other schema string.
     */
    @Serializable
    public enum class SchemaId(
        public val value: String,
    ) {
        /**
         * SerialName sets the wire text, and the value property repeats it for use in code.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/SpeechInLoudNoiseActivation/0.2.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashAutoSenseOsSlashSpeechInLoudNoiseActivationSlash0Period2Period0("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/SpeechInLoudNoiseActivation/0.2.0"),
    }
}

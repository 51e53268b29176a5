package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entity type SpeechInLoudNoiseActivation.
 *
 * @param fittingLogId Field: FittingLogId.
 * @param side Field: Side.
 * @param featureAvailable FieldSet: FeatureAvailable.
 * @param schemaId Field: SchemaId.
 * @param dispatcher FieldSet: Dispatcher.
 * @param speechInLoudNoiseActivation FieldSet: SpeechInLoudNoiseActivation.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation010(
  @Contextual
  @SerialName("FittingLogId")
  val fittingLogId: UUID,
  @Contextual
  @SerialName("Side")
  val side: ComponentsHearingDeviceSide010,
  @SerialName("FeatureAvailable")
  val featureAvailable: ComponentsFswFeatureAvailable010,
  @SerialName("SchemaId")
  val schemaId: SchemaId,
  @SerialName("Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null,
  @SerialName("SpeechInLoudNoiseActivation")
  val speechInLoudNoiseActivation: SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation010SpeechInLoudNoiseActivation? = null
) {
  /**
   * The EntityType together with the SchemaVersion.
   *
   * Values: Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/SpeechInLoudNoiseActivation/0.1.0
   *
   */
  @Serializable
  enum class SchemaId(val value: String) {
    /**
     * kotlinx.serialization reads and writes this constant by its SerialName string, not by the
     * Kotlin name or the value property, so both strings must stay identical. As the only
     * constant, it makes any other SchemaId in the input fail decoding, and since schemaId has no
     * default, a missing one fails too.
     */
    @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/SpeechInLoudNoiseActivation/0.1.0")
    FswSlashFittingLogSlashFittingSideConfigurationSlashAutoSenseOsSlashSpeechInLoudNoiseActivationSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/SpeechInLoudNoiseActivation/0.1.0"),
  }
}

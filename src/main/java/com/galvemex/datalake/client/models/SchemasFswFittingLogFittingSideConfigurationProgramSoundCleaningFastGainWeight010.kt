/*
 * Holds one fitting-log record for one hearing-device side's fast gain weight setting, as a
 * kotlinx-serializable data class. The first five properties have no default, so they are required
 * when decoding. Dispatcher and fastGainWeight default to null, so they may be missing from the
 * input.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight010(
    @SerialName("FittingLogId")
  public val fittingLogId: @Contextual UUID,
    @SerialName("Side")
  public val side: @Contextual ComponentsHearingDeviceSide010,
    @SerialName("FittingProgramInstance")
  public val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName("FeatureAvailable")
  public val featureAvailable: ComponentsFswFeatureAvailable010,
    @SerialName("SchemaId")
  public val schemaId: SchemaId,
    @SerialName("Dispatcher")
  public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("FastGainWeight")
  public val fastGainWeight: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight010FastGainWeight? = null,
) {
  /**
   * There is only one constant, so decoding any other SchemaId string fails.
   */
  @Serializable
  public enum class SchemaId(
    public val `value`: String,
  ) {
    /**
     * The serialized text comes from this SerialName, not from the constant's name or its value
     * property.
     */
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/FastGainWeight/0.1.0")
    FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashFastGainWeightSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/FastGainWeight/0.1.0"),
  }
}

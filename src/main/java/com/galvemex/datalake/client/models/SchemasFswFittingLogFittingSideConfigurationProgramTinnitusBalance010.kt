/*
 * Holds one fitting-log record for one device side and program, decoded from and encoded to JSON
 * through kotlinx.serialization with PascalCase keys. The UUID and side fields are marked
 * contextual, so a serializer for each must be registered in the SerializersModule used at
 * runtime.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and TinnitusBalance may be missing from the input and then decode as null; every
 * other key is required.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010(
  @SerialName("FittingLogId")
  @Contextual
  val fittingLogId: UUID,
  @SerialName("Side")
  @Contextual
  val side: ComponentsHearingDeviceSide010,
  @SerialName("FittingProgramInstance")
  val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
  @SerialName("FeatureAvailableEnabled")
  val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,
  @SerialName("SchemaId")
  val schemaId: SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010.SchemaId,
  @SerialName("Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null,
  @SerialName("TinnitusBalance")
  val tinnitusBalance: SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010TinnitusBalance? = null,
) {
  /**
   * With a single constant, decoding accepts only the exact SchemaId string below; any other value
   * fails deserialization.
   */
  @Serializable
  enum class SchemaId(val value: String) {
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/TinnitusBalance/0.1.0")
    FswSlashFittingLogSlashFittingSideConfigurationProgramSlashTinnitusBalanceSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/TinnitusBalance/0.1.0"),
  }
}

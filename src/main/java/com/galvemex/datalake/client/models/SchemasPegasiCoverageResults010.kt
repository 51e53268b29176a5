/*
 * Models one coverage-results record for kotlinx.serialization: the coverage result and schema id
 * are required, while dispatcher and pipeline-run details default to null when their keys are
 * absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasPegasiCoverageResults010(
  @SerialName("CoverageResult")
  val coverageResult: SchemasPegasiCoverageResults010CoverageResult,
  @SerialName("SchemaId")
  val schemaId: SchemaId,
  @SerialName("Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null,
  @SerialName("AdPipelineRun")
  val adPipelineRun: ComponentsPegasiADRunDetails010? = null,
) {
  @Suppress("ENUM_ENTRY_NAME_CASE")
  @Serializable
  public enum class SchemaId(
    public val `value`: String,
  ) {
    /**
     * Decoding rejects any other SchemaId string by default, because this is the enum's only
     * entry.
     */
    @SerialName("Pegasi/CoverageResults/0.1.0")
    PegasiSlashCoverageResultsSlash0Period1Period0("Pegasi/CoverageResults/0.1.0"),
  }
}

/*
 * Models one diagnostics record as four optional results for front mic, back mic, receiver and
 * battery, mapped by kotlinx.serialization.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasApogeeHearingDeviceDiagnostics010DiagnosticsDataComponentsDiagnosticsData(
  @SerialName("FrontMic")
  @Contextual
  public val frontMic: SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult? = null,
  @SerialName("BackMic")
  @Contextual
  public val backMic: SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult? = null,
  @SerialName("Receiver")
  @Contextual
  public val receiver: SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult? = null,
  @SerialName("Battery")
  @Contextual
  public val battery: SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult? = null,
)

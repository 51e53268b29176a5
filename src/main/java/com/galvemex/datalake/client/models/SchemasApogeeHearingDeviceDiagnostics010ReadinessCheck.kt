/*
 * Serializable wrapper that holds one required environment-noise result under the JSON key
 * EnvNoiseResult.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeHearingDeviceDiagnostics010ReadinessCheck(
    @SerialName("EnvNoiseResult")
    val envNoiseResult: SchemasApogeeHearingDeviceDiagnostics010ReadinessCheckEnvNoiseResult
)

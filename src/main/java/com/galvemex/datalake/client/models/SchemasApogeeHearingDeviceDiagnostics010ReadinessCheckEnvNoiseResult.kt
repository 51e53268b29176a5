/*
 * Holds one environment-noise readiness check result: a start timestamp, front and back microphone
 * RMS levels and a pass or fail outcome, each read from its JSON key.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Contextual fields need OffsetDateTime and BigDecimal serializers registered with the Json
 * instance, or serialization throws.
 */
@Serializable
public data class SchemasApogeeHearingDeviceDiagnostics010ReadinessCheckEnvNoiseResult(
    @SerialName(value = "EnvNoiseTimeStart")
    @Contextual
    public val envNoiseTimeStart: OffsetDateTime,
    @SerialName(value = "RmsFrontMic")
    @Contextual
    public val rmsFrontMic: BigDecimal,
    @SerialName(value = "RmsBackMic")
    @Contextual
    public val rmsBackMic: BigDecimal,
    @SerialName(value = "Result")
    public val result: Result,
) {

    /**
     * Decoding accepts only "Fail" or "Pass".
     */
    @Serializable
    public enum class Result(public val `value`: kotlin.String) {
        @SerialName(value = "Fail")
        Fail("Fail"),
        @SerialName(value = "Pass")
        Pass("Pass"),
    }
}

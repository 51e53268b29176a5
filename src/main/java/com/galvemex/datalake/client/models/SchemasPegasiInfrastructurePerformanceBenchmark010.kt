package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a performance benchmark.
 *
 * @param timestamp Timestamp when the metric was generated or recorded
 * @param rustBuildInfo Rust build metadata information.
 * @param schemaId Schema identifier - must be 'Pegasi/Infrastructure/PerformanceBenchmark/0.1.0'
 * @param applicationRunId Identifier of the application run that produced the metric.
 */


@Serializable
data class SchemasPegasiInfrastructurePerformanceBenchmark010 (

    /* Timestamp when the metric was generated or recorded */
    @Contextual
    @SerialName(value = "Timestamp") 
    val timestamp: OffsetDateTime,

    @SerialName(value = "PerformanceBenchmark") 
    val performanceBenchmark: ComponentsPegasiPerformanceBenchmark010,

    /* Rust build metadata information. */
    @SerialName(value = "RustBuildInfo") 
    val rustBuildInfo: ComponentsPegasiRustBuildInfo010,

    /* Schema identifier - must be 'Pegasi/Infrastructure/PerformanceBenchmark/0.1.0' */
    @SerialName(value = "SchemaId") 
    val schemaId: SchemasPegasiInfrastructurePerformanceBenchmark010.SchemaId,

    @SerialName(value = "Dispatcher") 
    val dispatcher: ComponentsDispatcher010? = null,

    /* Identifier of the application run that produced the metric. */
    @Contextual
    @SerialName(value = "ApplicationRunId") 
    val applicationRunId: java.util.UUID? = null

) {

    /**
     * Schema identifier - must be 'Pegasi/Infrastructure/PerformanceBenchmark/0.1.0'
     *
     * Values: PegasiSlashInfrastructureSlashPerformanceBenchmarkSlash0Period1Period0
     */

        @Serializable
    enum class SchemaId(val value: kotlin.String){

        /**
         * The serialized form is this SerialName string, not the constant name, so JSON carries
         * exactly "Pegasi/Infrastructure/PerformanceBenchmark/0.1.0". As the only constant, it
         * makes decoding fail for any other SchemaId, pinning payloads to this schema version. The
         * value property repeats the string for use outside the serializer, so the two must be
         * changed together.
         */
        @SerialName(value = "Pegasi/Infrastructure/PerformanceBenchmark/0.1.0")
        PegasiSlashInfrastructureSlashPerformanceBenchmarkSlash0Period1Period0("Pegasi/Infrastructure/PerformanceBenchmark/0.1.0");

    }

}

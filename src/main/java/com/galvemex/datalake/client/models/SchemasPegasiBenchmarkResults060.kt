/*
 * Maps a JSON benchmark-results record, whose keys are capitalised names, onto Kotlin properties
 * through kotlinx.serialization. The first four properties must be present in the input.
 * Dispatcher and AdPipelineRun become null when they are absent. SchemaId pins the record to one
 * schema string.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * **Version**: 0.6.0
 *
 */
@Serializable
public data class SchemasPegasiBenchmarkResults060(
    @SerialName(value = "Environment")
    val environment: ComponentsPegasiTestEnvironment040,
    @SerialName(value = "PerformanceBenchmark")
    val performanceBenchmark: ComponentsPegasiPerformanceBenchmark010,
    @SerialName(value = "Benchmark")
    val benchmark: SchemasPegasiBenchmarkResults060BenchmarkResult,
    /**
     * The identifier of the schema
     *
     */
    @SerialName(value = "SchemaId")
    val schemaId: SchemasPegasiBenchmarkResults060.SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "AdPipelineRun")
    val adPipelineRun: ComponentsPegasiADRunDetails020? = null
) {
    /**
     * The identifier of the schema
     *
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The JSON value must match this string exactly. Any other SchemaId string makes decoding
         * fail, because the enum has no other entry.
         */
        @SerialName(value = "Pegasi/BenchmarkResults/0.6.0")
        PegasiSlashBenchmarkResultsSlash0Period6Period0("Pegasi/BenchmarkResults/0.6.0");
    }
}

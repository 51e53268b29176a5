/*
 * Kotlinx serialization model for one benchmark result record, mapping capitalized JSON keys onto
 * Kotlin properties through SerialName. Dispatcher and AdPipelineRun default to null, so they may
 * be absent when decoding, while the other five keys are required.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Benchmark result created by a benchmark test run. 
 * 
 */
@Serializable
data class SchemasPegasiBenchmarkResults050 (
        /** Additional information about a performance benchmark test environment.  */
        @SerialName("Environment")
        val environment: ComponentsPegasiTestEnvironment030,
        @SerialName("PerformanceBenchmark")
        val performanceBenchmark: ComponentsPegasiPerformanceBenchmark010,
        @SerialName("Benchmark")
        val benchmark: SchemasPegasiBenchmarkResults050BenchmarkResult,
        @SerialName("Artifacts")
        val artifacts: SchemasPegasiBenchmarkResults050Artifacts,
        @SerialName("SchemaId")
        val schemaId: SchemaId,
        @SerialName("Dispatcher")
        val dispatcher: ComponentsDispatcher010? = null,
        @SerialName("AdPipelineRun")
        val adPipelineRun: ComponentsPegasiADRunDetails020? = null
    )
{
    /**
     * With a single entry, decoding any SchemaId string other than this one fails.
     */
    @Suppress("EnumEntryName")
    @kotlinx.serialization.Serializable
    enum class SchemaId(val value: String) {
        /**
         * The serializer reads and writes this annotation's text, not the constructor value, so
         * change both together.
         */
        @SerialName(value = "Pegasi/BenchmarkResults/0.5.0")
        PegasiSlashBenchmarkResultsSlash0Period5Period0("Pegasi/BenchmarkResults/0.5.0")
    }
}

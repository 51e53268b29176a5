/*
 * Models a test-results record with capitalized JSON keys: an environment, a results list, a fixed
 * schema tag, and optional dispatcher and pipeline-run details.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Dispatcher and AdPipelineRun may be absent when decoding; Environment needs a contextual
 * serializer registered at runtime.
 */
@Serializable
data class SchemasPegasiTestResults010(
    @SerialName("Environment") @Contextual val environment: ComponentsPegasiTestEnvironment010,
    @SerialName("TestResults") val testResults: List<SchemasPegasiTestResults010TestResult>,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("AdPipelineRun") val adPipelineRun: ComponentsPegasiADRunDetails010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * SchemaId decodes only from this exact string.
         */
        @SerialName("Pegasi/TestResults/0.1.0") PegasiSlashTestResultsSlash0Period1Period0("Pegasi/TestResults/0.1.0")
    }
}

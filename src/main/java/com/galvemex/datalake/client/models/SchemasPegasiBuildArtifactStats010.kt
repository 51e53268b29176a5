/*
 * Models a build-artifact statistics record for kotlinx.serialization, mapping capitalized JSON
 * keys to properties; artifact and schemaId must be present, while the other three default to
 * null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasPegasiBuildArtifactStats010 (

    @SerialName(value = "Artifact")
    val artifact: SchemasPegasiBuildArtifactStats010Artifact,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "AdPipelineRun")
    val adPipelineRun: ComponentsPegasiADRunDetails020? = null,
    @SerialName(value = "Environment")
    val environment: ComponentsPegasiTestEnvironment040? = null,

) {

    /**
     * With one constant, decoding accepts only this exact schema string and fails on any other.
     */
    @Serializable
    enum class SchemaId(val value: String){

        /**
         * The SerialName sets the wire form; value repeats it for code use.
         */
        @SerialName(value = "Pegasi/BuildArtifactStats/0.1.0")
        PegasiSlashBuildArtifactStatsSlash0Period1Period0(value = "Pegasi/BuildArtifactStats/0.1.0");
    }

}

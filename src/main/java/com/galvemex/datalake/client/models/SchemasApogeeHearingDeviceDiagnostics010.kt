package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data stored in the cloud Data Lake.
*/
@Serializable
public data class SchemasApogeeHearingDeviceDiagnostics010(
    /** Identifies the recorded Diagnostics Session. */
    @SerialName("DiagnosticsResultId")
    @Contextual
    public val diagnosticsResultId: UUID,
    /** Identifies the related context. */
    @SerialName("HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    /**
     * Identifies the Paired App / Hearing Device pair.
    */
    @SerialName("AppPairingId")
    @Contextual
    public val appPairingId: UUID,
    /** The ID of the user (person) for whom diagnostic data was logged. */
    @SerialName("UserId")
    public val userId: String,
    /** The version of Product Info logged during the recording of diagnostics. */
    @SerialName("ProductInfo")
    public val productInfo: SchemasApogeeHearingDeviceDiagnostics010ProductInfo,
    @SerialName("ReadinessCheck")
    public val readinessCheck: SchemasApogeeHearingDeviceDiagnostics010ReadinessCheck,
    /** Contains results of all performed checks during the Diagnostics. */
    @SerialName("DiagnosticsData")
    public val diagnosticsData: SchemasApogeeHearingDeviceDiagnostics010DiagnosticsData,
    /**
     * Value indicating whether all checks have been completed or were interrupted.
    */
    @SerialName("DiagnosticsStatus")
    public val diagnosticsStatus: DiagnosticsStatus,
    /** Time at which diagnostics session started. */
    @SerialName("DiagnosticsSessionStart")
    @Contextual
    public val diagnosticsSessionStart: OffsetDateTime,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    /** Time at which diagnostics session ended. */
    @SerialName("DiagnosticsSessionEnd")
    @Contextual
    public val diagnosticsSessionEnd: OffsetDateTime? = null,
) {
    
    /**
     * Value indicating whether all checks have been completed or were interrupted.
    */
    @Serializable
    public enum class DiagnosticsStatus(
        public val `value`: kotlin.String
    ) {
        /**
         * Status is read and written as this exact, case-sensitive text. Any other status string
         * fails decoding.
         */
        @SerialName("Completed")
        Completed("Completed"),
        
        @SerialName("Interrupted")
        Interrupted("Interrupted"),
    }
    
    /**
     * This enum has one constant, so decoding succeeds only for this exact schema id string. A
     * record that names any other schema id fails to decode instead of being read as this type.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: kotlin.String
    ) {
        /**
         * The constant spells out "/" and "." as words because Kotlin identifiers cannot hold
         * them. The JSON text comes from SerialName, which must stay equal to `value`.
         */
        @SerialName("Apogee/HearingDeviceDiagnostics/0.1.0")
        ApogeeSlashHearingDeviceDiagnosticsSlash0Period1Period0("Apogee/HearingDeviceDiagnostics/0.1.0"),
    }
}

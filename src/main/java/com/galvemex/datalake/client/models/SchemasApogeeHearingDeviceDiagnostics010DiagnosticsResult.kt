package com.galvemex.datalake.client.models

/**
 * Result of the diagnostics.
 *
 * Values: Pass,Fail,Warning,Invalid
 */
@kotlinx.serialization.Serializable
enum class SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult(val value: String) {
    @kotlinx.serialization.SerialName(value = "Pass") Pass("Pass"),
    @kotlinx.serialization.SerialName(value = "Fail") Fail("Fail"),
    @kotlinx.serialization.SerialName(value = "Warning") Warning("Warning"),
    @kotlinx.serialization.SerialName(value = "Invalid") Invalid("Invalid");

    /**
     * Both encode and decode depend on this returning the wire string, such as "Warning".
     */
    override fun toString(): String = value


    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult) "$data" else null

        /**
         * Returns a valid [SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SchemasApogeeHearingDeviceDiagnostics010DiagnosticsResult? = data?.let {
            // Matching ignores case, so "pass" and "PASS" both give Pass. An enum instance matches
            // itself, and unmatched input gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull{ value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}

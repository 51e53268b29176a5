/*
 * Holds why a diagnostics run happened and who asked for it, as a data class serialized with
 * kotlinx.serialization. Each enum constant serializes under its SerialName, which matches its
 * value string.
 */
package com.galvemex.datalake.client.models

/**
 * Both properties are required and have no defaults, so decoding fails if either key is absent.
 */
@kotlinx.serialization.Serializable
data class SchemasApogeeHearingDeviceDiagnostics010DiagnosticsDataReasonData(
        @kotlinx.serialization.SerialName(value = "Reason") val reason: Reason,
        @kotlinx.serialization.SerialName(value = "WhoRequested") val whoRequested: WhoRequested
) {

    @kotlinx.serialization.Serializable
    enum class Reason(val value: String) {
        @kotlinx.serialization.SerialName(value = "RoutineCheck") RoutineCheck("RoutineCheck"),
        @kotlinx.serialization.SerialName(value = "SuspectedIssue") SuspectedIssue("SuspectedIssue"),
        @kotlinx.serialization.SerialName(value = "Other") Other("Other")
    }

    @kotlinx.serialization.Serializable
    enum class WhoRequested(val value: String) {
        @kotlinx.serialization.SerialName(value = "Professional") Professional("Professional"),
        @kotlinx.serialization.SerialName(value = "Wearer") Wearer("Wearer")
    }
}

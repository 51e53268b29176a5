/*
 * Models one diagnostics record for kotlinx.serialization, pairing reason data and component
 * diagnostics with a fitting type drawn from the nested enum.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key present.
 */
@Serializable
data class SchemasApogeeHearingDeviceDiagnostics010DiagnosticsData(

    @SerialName(value = "ReasonData")
    val reasonData: SchemasApogeeHearingDeviceDiagnostics010DiagnosticsDataReasonData,

    @SerialName(value = "FittingType")
    val fittingType: FittingType,

    @SerialName(value = "ComponentsDiagnosticsData")
    val componentsDiagnosticsData: SchemasApogeeHearingDeviceDiagnostics010DiagnosticsDataComponentsDiagnosticsData

) {

    @Serializable
    enum class FittingType(val value: String) {

        /**
         * Serial name and value string match, so both give the same text.
         */
        @SerialName(value = "DomesOrSlimtips")
        DomesOrSlimtips("DomesOrSlimtips"),

        @SerialName(value = "Cshell")
        Cshell("Cshell");
    }
}

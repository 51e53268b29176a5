/*
 * Serializable product record: the name and receiver type are required, while saPNumber may be
 * missing from the JSON and then stays null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeHearingDeviceDiagnostics010ProductInfo(
    @SerialName("ProductName")
    val productName: String,

    @SerialName("ReceiverType")
    val receiverType: ReceiverType,

    @SerialName("SAPNumber")
    val saPNumber: String? = null
) {
    @Serializable
    enum class ReceiverType(val value: String) {
        @SerialName("S")
        S("S"),
        @SerialName("P")
        P("P"),
        @SerialName("M")
        M("M"),
        @SerialName("UP")
        UP("UP"),
        @SerialName("MAV")
        MAV("MAV")
    }
}

/*
 * Lists the reasons a discovery termination can fail, each with a wire string equal to its name.
 * The companion's encode and decode convert between these constants and strings.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason(public val `value`: kotlin.String) {
    Bluetooth_Adapter_Turned_Off("Bluetooth_Adapter_Turned_Off"),
    Bluetooth_Permission_Not_Allowed("Bluetooth_Permission_Not_Allowed"),
    Operation_In_Progress("Operation_In_Progress"),
    Operation_Aborted("Operation_Aborted"),
    Other("Other");

    override fun toString(): String = value

    companion object {
        /**
         * Returns the wire string only for a constant of this enum; any other input, including
         * null, gives null.
         */
        fun encode(data: Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason) "$data" else null

        fun decode(data: Any?): SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason? = data?.let {
            // Matches case-insensitively, so "other" and "OTHER" both give Other; unmatched input
            // gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}

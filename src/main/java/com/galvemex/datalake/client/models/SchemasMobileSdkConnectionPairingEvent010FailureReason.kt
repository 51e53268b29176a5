/*
 * Lists the reasons a pairing event can give for failing. Each constant's serialized value is the
 * same text as its name, and encode and decode helpers convert to and from strings.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public enum class SchemasMobileSdkConnectionPairingEvent010FailureReason(public val `value`: String) {
    Bluetooth_Adapter_Turned_Off("Bluetooth_Adapter_Turned_Off"),
    Bluetooth_Permission_Not_Allowed("Bluetooth_Permission_Not_Allowed"),
    Operation_In_Progress("Operation_In_Progress"),
    Operation_Aborted("Operation_Aborted"),
    Device_Connection_Failed("Device_Connection_Failed"),
    Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
    Device_Product_Not_Supported("Device_Product_Not_Supported"),
    Device_Name_Not_Allowed("Device_Name_Not_Allowed"),
    Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
    Incompatible_Protocol("Incompatible_Protocol"),
    Other("Other");

    /**
     * Returns the stored value, which here equals the constant name, so encode(Other) gives
     * "Other".
     */
    public override fun toString(): String = value

    public companion object {
        public fun encode(`data`: Any?): String? = if (data is
                SchemasMobileSdkConnectionPairingEvent010FailureReason) data.toString() else null

        public fun decode(`data`: Any?): SchemasMobileSdkConnectionPairingEvent010FailureReason? {
            if (data != null) {
                // Compares lowercased text, so both "operation_aborted" and an Operation_Aborted
                // instance resolve to Operation_Aborted. Text without the underscores, such as
                // "Operation Aborted", does not match and returns null.
                data.toString().lowercase().let { dataString ->
                    SchemasMobileSdkConnectionPairingEvent010FailureReason.values().firstOrNull { schema ->
                        data == schema || dataString == schema.toString().lowercase()
                    }
                        .let { result -> return result }
                }
            } else {
                return null
            }
        }
    }
}

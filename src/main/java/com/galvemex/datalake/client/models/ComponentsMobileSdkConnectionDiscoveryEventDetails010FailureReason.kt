/*
 * Maps the five connection discovery failure reasons to their wire strings. encode returns a
 * string only for an instance of this enum, and decode accepts an instance or any object whose
 * string form matches a value, ignoring case.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * Failure reasons of a connection discovery event.
 *
 * Values: Device_Connection_Failed,Device_Descriptor_Reading_Failed,Device_Product_Not_Supported,Bimodal_Device_Not_Allowed,Other
 */
@Serializable
enum class ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason(
    val `value`: String
) {
    Device_Connection_Failed("Device_Connection_Failed"),
    Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
    Device_Product_Not_Supported("Device_Product_Not_Supported"),
    Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
    Other("Other");

    /**
     * Returning value makes encode and the comparison in decode use the wire string.
     */
    override fun toString(): String = value

    companion object {
        fun encode(`data`: Any?): String? = if (data is ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason) data.toString() else
            null


        fun decode(`data`: Any?): ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason? =
                data?.let {
                    val `dataString` = data.toString().lowercase()
                    for (`item` in ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason.entries)
                    {
                        // An enum instance passed in matches here, before any string comparison;
                        // "other" or "OTHER" instead match Other on the next check.
                        if (`data` == `item`) return item
                        val `itemString` = item.toString().lowercase()
                        // Case-insensitive match on the string form
                        if (`dataString` == `itemString`) return item
                    }
                    // Unmatched input yields null rather than throwing, and null input skips the
                    // block and also yields null.
                    return null
                }
    }
}

/*
 * Lists the three discovery outcomes, each serialized by its @SerialName and printed by toString
 * as its value. The companion's encode returns that string only for instances of this enum.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionDiscoveryEvent020Status(val value: String) {

    @SerialName("Success")
    Success("Success"),

    @SerialName("Failure")
    Failure("Failure"),

    @SerialName("Disappeared")
    Disappeared("Disappeared");

    companion object {
        fun encode(data: Any?): String? = if (data is SchemasMobileSdkConnectionDiscoveryEvent020Status) "$data" else null

        @Suppress("ktlint")
        fun decode(data: Any?): SchemasMobileSdkConnectionDiscoveryEvent020Status? = data?.let {
            // Both sides are lowercased, so "FAILURE" decodes to Failure; null or unmatched input
            // yields null.
            val normalizedData = it.toString().lowercase()
            values().firstOrNull { item ->
                when (it) {
                    is SchemasMobileSdkConnectionDiscoveryEvent020Status -> it == item
                    else -> normalizedData == item.toString().lowercase()
                }
            }
        }
    }

    override fun toString(): String = value
}

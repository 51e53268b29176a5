package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Side of a hearing device.
 */
@Serializable
enum class ComponentsHearingDeviceSide010(val value: String) {
    /**
     * Left side.
     */
    @SerialName("Left")
    Left("Left"),
    /**
     * Right side.
     */
    @SerialName("Right")
    Right("Right");

    /**
     * Encode and decode both go through this value rather than the constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Returns the string value of a side, or null for anything else.
         */
        fun encode(data: Any?): String? =
            if (data is ComponentsHearingDeviceSide010) data.toString() else null

        /**
         * Finds the side matching the given data, ignoring case; null if none matches.
         */
        fun decode(data: Any?): ComponentsHearingDeviceSide010? {
            if (data == null) return null
            // Both sides are lowercased, so "LEFT" and "left" both decode to Left.
            val dataString = data.toString().lowercase()
            for (v in values()) {
                // An instance of this enum is returned as it is, with no string comparison.
                if (data == v) return v
                val name = v.toString().lowercase()
                if (dataString == name) return v
            }
            return null
        }
    }
}

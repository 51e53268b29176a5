/*
 * Maps the three integer codes to enum values and converts them to and from text; encode yields
 * text only for an enum value, and decode matches the identical instance or the same text.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: _0,_1,_2
 */
@Serializable
public enum class ComponentsHearingDeviceNonRechargeableBatteryInfo010 (public val value: Int) {
    @SerialName(value = "0")
    _0(0),
    @SerialName(value = "1")
    _1(1),
    @SerialName(value = "2")
    _2(2);

    /**
     * Both encode and decode rely on this numeric text, such as "2" for _2.
     */
    override public fun toString(): String {
        return value.toString()
    }

    public companion object {
        /**
         * Converts the enum to its string representation.
         */
        public fun encode(data: Any?): String? {
            return (data as? ComponentsHearingDeviceNonRechargeableBatteryInfo010)?.toString()
        }

        /**
         * Parses the given string to return the corresponding enum.
         */
        public fun decode(data: Any?): ComponentsHearingDeviceNonRechargeableBatteryInfo010? {
            val dataString: String? = data?.toString()?.lowercase()
            // The Int 1 becomes "1" and matches _1; any unmatched input, including null, gives
            // null.
            return values().firstOrNull { data === it || dataString == it.toString().lowercase() }
                ?: return null
        }
    }

}

package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

/**
 * Each named value is a single bit, so values can be combined as flags. ALL sets all eight low
 * bits, including bits that have no named constant.
 */
@Serializable(with = WirelessProtocolSerializer::class)
data class WirelessProtocol(
    /**
     * The number representation of the enum value.
     */
    val value: Short
) : BitSet() {
    companion object {
        /**
         * None
         */
        val NONE: WirelessProtocol = WirelessProtocol(0x00)

        /**
         * Bluetooth Classic
         */
        val BT_CLASSIC: WirelessProtocol = WirelessProtocol(0x01)

        /**
         * Bluetooth Low Energy
         */
        val BT_LOW_ENERGY: WirelessProtocol = WirelessProtocol(0x02)

        val SBP: WirelessProtocol = WirelessProtocol(0x08)

        val DM: WirelessProtocol = WirelessProtocol(0x10)

        /**
         * All protocols
         */
        val ALL: WirelessProtocol = WirelessProtocol(0xFF)

        /**
         * Creates instance of the class with values set.
         * @param value the bit value of type Short
         * @return Enum class value
         */
        fun createFromValue(value: Short): WirelessProtocol {
            // Any Short is accepted, including combined bits and values with no named constant.
            return WirelessProtocol(value)
        }

        /**
         * Creates array of instances with values set.
         * @param values array of bit values of type Short
         * @return array of Enum class values
         */
        fun createFromValues(values: Array<Short>): Array<WirelessProtocol> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }

    /**
     * Runs on every construction, copy() included, so the bit set is always filled from value.
     */
    init {
        this.set(this.value)
    }
}

package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

/**
 * Shared names carry the same bit values as WirelessProtocol, so a value can be carried across
 * through createFromValue. Unlike WirelessProtocol, there is no NONE constant here.
 */
@Serializable(with = WirelessProtocolPairingDeletionFlagsSerializer::class)
data class WirelessProtocolPairingDeletionFlags(
    /**
     * The number representation of the enum value.
     */
    val value: Short
) : BitSet() {
    companion object {
        val BT_CLASSIC: WirelessProtocolPairingDeletionFlags = WirelessProtocolPairingDeletionFlags(0x01)

        val BT_LOW_ENERGY: WirelessProtocolPairingDeletionFlags = WirelessProtocolPairingDeletionFlags(0x02)

        val DM: WirelessProtocolPairingDeletionFlags = WirelessProtocolPairingDeletionFlags(0x10)

        /**
         * Sets all eight low bits, including bits without a named constant here.
         */
        val ALL: WirelessProtocolPairingDeletionFlags = WirelessProtocolPairingDeletionFlags(0xFF)

        /**
         * Creates instance of the class with values set.
         * @param value the bit value of type Short
         * @return Enum class value
         */
        fun createFromValue(value: Short): WirelessProtocolPairingDeletionFlags {
            return WirelessProtocolPairingDeletionFlags(value)
        }

        /**
         * Creates array of instances with values set.
         * @param values array of bit values of type Short
         * @return array of Enum class values
         */
        fun createFromValues(values: Array<Short>): Array<WirelessProtocolPairingDeletionFlags> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }

    /**
     * Fills the bit set from value on every construction, including copy().
     */
    init {
        this.set(this.value)
    }
}

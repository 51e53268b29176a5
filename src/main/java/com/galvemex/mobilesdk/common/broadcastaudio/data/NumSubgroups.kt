package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.BauNumber

/**
 * 5-bit, unsigned integer. This parameter defines the attempt to allocate up to the requested number of BIS_Subgroups.
 * The legal values are between 1 and 31 (0x01 to 0x1F).
 *
 * @property rawValue Value between 1 and 31 (0x01 and 0x1F), inclusive.
 */
data class NumSubgroups(private val rawValue: String) : BauNumber(rawValue, range, "NumSubgroups") {

    companion object {
        /**
         * Zero is excluded. At least one subgroup is required.
         */
        private val range: IntRange = 1..31
    }
}

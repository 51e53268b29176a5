package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.BauNumber

/**
 * 4-bit, unsigned integer. It represents the Service-Defined Advertisement Set Identifier used in the periodic advertising.
 * The legal values are between 0 and 15 (0x0 and 0xF).
 *
 * @property rawValue Value between 0 and 15 (0x0 and 0xF), inclusive.
 */
data class AdvertisingSid(private val rawValue: String) : BauNumber(rawValue, range, "AdvertisingSid") {

    companion object {
        /**
         * Inclusive on both ends, which covers every value a 4-bit field can hold.
         */
        private val range: IntRange = 0..15
    }
}

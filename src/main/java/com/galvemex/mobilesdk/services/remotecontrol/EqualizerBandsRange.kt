/*
 * Holds one integer Range per equalizer band; EqualizerFeature publishes it through ranges.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Range

public data class EqualizerBandsRange(
        val bass: Range<Int>,
        val middle: Range<Int>,
        val treble: Range<Int>
) {
    companion object {
        /**
         * Create EqualizerBandsRange from a list of [bass, middle, treble].
         */
        public fun fromList(bands: List<Range<Int>>): EqualizerBandsRange {
            // Takes indices 0, 1 and 2 in order; extra entries are ignored, and fewer than three
            // throws.
            return EqualizerBandsRange(bass = bands[0], middle = bands[1], treble = bands[2])
        }
    }
}

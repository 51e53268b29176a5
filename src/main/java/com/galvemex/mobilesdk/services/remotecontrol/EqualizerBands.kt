package com.galvemex.mobilesdk.services.remotecontrol

public data class EqualizerBands(
        val bass: Int,
        val middle: Int,
        val treble: Int
){
    companion object {
        /**
         * Create EqualizerBands from a list of [bass, middle, treble].
         */
        public fun fromList(bands: List<Int>): EqualizerBands{
            // Fewer than three entries throws IndexOutOfBoundsException; entries past the third
            // are ignored.
            return EqualizerBands(bass = bands[0], middle = bands[1], treble = bands[2])
        }
    }
}

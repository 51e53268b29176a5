package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * PSAP data transfer object that represents the listening volume.
 *
 * @property value Volume value.
 * @property nominal The nominal volume value.
 * @property range Defines the upper and lower bound for the volume value.
 */
data class Volume internal constructor(var value: Float, var nominal: Float, var range: Range<Float>) : Comparable<Volume> {

    /**
     * Compares this Volume object with the specified Volume object for order. Returns zero if this object is equal
     * to the specified [other] value, a negative number if it's less than [other], or a positive number
     * if it's greater than [other].
     */
    override operator fun compareTo(other: Volume): Int {
        // Only value is compared; nominal and range are ignored, unlike the generated equals.
        return value.compareTo(other.value)
    }

    /**
     * A null other yields false instead of throwing; equality follows compareTo, so differing
     * nominal or range still matches.
     */
    fun equalsRelative(other: Volume?): Boolean {
        return if (other != null) {
            this.compareTo(other) == 0
        } else
            false
    }
}

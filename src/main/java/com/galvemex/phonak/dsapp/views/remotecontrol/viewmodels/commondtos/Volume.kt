/*
 * Holds a volume level with nominal and range; ordering and equalsRelative compare only value.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos

data class Volume(var value: Float, var nominal: Float, var range: Range<Float>) : Comparable<Volume> {
    override fun compareTo(other: Volume) = this.value.compareTo(other.value)

    fun equalsRelative(other: Volume?) = other != null && this.compareTo(other) == 0
}

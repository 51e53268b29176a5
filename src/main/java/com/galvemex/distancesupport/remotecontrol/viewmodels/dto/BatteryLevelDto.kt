package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * DTO describing the current hearing device battery value state
 */
data class BatteryLevelDto(val value:Byte, val range:Range<Byte>){

    /**
     * Get the battery level as percentage in addition to the quantis level
     */
    val percent:Byte
        get() = (100 * (value - range.min) / (range.max - range.min)).toByte()
}

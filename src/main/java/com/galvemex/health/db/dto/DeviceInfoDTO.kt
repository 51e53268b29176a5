package com.galvemex.health.db.dto

import com.galvemex.health.model.Side

/**
 * Equality compares serial, side and isEarPhone together, so one serial with two sides stays
 * distinct.
 */
data class DeviceInfoDTO(
    val serial: String,
    val side: Side,
    val isEarPhone: Boolean
)

/*
 * Pairs a value of any type with the Side it belongs to.
 */
package com.galvemex.logandevicesupport.features.model

import com.galvemex.logandevicesupport.device.Side

data class SideValuePair<T>(
    val device: Side,
    val value: T
)

/*
 * Carries optional bass, middle and treble values with a Float callback each.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

private typealias Listener = (Float) -> Unit

/**
 * Listeners are constructor properties, so equals, hashCode and copy include them too.
 */
data class FrequenciesAdjustmentItem(
    val bassLevel: AdjustmentValue?,
    val middleLevel: AdjustmentValue?,
    val trebleLevel: AdjustmentValue?,
    var bassChangeListener: Listener? = null,
    var middleChangeListener: Listener? = null,
    var trebleChangeListener: Listener? = null
)

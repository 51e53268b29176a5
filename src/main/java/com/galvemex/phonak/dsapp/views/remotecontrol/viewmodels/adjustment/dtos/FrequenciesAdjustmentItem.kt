/*
 * Bundles optional bass, middle and treble levels with one required Float callback per band, even
 * when that level is null.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos

data class FrequenciesAdjustmentItem (
    val bassLevel: AdjustmentValue?,
    val middleLevel: AdjustmentValue?,
    val trebleLevel: AdjustmentValue?,
    val bassChangeListener: (Float) -> Unit,
    val middleChangeListener: (Float) -> Unit,
    val trebleChangeListener: (Float) -> Unit
)

/*
 * Pairs left and right templates with a selected Int and an Int callback, a no-op by default.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

data class ModifierTemplateAdjustmentDisplayItem(
    val left: ModifierTemplate,
    val right: ModifierTemplate,
    val selected: Int,
    val listener: (Int) -> Unit = {}
)

/*
 * Holds left and right templates, a selected Int and an Int callback that defaults to a no-op.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.ModifierTemplate

data class ModifierTemplateAdjustmentDisplayItem(
    val left: ModifierTemplate,
    val right: ModifierTemplate,
    val selected: Int,
    val listener: ((Int) -> Unit) = {}
)

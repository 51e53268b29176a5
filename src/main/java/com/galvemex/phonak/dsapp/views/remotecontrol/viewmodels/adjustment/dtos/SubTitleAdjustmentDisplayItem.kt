/*
 * Carries one mutable, nullable subtitle string for an adjustment display.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos

data class SubTitleAdjustmentDisplayItem(var subtitle: String?)

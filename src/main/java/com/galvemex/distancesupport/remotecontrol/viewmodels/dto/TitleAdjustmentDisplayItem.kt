package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * A data transfer object holding the subtitle of an adjustment.
 *
 * @property subtitle Main summary text that describes the current value of the hearing aid parameter-adjustment.
 */
data class TitleAdjustmentDisplayItem(
    var subtitle: String?
)

package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * The side to which an adjustment applies.*/
enum class Side{
    LEFT,
    RIGHT,
    /**
     * Reordering these entries changes their ordinals and natural sort order.
     */
    BOTH
}

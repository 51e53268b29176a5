package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * Represents the type of a Roger license.
 *
 * @property ROGER_ADULT_03 The Roger adult license.
 * @property ROGER_SCHOOL_02 The Roger school license.
 */
enum class RogerLicenseType{
    /**
     * Reordering these entries changes their ordinals and natural sort order.
     */
    ROGER_ADULT_03,
    ROGER_SCHOOL_02
}

package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo

/**
 * Represents the state of the roger licenses. Determines whether licenses
 * are not installed/installed/locked/booked
 */
data class RogerLicenseInfo(

    /**
     *  The state of the roger school license
     */
    val schoolStatus: RogerLicenseStatus,

    /**
     * The state of the roger adult license
     */
    val adultStatus: RogerLicenseStatus
)

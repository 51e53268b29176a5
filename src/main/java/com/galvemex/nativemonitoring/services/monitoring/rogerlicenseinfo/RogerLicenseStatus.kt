package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo

/**
 * Represents the state of a roger license.
 */
enum class RogerLicenseStatus {

    /**
     * The license is not installed.
     */
    NOT_INSTALLED,

    /**
     * The license is installed.
     */
    INSTALLED,

    /**
     * The license is locked.
     */
    LOCKED,

    /**
     * The license is booked
     */
    BOOKED
}

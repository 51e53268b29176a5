package com.galvemex.mobilesdk.services.monitoring

/**
 * Status of RogerLicense.
 */
enum class RogerLicenseStatus {
    /**
     * Status reports that the license is not installed.
     */
    NOT_INSTALLED,

    /**
     * Status reports that the license is installed.
     */
    INSTALLED,

    /**
     * Status reports that the license is locked.
     */
    LOCKED,

    /**
     * Status reports that the license is installed and booked.
     */
    BOOKED
}

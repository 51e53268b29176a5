package com.galvemex.mobilesdk.services.monitoring

/**
 * Contains information about RogerLicense.
 * @param schoolStatus Current status of the "School Feature".
 * @param adultStatus Current status of the "Adult Feature".
 */
data class RogerLicenseInfo(
    val schoolStatus: RogerLicenseStatus,
    val adultStatus: RogerLicenseStatus
)

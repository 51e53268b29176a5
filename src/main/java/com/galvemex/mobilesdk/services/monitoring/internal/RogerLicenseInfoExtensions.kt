package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseStatus
import com.galvemex.monitoring.MORogerLicenseInfo
import com.galvemex.monitoring.MORogerLicenseStatus

/**
 * The monitoring bridge's school/adult license is the SDK's school license; the Rx categories
 * have no SDK counterpart and are dropped.
 */
internal fun MORogerLicenseInfo.toRogerLicenseInfo(): RogerLicenseInfo = RogerLicenseInfo(
    schoolStatus = schoolAdultStatus.toRogerLicenseStatus(),
    adultStatus = adultStatus.toRogerLicenseStatus(),
)

internal fun MORogerLicenseStatus.toRogerLicenseStatus(): RogerLicenseStatus = when (this) {
    MORogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NOT_INSTALLED
    MORogerLicenseStatus.INSTALLED -> RogerLicenseStatus.INSTALLED
    MORogerLicenseStatus.LOCKED -> RogerLicenseStatus.LOCKED
    MORogerLicenseStatus.BOOKED -> RogerLicenseStatus.BOOKED
}

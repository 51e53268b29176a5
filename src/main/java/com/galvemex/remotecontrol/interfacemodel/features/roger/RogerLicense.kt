/*
 * Pairs a Roger license's status with its category.
 */
package com.galvemex.remotecontrol.interfacemodel.features.roger

data class RogerLicense(
    val status: RogerLicenseStatus,
    val category: RogerLicenseCategory
)

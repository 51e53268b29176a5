/*
 * Enumerates the states held in RogerLicense's status field.
 */
package com.galvemex.remotecontrol.interfacemodel.features.roger

enum class RogerLicenseStatus {
    NotInstalled,
    Installed,
    Locked,
    Booked
}

/*
 * Holds the device, version, locale and branding values passed to checkNextFirmwareVersion; every
 * field is a non-null String.
 */
package com.galvemex.firmwareupdate.firmwareproviders

data class FirmwareUpdateDeviceDetails(
    val deviceIdentifier: String,
    val hiType: String,
    val currentHiVersion: String,
    val maxSupportedHiVersion: String,
    val languageCode: String,
    val countryCode: String,
    val distributor: String,
    val brand: String,
    val privateLabel: String
)

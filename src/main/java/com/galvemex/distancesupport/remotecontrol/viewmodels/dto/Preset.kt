package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * Data transfer object representing a preset.
 *
 * @property id The identification number of the preset.
 * @property index The position of the preset in the preset list.
 * @property type The type of the preset: fitted, factory, or custom.
 * @property displayName The name of the preset used as the list item title.
 * @property originalName The user-defined or preset default name.
 * @property rogerLicenseStatusLeft A license status message for the left device.
 * @property rogerLicenseStatusRight A license status message for the right device.
 * @property rogerLicenseType The type of the Roger license, represented as an enum value.
 * @property image A resource ID of the drawable image.
 */
data class Preset(
    val id: Int,
    val index: Int,
    val type: PresetType,
    val displayName: String,
    val originalName: String,
    var rogerLicenseStatusLeft: String?,
    var rogerLicenseStatusRight: String?,
    val rogerLicenseType: RogerLicenseType?,
    val image: Int?
)

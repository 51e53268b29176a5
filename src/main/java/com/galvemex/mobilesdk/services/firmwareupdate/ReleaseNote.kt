/*
 * One localized release note: its content, language code, firmware version and optional severity.
 */
package com.galvemex.mobilesdk.services.firmwareupdate

data class ReleaseNote(
    val firmwareReleaseVersion: String,
    val releaseSeverity: FirmwareUpdateReleaseSeverity?,
    val languageCode: String,
    val content: String
)

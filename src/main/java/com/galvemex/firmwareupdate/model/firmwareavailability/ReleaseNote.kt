/*
 * One release note for a firmware version and language, with its severity.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

data class ReleaseNote(
    val firmwareReleaseVersion: String,
    val releaseSeverity: ReleaseSeverity,
    val languageCode: String,
    val content: String
)

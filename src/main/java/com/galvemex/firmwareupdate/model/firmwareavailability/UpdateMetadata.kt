/*
 * Version of an update together with its optional severity and release notes.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

data class UpdateMetadata(
    val version: String,
    val releaseSeverity: ReleaseSeverity?,
    val releaseNotes: List<ReleaseNote>?
)

package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * Provides remote firmware update metadata, including the version, severity and release notes.
 */
data class FirmwareUpdateMetadata(
    /**
     * Provides the version of the firmware update in the remote repository.
     */
    val version: String?,

    /**
     * Provides the severity of the firmware update in the remote repository.
     */
    val releaseSeverity: FirmwareUpdateReleaseSeverity?,

    /**
     * Provides the release notes of the firmware update in the remote repository.
     */
    val releaseNotes: List<ReleaseNote>?
)

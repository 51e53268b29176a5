package com.galvemex.mobilesdk.services.health

/**
 * Specifies what to delete in [HealthRecordsProvider.deleteRecords].
 */
sealed class HealthRecordsDeleteMode {
    /**
     * Deletes all health data.
     * @property rebootDevices Whether devices should be rebooted.
     */
    class All(val rebootDevices: Boolean = false): HealthRecordsDeleteMode()

    /**
     * Deletes health data without a known start date.
     */
    object UnknownStartDate: HealthRecordsDeleteMode()
}

package app.ixsaria.domain.models.ota

/**
 * The actions that can be performed related to the scheduled reminder about firmware update
 * availability.
 */
enum class OtaFirmwareUpdateAvailabilityReminderAction {
    /**
     * There are only two actions: schedule the availability reminder or cancel it.
     */
    SCHEDULE, CANCEL
}

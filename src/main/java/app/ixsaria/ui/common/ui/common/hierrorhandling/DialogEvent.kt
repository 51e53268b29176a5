/*
 * Models whether a dialog should be shown: ShowDialog pairs a DialogConfigBuilder with a
 * DialogType, and NoDialog is one shared instance.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling

sealed interface DialogEvent {
    /**
     * Data class equality uses the config's equals, so two events that differ only in their
     * callbacks compare equal.
     */
    data class ShowDialog(val config: DialogConfigBuilder, val dialogType: DialogType) : DialogEvent
    data object NoDialog : DialogEvent

    enum class DialogType {
        BIMODAL_SETUP,
        INCOMPATIBLE_FIRMWARE,
        INCOMPATIBLE_DEVICES,
        UNKNOWN_PERSISTENCE_SCHEMA,
        FITTING_BLOB_DOWNLOAD,
        INCONSISTENT_FITTING,
        DISCONNECTED_HI,
        DISCONNECTED_HIS,
        LOW_BATTERY,
        PROGRAM_CHANGE,
        CONFIRMATION,
        CUSTOM_PROGRAM_LIMIT_REACHED,
        PROGRAM_LIMIT_REACHED,
        CALL_IN_PROGRESS,
        CALL_FAILED,
        INTERNET_OFF,
        GENERIC_ERROR,
        ADVANCED_UNMUTE,
        VIDEO_OFF_BY_HCP,
        CHANNEL_NOTIFICATIONS_DISABLED
    }
}

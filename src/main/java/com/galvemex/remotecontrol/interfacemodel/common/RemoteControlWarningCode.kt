package com.galvemex.remotecontrol.interfacemodel.common

/**
 * PRESETS_PERSISTENCY_READ_FAILURE also exists as an error code. Several warnings report an
 * adjustment already made, such as a resolved mismatch or trimmed or replaced presets.
 */
enum class RemoteControlWarningCode {

    /**
     * A binaural mismatch situation occurred that was automatically resolved. Mismatch can either be in non-even preset states or in different timers for WDRC / WNR etc.. The warning includes a description of found mismatches and their resolution.
     */
    BINAURAL_MISMATCH_RESOLUTION,

    /**
     * Hearing device has reported a full toggle buffer, the hearing device needs some time to reset the buffer.
     */
    TOGGLE_FULL,

    /**
     * Due to some underlying IO problem, some data could not be read in from persistent memory properly.
     */
    PRESETS_PERSISTENCY_READ_FAILURE,

    /**
     * Reported when a new configuration is committed to a hearing device that exceeds the supported limit of custom presets per base program. The configuration will be adjusted to not exceed the limit.
     */
    CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM,

    /**
     * Reported when a new configuration is committed to a hearing device that exceeds the supported limit of custom presets. The configuration will be adjusted to not exceed the limit.
     */
    CUSTOM_PRESETS_FULL,

    /**
     * Reported when after a sync with a hearing device the remote control configuration contained more presets for a particular base than supported by the hearing device. Superfluous presets will be deleted and not be available for the app anymore.
     */
    EXCEEDING_PRESETS_DELETED,

    /**
     * Reported when there is a remote control configuration available that is inconsistent with the currently connected accessory. The most likely reason for this is that a different accessory has been used before. The configuration will be replaced with a default configuration (presets, programs, timers).
     */
    EXTERNAL_DEVICE_MODIFIED_PRESETS,

    /**
     * Reported when the initialization of remote control data from the fitting failed, e.g. because of inconsistent data.
     */
    INITIALIZATION_FROM_FITTING_FAILED

}

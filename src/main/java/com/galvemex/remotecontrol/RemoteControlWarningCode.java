package com.galvemex.remotecontrol;

/**
 * Enumeration, listing all possible warning codes that can be transmitted by the RemoteControl component
 * through the @ref WarningObserver.
 */
public enum RemoteControlWarningCode {

    /**
     * Warning that is thrown when the binaural hearing programs could not be matched by name.
     */
    BINAURAL_MISMATCH_RESOLUTION,

    /**
     * Warning that is thrown when a new entry was supposed to be added to a toggle sequence but the maximum number of entries was already reached.
     */
    TOGGLE_FULL,

    /**
     * Warning that is thrown when reading the persisted presets failed.
     */
    PRESETS_PERSISTENCY_READ_FAILURE,

    /**
     * Warning that is thrown when the maximum number of custom presets for the base program is already reached.
     */
    CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM,

    /**
     * Warning that is thrown when the application tries to add a new custom preset, but the maximum number of custom presets is already reached.
     */
    CUSTOM_PRESETS_FULL,

    /**
     * Warning that is thrown when one or more custom presets exceeding the limit have been deleted.
     */
    EXCEEDING_PRESETS_DELETED,

    /**
     * Warning that is thrown when an external device modified the presets.
     */
    EXTERNAL_DEVICE_MODIFIED_PRESETS,

    /**
     * Warning that is thrown when the initialization from fitting failed
     */
    INITIALIZATION_FROM_FITTING_FAILED,
    /**
     * These codes arrive through WarningObserver. Declaration order fixes ordinal(), so new codes
     * belong just before this semicolon to keep the existing ordinals unchanged.
     */
    ;
}

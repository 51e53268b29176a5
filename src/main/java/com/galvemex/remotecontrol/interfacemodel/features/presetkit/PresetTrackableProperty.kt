package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Defines an interface available in [Preset] to access properties of the [PresetKitFeature] which
 * can be observed for changes.
 */
enum class PresetTrackableProperty {
    /**
     * The property tracks changes to [Preset.id].
     */
    ID,

    /**
     * The property tracks changes to [Preset.originalName].
     */
    ORIGINAL_NAME,

    /**
     * The property tracks changes to [PresetName].
     */
    STREAMING_SOURCE_TYPE,

    /**
     * The property tracks changes to [PresetName].
     */
    BASE_PROGRAM_TYPE,

    /**
     * The property tracks the preset's instance key.
     */
    INSTANCE_KEY,

    /**
     * The property tracks the [Preset.basePresetId] changes.
     */
    BASE_PROGRAM,

    /**
     * The property tracks changes to [Preset.canActivate].
     */
    CAN_ACTIVATE,

    /**
     * The property tracks changes to [Preset.displayName].
     */
    DISPLAY_NAME,

    /**
     * The property tracks changes to [Preset.hasResettableChanges].
     */
    HAS_RESETTABLE_CHANGES,

    /**
     * The property tracks changes to [Preset.canStartAdjustment].
     */
    CAN_START_ADJUSTMENT,

    /**
     * The property tracks changes to [Preset.canModifyAmbientBalance].
     */
    CAN_MODIFY_AMBIENT_BALANCE,

    /**
     * The property tracks changes to [Preset.canModifyTinnitus].
     */
    CAN_MODIFY_TINNITUS,

    /**
     * The property tracks changes to [Preset.canModifyProgressiveLevels].
     */
    CAN_MODIFY_PROGRESSIVE_LEVELS,

    /**
     * Tracks changes to [Preset.canModifyCrosBalance].
     */
    CAN_MODIFY_CROS_BALANCE,

    /**
     * The property tracks changes to [Preset.adjustmentState].
     */
    ADJUSTMENT_STATE,

    /**
     * The property tracks changes to [Preset.deleteStatus].
     */
    DELETE_STATUS,

    /**
     * The property tracks changes to the property [Preset.adjustmentBasePresetId].
     */
    ADJUSTMENT_BASE_PROGRAM_TYPE,
}

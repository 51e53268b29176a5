package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Defines properties of the [PresetKitFeature] which can be observed for changes.
 */
enum class PresetKitFeatureTrackableProperty {
    /**
     * The property tracks changes on what [Presets] are available. This includes the base preset.
     * If this property is marked to changes, the client application should pull the list of
     * available presets for accessing details or acting on the list type.
     */
    Presets,

    /**
     * The property tracks changes on implicit preset activations the client application did not
     * trigger by itself.
     */
    Active,

    /**
     * The property tracks changes for "custom preset at index 1" in preset toggle.
     */
    CustomPresetInToggle,

    /**
     * The property tracks the preset toggle sequence ordering.
     */
    ToggleSequenceOrdering,

    /**
     * The property tracks changes to the [AdjustmentState].
     */
    AdjustmentState,

    /**
     * Tracks changes in deletable presets affected by exceeding the base program limit
     * (BasePrograms).
     */
    DeletablePresetsOnExceedingBaseProgramLimit,

    /**
     * Tracks changes in deletable presets affected by exceeding the custom preset limit.
     */
    DeletablePresetsOnExceedingCustomPresetLimit,
}

package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types

/**
 * Parameters for the creation of a predefined preset.
 *
 * This data structure defines the parameters required to create a new preset from one of the
 * predefined sound processing configurations.
 */
data class PredefinedPresetRequest(
    /**
     * The purpose of the preset to be created.
     */
    val purpose: PredefinedPresetPurpose,
    /**
     * The display name the preset shall get.
     */
    val displayName: String
)

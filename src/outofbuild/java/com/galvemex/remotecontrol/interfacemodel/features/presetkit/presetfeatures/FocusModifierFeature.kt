package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Focus preset setting.
 */
interface FocusModifierFeature : ModifierFeature

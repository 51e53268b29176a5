package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Soft/Loud Sounds preset setting.
 */
interface SoftLoudSoundsModifierFeature : ModifierFeature

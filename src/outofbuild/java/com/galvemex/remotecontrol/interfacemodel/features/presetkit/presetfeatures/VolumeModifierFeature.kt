package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Volume preset setting.
 */
interface VolumeModifierFeature : ModifierFeature

package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the VC Volume preset setting.
 */
interface VcVolumeModifierFeature : ModifierFeature

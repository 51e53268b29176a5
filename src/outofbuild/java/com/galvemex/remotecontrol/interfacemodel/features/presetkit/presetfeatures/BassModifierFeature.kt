package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Bass preset setting.
 */
interface BassModifierFeature : ModifierFeature

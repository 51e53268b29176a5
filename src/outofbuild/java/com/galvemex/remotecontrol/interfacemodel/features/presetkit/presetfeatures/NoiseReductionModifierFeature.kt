package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Noise Reduction preset setting.
 */
interface NoiseReductionModifierFeature : ModifierFeature

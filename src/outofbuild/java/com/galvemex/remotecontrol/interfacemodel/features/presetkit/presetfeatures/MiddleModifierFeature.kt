package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Middle preset setting.
 */
interface MiddleModifierFeature : ModifierFeature

package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Ambient Balance preset setting.
 */
interface AmbientBalanceModifierFeature : ModifierFeature

package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Treble preset setting.
 */
interface TrebleModifierFeature : ModifierFeature

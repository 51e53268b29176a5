package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Mute preset setting.
 */
interface MuteModifierFeature : ModifierFeature

package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Modifier feature for the Tinnitus Noiser preset setting.
 */
interface TinnitusNoiserModifierFeature : ModifierFeature

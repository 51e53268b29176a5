/*
 * Joins NoiseReductionModifierFeature to the ModifierFeatureImpl base, passing the side-related
 * level to the base constructor unchanged and adding no members.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.NoiseReductionModifierFeature

internal class NoiseReductionModifierFeatureImpl(rcLevel: SideRelated<Level>) : ModifierFeatureImpl(rcLevel), NoiseReductionModifierFeature

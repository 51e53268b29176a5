/*
 * Binds SoftLoudSoundsModifierFeature to the ModifierFeatureImpl base, handing the side-related
 * level to its constructor unchanged and declaring no members.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoftLoudSoundsModifierFeature

internal class SoftLoudSoundsModifierFeatureImpl(rcLevel: SideRelated<Level>) : ModifierFeatureImpl(rcLevel), SoftLoudSoundsModifierFeature

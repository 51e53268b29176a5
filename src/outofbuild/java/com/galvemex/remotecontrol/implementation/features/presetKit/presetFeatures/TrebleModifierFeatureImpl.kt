/*
 * Links TrebleModifierFeature to ModifierFeatureImpl, passing the side-related level to the base
 * constructor and declaring nothing further.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.TrebleModifierFeature

internal class TrebleModifierFeatureImpl(rcLevel: SideRelated<Level>) : ModifierFeatureImpl(rcLevel), TrebleModifierFeature

/*
 * Ties TinnitusNoiserModifierFeature to the ModifierFeatureImpl base, forwarding the side-related
 * level to the base constructor and adding no members.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.TinnitusNoiserModifierFeature

internal class TinnitusNoiserModifierFeatureImpl(rcLevel: SideRelated<Level>) : ModifierFeatureImpl(rcLevel), TinnitusNoiserModifierFeature

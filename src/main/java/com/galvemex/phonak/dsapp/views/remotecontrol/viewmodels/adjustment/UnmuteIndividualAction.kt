/*
 * Clears the muted flag on the left and right values of a feature's level and skips any side whose
 * value is null, the same steps run inline in TinnitusNoiserAdjustmentViewModel.start.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature

internal object UnmuteIndividualAction : (IndividualModifierFeature<out MuteState, Unit>) -> Unit {
    override operator fun invoke(feature: IndividualModifierFeature<out MuteState, Unit>) {
        val level = feature.level
        level.lvalue?.muted = false
        level.rvalue?.muted = false
    }
}

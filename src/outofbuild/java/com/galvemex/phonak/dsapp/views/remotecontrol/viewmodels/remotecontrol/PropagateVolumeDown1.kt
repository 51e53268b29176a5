/*
 * Applies a per-side float volume to an individual modifier feature's level, setting the left and
 * right levels in steps.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

//region - Propagate Volume Down
private class PropagateVolumeDown1(private val volume: SideRelated.Individual<Float>) :
    (IndividualModifierFeature<out Level, Unit>) -> Unit {
    override fun invoke(f: IndividualModifierFeature<out Level, Unit>) {
        // Read once, so both sides write through the same level object.
        val level = f.level
        // Each side is applied independently of the other
        volume.defactoLValue?.let { level.lvalue?.setValueInSteps(it) }
        // A null right volume or a missing right level skips only the right side; a left-only
        // volume, for example, leaves the right level untouched.
        volume.defactoRValue?.let { level.rvalue?.setValueInSteps(it) }
    }
}

/*
 * Wraps the companion's logOnIndividual as a callback, forwarding the source Level and the
 * nullable target Level unchanged.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

class AdjustmentViewModelPropagateMiddleDown2(val receiver: AdjustmentViewModel.Companion) : Function2<Level,Level?,Unit> {
    override fun invoke(from: Level, to: Level?): Unit = receiver.logOnIndividual(from, to)
}

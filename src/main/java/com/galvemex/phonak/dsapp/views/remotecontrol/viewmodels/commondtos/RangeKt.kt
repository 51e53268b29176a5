@file:JvmName("RangeKt")

package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Range as RCRange

// Bounds are expressed in units of the step size.
fun RCRange.toStepBasedRange(): Range<Float> = Range(
    (this.minValue / this.stepSize).toFloat(),
    (this.maxValue / this.stepSize).toFloat(),
    this.numSteps)

/*
 * Holds a slider's current, nominal and range values, copied from a Level, and converts them to a
 * Float-based DiscreteRange.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos

import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Range
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

data class AdjustmentValue(var value: Double?, var nominal: Double?, var range: Range<Double>?) {

    constructor(level: Level) : this(level.value, level.nominalValue, Range(level.range.minValue, level.range.maxValue, level.range.numSteps))

    fun toDiscreteRange(): DiscreteRange {
        // Any null field becomes 0, so a value with no range yields minimum 0, maximum 0 and 0
        // steps.
        return DiscreteRange(
            this.value?.toFloat() ?: 0f, this.nominal?.toFloat() ?: 0f,
            this.range?.min?.toFloat() ?: 0f, this.range?.max?.toFloat() ?: 0f, this.range?.steps ?: 0
        )
    }

}

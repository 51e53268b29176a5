package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

/**
 * DTO object for current, nominal & min/max values of cut, speech intelligibility, balance or ambient balance
 */
data class AdjustmentValue(var value:Float?, var nominal:Float?, var range: Range<Float>?){

    /**
     * level.range must be non-null or the !! calls throw NullPointerException, while value and
     * nominal may still be null.
     */
    constructor(level: Level) :
            this(level.value?.toFloat(),
                    level.nominalValue?.toFloat(),
                    Range(level.range!!.minValue.toFloat(), level.range!!.maxValue.toFloat(), level.range!!.numSteps))

    /**
     * Convert this object to a discrete range
     */
    fun toDiscreteRange():DiscreteRange {
        val discreteRange = DiscreteRange()
        // Null fields fall back to zero, so a null range gives min 0, max 0 and 0 steps.
        discreteRange.init(value ?: 0f,nominal ?: 0f,range?.min ?: 0f, range?.max?: 0f, range?.steps ?: 0)
        return discreteRange
    }
}

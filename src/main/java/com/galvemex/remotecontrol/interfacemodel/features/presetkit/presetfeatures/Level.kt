package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

/**
 * A modifier level: its value within [range], also counted in steps, and its nominal value.
 */
interface Level : Cascadeable<Unit, RecurringEvent<Unit>> {
    var value: Double
    var valueInSteps: Double
    val nominalValue: Double
    val range: Range
}

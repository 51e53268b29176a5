/*
 * Serializes LdsEndUserAdjustmentControl through its value int; decoding searches entries
 * linearly, and an int matching no control makes first throw NoSuchElementException.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.serializer

import com.galvemex.logandevicesupport.features.model.eMonitoring.LdsEndUserAdjustmentControl

internal class LdsEndUserAdjustmentControlSerializer : EnumAsIntSerializer<LdsEndUserAdjustmentControl>(
    serialName = "LdsEndUserAdjustmentControl",
    serialize = { it.value },
    deserialize = { LdsEndUserAdjustmentControl.entries.first { control -> control.value == it } }
)

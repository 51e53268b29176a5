/*
 * Returns the control whose code equals value; an unknown code throws NoSuchElementException.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

internal fun LdsEndUserAdjustmentControl.Companion.createFrom(value: Int) =
    LdsEndUserAdjustmentControl.entries.first { it.value == value }

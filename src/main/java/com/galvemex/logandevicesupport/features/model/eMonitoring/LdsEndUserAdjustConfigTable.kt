/*
 * Turns an array of end-user adjustment configs into LDS configs by splitting each config's
 * supported and HD UI configured control bitmasks into lists of LDS controls. Each bitmask is
 * tested against a fixed list of single controls, and each control that matches is mapped to its
 * LDS value.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.generated.EndUserAdjustmentControl

/**
 * Converts a table of end-user adjustment configs into their LDS representation.
 */
fun EndUserAdjustmentConfig.Companion.toLds(table: Array<EndUserAdjustmentConfig>): List<LdsEndUserAdjustmentConfig> {
    // Produces one output per array entry, in the same order; an empty array gives an empty list.
    return table.map {
        LdsEndUserAdjustmentConfig(
            supportedAdjustments = it.supportedAdjustments.toEndUserAdjustmentControls(),
            hdUIConfiguredAdjustments = it.hdUiConfiguredAdjustments.toEndUserAdjustmentControls()
        )
    }
}

/**
 * Splits a control bitmask into the list of contained LDS controls.
 */
private fun EndUserAdjustmentControl.toEndUserAdjustmentControls(): List<LdsEndUserAdjustmentControl> {
    val result = mutableListOf<LdsEndUserAdjustmentControl>()
    // A NONE mask returns an empty list without testing any bits.
    if (this == EndUserAdjustmentControl.NONE) { return result.toList() }
    // The order of this list sets the order of controls in the returned list.
    val orderToUseAdjustments = listOf(
        EndUserAdjustmentControl.AMBIENT_BALANCE,
        EndUserAdjustmentControl.CROS_BALANCE,
        EndUserAdjustmentControl.TINNITUS,
        EndUserAdjustmentControl.VOLUME,
    )
    for (adjust in orderToUseAdjustments) {
        if (hasEndUserAdjustmentControl(adjust)) {
            result.add(adjust.toEndUserAdjustmentControl())
        }
    }
    return result
}

/**
 * For example, a mask of 5 and a control of 4 give 5 and 4 = 4, so the result is true, while a
 * control of 2 gives 0, so the result is false.
 */
private fun EndUserAdjustmentControl.hasEndUserAdjustmentControl(control: EndUserAdjustmentControl): Boolean {
    // True when all bits of `control` are set in this bitmask.
    return (this.value.toInt() and control.value.toInt()).toShort() == control.value
}

private fun EndUserAdjustmentControl.toEndUserAdjustmentControl(): LdsEndUserAdjustmentControl {
    return when (this) {
        EndUserAdjustmentControl.AMBIENT_BALANCE -> LdsEndUserAdjustmentControl.AmbientBalance
        EndUserAdjustmentControl.CROS_BALANCE -> LdsEndUserAdjustmentControl.CrosBalance
        EndUserAdjustmentControl.PROGRESSIVE_LEVEL -> LdsEndUserAdjustmentControl.ProgressiveLevel
        EndUserAdjustmentControl.TINNITUS -> LdsEndUserAdjustmentControl.Tinnitus
        EndUserAdjustmentControl.VOLUME -> LdsEndUserAdjustmentControl.Volume
        EndUserAdjustmentControl.NONE -> LdsEndUserAdjustmentControl.None
        // Unknown control values map to None
        else -> LdsEndUserAdjustmentControl.None
    }
}

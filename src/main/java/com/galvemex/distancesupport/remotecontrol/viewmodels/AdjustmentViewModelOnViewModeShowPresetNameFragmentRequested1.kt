/*
 * Supplies a callback that receives a CustomPresetEditViewModel and ignores it.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

private object AdjustmentViewModelOnViewModeShowPresetNameFragmentRequested1 : (CustomPresetEditViewModel) -> Unit {
    override fun invoke(vm: CustomPresetEditViewModel) {
        /* do nothing */
    }
}

/*
 * Supplies a two-argument callback that ignores both the old and the new value.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

private object AdjustmentViewModelCompanionUseUnpacked2 : Function2<Any?, Any?, Unit> {
    override fun invoke(old: Any?, new: Any?) {
        /* do nothing */
    }
}

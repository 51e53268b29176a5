/*
 * Supplies a one-argument callback that accepts any value and does nothing.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

private object AdjustmentViewModelCompanionUseUnpacked1 : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        /* do nothing */
    }
}

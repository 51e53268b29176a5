/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

private object AdjustmentViewModelPopBackStack1 : Function0<Unit> {
    override fun invoke() {
        /* do nothing */
    }
}

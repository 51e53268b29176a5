/*
 * Adapts a no-argument handler to a Unit-taking callback; each invocation calls the handler once.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

class AdjustmentViewModelTryRegisterForFeatureAndCallHandlerOnce5(val handler: () -> Unit) : Function1<Unit,Unit> {
    override fun invoke(it: Unit): Unit = handler()
}

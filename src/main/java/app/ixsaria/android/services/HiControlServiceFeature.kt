/*
 * Base for service features that collect a flow for as long as observe runs, handing each value to
 * the collector a subclass supplies.
 */
package app.ixsaria.android.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class HiControlServiceFeature<Type> {
    protected abstract val computedFlow: Flow<Type>

    /**
     * Suspends until computedFlow completes or the calling coroutine is cancelled.
     */
    suspend fun observe(isCollectAllowed: () -> Boolean = { true }) {
        computedFlow.collect(collector(isCollectAllowed))
    }

    // By default every emitted value is ignored
    protected open fun collector(isCollectAllowed: () -> Boolean): FlowCollector<Type> = FlowCollector { }
}

/*
 * Wraps a nullable state flow for PropertyUpdateHandler and exposes its current value
 * synchronously.
 */
package app.ixsaria.android.utils

import kotlinx.coroutines.flow.StateFlow

data class StateFlowWithTrigger<T>(
    private val repositoryValuesFlow: StateFlow<T?>,
) : PropertyUpdateHandler<T?>(repositoryValuesFlow) {

    fun getLatestValue(): T? = repositoryValuesFlow.value
}

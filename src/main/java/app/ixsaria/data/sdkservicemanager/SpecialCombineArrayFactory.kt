/*
 * Supplies a fresh array of nulls with one slot per flow.
 */
package app.ixsaria.data.sdkservicemanager

import kotlinx.coroutines.flow.Flow

private class SpecialCombineArrayFactory(
    private val flows: Array<Flow<*>>,
) : () -> Array<Pair<*, *>?> {
    /**
     * For three flows, this returns three null slots.
     */
    override fun invoke(): Array<Pair<*, *>?> = arrayOfNulls(flows.size)
}

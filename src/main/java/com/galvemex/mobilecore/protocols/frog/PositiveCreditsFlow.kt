/*
 * Wraps a credit flow so that each collection runs through PositiveCreditsCollector, which drops
 * non-positive values.
 */
package com.galvemex.mobilecore.protocols.frog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PositiveCreditsFlow(
    private val source: Flow<Int>,
    private val frog: Frog,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PositiveCreditsCollector(collector, frog))
    }
}

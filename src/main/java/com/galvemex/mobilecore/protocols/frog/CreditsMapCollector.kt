/*
 * Adapts an Int collector so that it accepts raw byte arrays, converting each array with
 * toCreditsInt before forwarding it.
 */
package com.galvemex.mobilecore.protocols.frog

import kotlinx.coroutines.flow.FlowCollector

internal class CreditsMapCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<UByteArray> {
    override suspend fun emit(value: UByteArray) {
        collector.emit(value.toCreditsInt())
    }
}

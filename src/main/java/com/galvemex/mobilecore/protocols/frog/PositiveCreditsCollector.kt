/*
 * Passes only credit values above zero downstream and logs and drops the rest, so 5 is forwarded
 * while 0 or -1 is logged.
 */
package com.galvemex.mobilecore.protocols.frog

import kotlinx.coroutines.flow.FlowCollector

internal class PositiveCreditsCollector(
    private val collector: FlowCollector<Int>,
    private val frog: Frog,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            collector.emit(value)
        } else {
            frog.logger.logInvalidCredits()
        }
    }
}

/*
 * Runs the tx-data sender through listenForTxData, which shares the same credit flow and mutex as
 * the credit listener.
 */
package com.galvemex.mobilecore.protocols.frog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

internal suspend fun Frog.listenForTxDataTask(
    txCreditsFlow: MutableStateFlow<Int>,
    txCreditsMutex: Mutex,
) {
    listenForTxData(
        txCreditsFlow,
        txCreditsMutex,
    )
}

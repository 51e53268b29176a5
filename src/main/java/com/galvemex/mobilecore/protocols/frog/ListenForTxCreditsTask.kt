/*
 * Runs the tx-credit listener by feeding the credit notifications into listenForTxCredits, using
 * the shared credit flow and mutex.
 */
package com.galvemex.mobilecore.protocols.frog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

internal suspend fun Frog.listenForTxCreditsTask(
    notificationsFlow: Flow<Int>,
    txCreditsFlow: MutableStateFlow<Int>,
    txCreditsMutex: Mutex,
) {
    notificationsFlow.listenForTxCredits(
        txCreditsFlow,
        txCreditsMutex,
    )
}

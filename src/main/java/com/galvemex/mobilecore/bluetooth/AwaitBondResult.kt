/*
 * Waits for a bond state flow to reach a final state and maps that state to a result.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothDevice
import kotlin.Result
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun awaitBondResult(bondStateFlow: Flow<Int>): Result<Unit> {
    val endState = bondStateFlow.first { isBondFinalState(it) }

    // Only bonded counts as success; ending at no bond becomes a failure.
    return if (endState == BluetoothDevice.BOND_BONDED.toInt()) {
        Result.success(Unit)
    } else {
        Result.failure(Exception("Bonding failed."))
    }
}

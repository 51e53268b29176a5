package com.galvemex.health.component.service.sync.state

import com.galvemex.health.utils.observable.Observable

/**
 * Whether a sync is running.
 */
enum class SyncProgressState {
    IDLE,
    IN_PROGRESS,
}

interface SyncProgressStateManager {
    val syncProgressState: Observable<SyncProgressState>
}

interface MutableSyncProgressStateManager : SyncProgressStateManager {
    fun setState(state: SyncProgressState)
}

/**
 * Runs [block] with the state in progress, and idle again afterwards, also when it fails.
 */
internal suspend fun <R> MutableSyncProgressStateManager.executeBetweenStates(block: suspend () -> R): R {
    setState(SyncProgressState.IN_PROGRESS)
    return try {
        block()
    } finally {
        setState(SyncProgressState.IDLE)
    }
}

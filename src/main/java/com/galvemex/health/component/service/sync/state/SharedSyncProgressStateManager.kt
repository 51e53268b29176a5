package com.galvemex.health.component.service.sync.state

import android.os.Handler
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.RegularObservable
import com.galvemex.health.utils.syncCond

/**
 * Shared sync progress state manager instance that keeps track of the current state of the sync.
 * @param handler Handler that will be used to notify changes about the sync progress state.
 */
class SharedSyncProgressStateManager private constructor(handler: Handler): MutableSyncProgressStateManager {

    private val handler: Handler

    /**
     * @see SyncProgressStateManager.syncProgressState
     */
    override val syncProgressState: Observable<SyncProgressState>

    companion object {

        @Volatile
        private var INSTANCE: MutableSyncProgressStateManager? = null

        /**
         * Get the shared sync progress state manager instance. Only one instance is available in memory.
         * @param handler Handler that will be used to notify changes about the sync progress state.
         */
        fun getInstance(handler: Handler): MutableSyncProgressStateManager {
            // The handler from the first call is kept. Handlers passed to later calls are ignored
            // once the instance exists.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SharedSyncProgressStateManager(handler).apply { INSTANCE = this }
            }
        }

        /**
         * Create a new sync progress state manager instance.
         * @param handler Handler that will be used to notify changes about the sync progress state.
         */
        fun newInstance(handler: Handler): MutableSyncProgressStateManager {
            // Not stored in INSTANCE, so the shared instance and this one track separate states.
            return SharedSyncProgressStateManager(handler)
        }
    }

    init {
        this.handler = handler
        // Every instance starts as IDLE, whatever sync was running before it was created.
        this.syncProgressState = RegularObservable(SyncProgressState.IDLE, handler)
    }

    /**
     * @see MutableSyncProgressStateManager.setState
     */
    override fun setState(state: SyncProgressState) {
        // The write goes through syncCond with the same handler the observable uses to notify
        // changes.
        handler.syncCond {
            syncProgressState.value = state
        }
    }
}

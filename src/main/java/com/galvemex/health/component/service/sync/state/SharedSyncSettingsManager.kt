/*
 * Tracks whether sync is enabled, keeping the state in storage and exposing it as an observable.
 * The starting value is read synchronously at construction. The observable changes only when the
 * storage flow emits, so enableSync and disableSync write storage and observers see the result
 * through that flow. A per-instance mutex serialises the read-compare-write.
 */
package com.galvemex.health.component.service.sync.state

import android.os.Handler
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.observable.FlowObservable
import com.galvemex.health.utils.observable.Observable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SharedSyncSettingsManager(handler: Handler, dataStorage: DataStorage) : SyncSettingsManager {

    private val mutex = Mutex()

    private val dataStorage: DataStorage

    override val syncEnabledState: Observable<SyncEnabledState>

    init {
        this.dataStorage = dataStorage
        syncEnabledState = FlowObservable(
            intializeValue = runBlocking { dataStorage.getSyncEnabledState() },
            handler = handler,
            flow = dataStorage.getSyncEnabledStateFlow()
        )
    }

    override suspend fun enableSync() {
        updateSyncEnabledState(SyncEnabledState.ENABLED)
    }

    override suspend fun disableSync() {
        updateSyncEnabledState(SyncEnabledState.DISABLED)
    }

    private suspend fun updateSyncEnabledState(state: SyncEnabledState) {
        mutex.withLock {
            // The write is skipped when the stored state already matches, so calling enableSync
            // twice writes once.
            if (state != dataStorage.getSyncEnabledState()) {
                dataStorage.setSyncEnabledState(state)
            }
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: SyncSettingsManager? = null

        /**
         * Once created, the shared instance is returned, and the handler and storage passed on
         * later calls are ignored.
         */
        fun getInstance(handler: Handler, dataStorage: DataStorage): SyncSettingsManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SharedSyncSettingsManager(handler, dataStorage)
                    .apply {
                        INSTANCE = this
                    }
            }
        }

        fun newInstance(handler: Handler, dataStorage: DataStorage): SyncSettingsManager {
            return SharedSyncSettingsManager(handler, dataStorage)
        }
    }
}

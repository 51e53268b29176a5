/*
 * Applies a new sync enabled state in a fixed order. It switches the syncing operation on the
 * device data manager, then the sync settings, then the implementation's own enable or disable
 * path. The job handle is cleared afterwards, and a cancellation is logged and rethrown.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.isEnabled
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import java.util.concurrent.CancellationException

private suspend fun setSyncEnabledStateSuspend(
    impl: DataSyncServiceInternalImpl,
    newState: SyncEnabledState,
    isSeqNumberFetchRequired: Boolean,
) {
    try {
        impl.deviceDataManager.setOperationEnabled(newState.isEnabled, DeviceDataManager.OperationType.SYNCING)

        if (newState.isEnabled) {
            impl.syncSettingsManager.enableSync()
            // With sequence numbers still to fetch, sync is enabled through the data-skip path.
            if (isSeqNumberFetchRequired) {
                impl.enableSyncWithDataSkip()
            } else {
                impl.enableSyncWithoutDataSkip()
            }
        } else {
            impl.syncSettingsManager.disableSync()
            impl.disableSync()
        }
        // The handle is cleared only on normal completion, so it stays set if any step above
        // throws.
        impl.changeSyncEnableStateJob = null
    } catch (e: CancellationException) {
        logE("DataSyncServiceInternal", DebugMessage.publicMessage("[SYNC] Set sync enabled state Job is canceled"))
        // Rethrowing lets the coroutine still end as cancelled for its caller.
        throw e
    }
}

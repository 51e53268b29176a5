/*
 * Watches the synchronization flag of the active scenario context and writes one debug line per
 * emission, with one message for true and a different one for false. Nothing else reacts to the
 * flag here, and the call suspends while collecting.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionParameterNaming", "FunctionName")
internal suspend fun CoroutineScope.observeScenarioSynchronization(factory: ProgramInstanceFactory) {
    factory.programStateManager.activeScenarioContext.isSynchronized.collect { isSynced ->
        if (isSynced) {
            deviceIoInstance.privacyLogger.debug(TAG, "✅ Both devices synchronized for ActiveScenarioContext".toPublic())
        } else {
            deviceIoInstance.privacyLogger.debug(TAG, "⚠️ Devices out of sync for ActiveScenarioContext".toPublic())
        }
    }
}

/*
 * Collects the synchronized value of the active scenario context, logging each non-null value and
 * then handing it to the factory. Null emissions are skipped without a log line, so the factory
 * hears only about a shared context that is present. The call stays suspended while the flow
 * emits.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope

/**
 * Automatically executes when both devices share the same ActiveScenarioContext
 */

@Suppress("FunctionParameterNaming", "FunctionName")
internal suspend fun CoroutineScope.observeSynchronizedScenarioContext(factory: ProgramInstanceFactory) {
    factory.programStateManager.activeScenarioContext.synchronizedValue.collect { synchronizedContext ->
        if (synchronizedContext != null) {
            deviceIoInstance.privacyLogger.debug(
                TAG,
                "Both devices synchronized at context: $synchronizedContext".toPublic(),
            )

            // Both devices are in sync
            factory.onBothDevicesSynchronized(synchronizedContext)
        }
    }
}

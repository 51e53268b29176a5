/*
 * Collects the state manager's left/right scenario context flow and, for each emitted pair, logs
 * it and then passes both sides to the factory; the call stays suspended for as long as that flow
 * keeps emitting.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope

/**
 * Logs every change of the left/right ActiveScenarioContext pair and forwards it to the factory.
 */
@Suppress("FunctionParameterNaming", "FunctionName")
internal suspend fun CoroutineScope.observeActiveScenarioContext(factory: ProgramInstanceFactory) {
    factory.programStateManager.activeScenarioContext.value.collect { pair ->
        deviceIoInstance.privacyLogger.debug(
            TAG,
            "ActiveScenarioContext changed - Left: ${pair.left}, Right: ${pair.right}".toPublic(),
        )
        // The pair is logged before this call, so the debug line always precedes the factory's
        // handling of it.
        factory.onActiveScenarioContextChanged(pair.left, pair.right)
    }
}

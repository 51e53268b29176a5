/*
 * Serializes ActiveScenarioContext through the library's LdsActiveScenarioContext serializer: all
 * KSerializer members are delegated to a WrapperSerializer given the ActiveScenarioContext
 * constructor and its activeScenarioContext property as conversions.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsActiveScenarioContext
import kotlinx.serialization.KSerializer

internal class LdsActiveScenarioContextSerializer : KSerializer<ActiveScenarioContext> by WrapperSerializer(
    LdsActiveScenarioContext.serializer(),
    ::ActiveScenarioContext,
    { it.activeScenarioContext },
    "com.galvemex.mobilesdk.services.monitoring.histate.LdsActiveScenarioContext"
)

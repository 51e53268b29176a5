/*
 * Serializes HdScenarioContext through a WrapperSerializer built on LdsHdScenarioContext's
 * generated serializer, delegating all KSerializer members to it.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdScenarioContext
import kotlinx.serialization.KSerializer

/**
 * HdScenarioContext's constructor and its ldsHdScenarioContext getter connect the outer type to
 * the wrapped model.
 */
internal class LdsHdScenarioContextSerializer :
    KSerializer<HdScenarioContext> by WrapperSerializer(
        underlyingSerializer = LdsHdScenarioContext.serializer(),
        factoryMethod = ::HdScenarioContext,
        underlyingPropertyProvider = { it.ldsHdScenarioContext },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsHdScenarioContext"
    )

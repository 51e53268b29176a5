/*
 * Serializes HdSituation by class delegation to a WrapperSerializer built around LdsHdSituation's
 * generated serializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituation
import kotlinx.serialization.KSerializer

/**
 * The constructor reference and the ldsHdSituation getter connect HdSituation to its wrapped
 * value.
 */
internal class LdsHdSituationSerializer :
    KSerializer<HdSituation> by WrapperSerializer(
        underlyingSerializer = LdsHdSituation.serializer(),
        factoryMethod = ::HdSituation,
        underlyingPropertyProvider = { it.ldsHdSituation },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsHdSituation"
    )

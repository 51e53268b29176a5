/*
 * Delegates the whole KSerializer contract for HdSituationCluster to a WrapperSerializer that
 * holds LdsHdSituationCluster's generated serializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituationCluster
import kotlinx.serialization.KSerializer

/**
 * ::HdSituationCluster must accept one wrapped value, and ldsHdSituationCluster returns it; the
 * qualifiedName string is also passed in.
 */
internal class LdsHdSituationClusterSerializer :
    KSerializer<HdSituationCluster> by WrapperSerializer(
        underlyingSerializer = LdsHdSituationCluster.serializer(),
        factoryMethod = ::HdSituationCluster,
        underlyingPropertyProvider = { it.ldsHdSituationCluster },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsHdSituationCluster"
    )
